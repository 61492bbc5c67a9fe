package com.belnorex.etiekang;

import android.app.Activity;
import android.content.Intent;

import com.belnorex.etiekang.business.loginregister.view.activity.Splash2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The start command (README): the backend stand-in, then the app from its launcher activity as a user
 * starts it. Prints the texts of the first screen after the splash and writes its screenshot to
 * target/screenshots/. Not one of the tests: surefire runs it only when named with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        StubServer server = AppHost.startServer();
        try {
            AppHost.bindDeviceService();
            AppHost.grantPermissions();
            Activity splash = AppHost.launch(Splash2Activity.class);
            System.out.println("splash: " + AppHost.visibleTexts(splash.getWindow().getDecorView()));
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                AppHost.advance(100);
                Thread.sleep(20);
                next = org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("the splash opened no screen");
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(cls, next).setup().get();
            for (int i = 0; i < 50; i++) {
                AppHost.advance(100);
                Thread.sleep(20);
            }
            System.out.println("screen: " + cls.getSimpleName());
            System.out.println("texts: " + AppHost.visibleTexts(screen.getWindow().getDecorView()));
            File png = AppHost.screenshot(screen, new File("target/screenshots/" + cls.getSimpleName() + ".png"));
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
