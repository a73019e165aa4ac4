package com.lanravex.videodownloader;

import android.app.Application;

/**
 * The manifest's application. Keeps itself in a static field so code without a context can reach
 * one.
 */
public class VDApp extends Application {
    public static VDApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
