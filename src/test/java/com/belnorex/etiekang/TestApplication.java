package com.belnorex.etiekang;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric: no native library folder exists, so SoLoader runs in test mode
 * before the app initialises Fresco.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
