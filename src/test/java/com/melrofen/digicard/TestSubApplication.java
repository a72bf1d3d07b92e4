package com.melrofen.digicard;

/**
 * The app's own SubApplication for every Robolectric test (robolectric.properties): each test has
 * its own files dir, while FileProvider keeps the roots of the first one in a static cache, so the
 * cache is cleared before the app starts.
 */
public class TestSubApplication extends SubApplication {
    @Override
    protected void attachBaseContext(android.content.Context base) {
        CardScanGalleryTest.clearFileProviderCache();
        super.attachBaseContext(base);
    }
}
