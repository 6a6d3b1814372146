/*
 * Application subclass that adds nothing beyond its multidex base class's startup.
 */
package com.zalmenix;

import androidx.multidex.MultiDexApplication;

public class LiveCricketApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
