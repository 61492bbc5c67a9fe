package com.belnorex.etiekang;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Application of the app: keeps the application context for static use and sets up Fresco
 * before any screen inflates a SimpleDraweeView.
 */
public class MyApplication extends Application {

    private static Context context;

    /**
     * Handler of the personal tab; a message with what == 222 shows its unread dot.
     */
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this);
    }

    public static Context getContext() {
        return context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
