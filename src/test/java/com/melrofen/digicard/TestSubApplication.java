package com.melrofen.digicard;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.nearby.connection.LocalConnections;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melrofen.digicard.data.ProconRoomDatabase;

import org.robolectric.util.ReflectionHelpers;

import app.listeners.GraphAuthProvider;

/**
 * The app's own SubApplication for every Robolectric test (robolectric.properties). Each test has
 * its own application and files dir, while singletons outlast it in the shared sandbox: FileProvider's
 * roots, the view-model factory (bound to the first application), the open database, the Graph client
 * (built with the service root of its day), the default night mode and what tests set on the stand-ins
 * (store, Remote Config values, nearby endpoints, known places) are dropped before the app starts.
 */
public class TestSubApplication extends SubApplication {
    @Override
    protected void attachBaseContext(android.content.Context base) {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ProconRoomDatabase.closeDatabase();
        GraphAuthProvider.instance = null;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        SampleCards.PaidPlayStore.reset();
        SampleCards.KnownPlaces.places.clear();
        FirebaseRemoteConfig.served.clear();
        LocalConnections.reset();
        super.attachBaseContext(base);
    }
}
