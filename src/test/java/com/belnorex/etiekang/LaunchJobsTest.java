package com.belnorex.etiekang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;

import com.belnorex.common.manager.SPManager;
import com.belnorex.etiekang.business.beautyrank.BeautyRankFragment;
import com.belnorex.etiekang.business.home.HomeFragment;
import com.belnorex.etiekang.business.loginregister.view.activity.Splash2Activity;
import com.belnorex.etiekang.business.personal.view.PersonalFragment;
import com.belnorex.etiekang.business.tips.TipFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        AppHost.bindDeviceService();
        AppHost.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent afterSplash() throws Exception {
        AppHost.launch(Splash2Activity.class);
        for (int i = 0; i < 100; i++) {
            AppHost.advance(100);
            Intent next = org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the splash opened no screen");
    }

    @Test
    public void splashReachesMainWithItsFourTabs() throws Exception {
        SPManager.saveBoolean(AppHost.app(), "isFirst", false);
        Intent next = afterSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppHost.idle();
        int[] tabs = {R.id.rb_main_home, R.id.rb_main_tip, R.id.rb_main_rank, R.id.rb_main_personal};
        Class<?>[] fragments = {HomeFragment.class, TipFragment.class, BeautyRankFragment.class, PersonalFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).performClick();
            AppHost.idle();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    shown = f;
                }
            }
            assertTrue(fragments[i].isInstance(shown));
        }
    }
}
