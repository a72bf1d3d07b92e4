package com.melrofen.digicard;

import androidx.lifecycle.ViewModelProvider;

import com.melrofen.digicard.data.ProconRoomDatabase;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app's own SubApplication for every Robolectric test (robolectric.properties). Each test has
 * its own application and files dir, while singletons outlast it in the shared sandbox: FileProvider's
 * roots, the view-model factory (bound to the first application) and the open database are dropped
 * before the app starts.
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
        super.attachBaseContext(base);
    }
}
