/*
 * Checks the app's start-up path on Robolectric against a StubServer: the splash choosing the
 * guide or the main screen, the update dialog holding it back, the guide's last page, the four
 * main tabs and the title fragment's fallback text. setUp starts the server, binds the device
 * service and grants permissions before each test. afterSplash launches the splash and steps the
 * clock until it starts the next screen, which tests then build themselves from the captured
 * intent. The "isFirst" preference decides between guide and main, so tests that expect main set
 * it to false first.
 */
package com.belnorex.etiekang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belnorex.common.manager.SPManager;
import com.belnorex.etiekang.base.view.clipview.ScalePageTransformer;
import com.belnorex.etiekang.business.beautyrank.BeautyRankFragment;
import com.belnorex.etiekang.business.home.HomeFragment;
import com.belnorex.etiekang.business.home.view.LoginFragment;
import com.belnorex.etiekang.business.loginregister.view.activity.DialogUpVersionActivity;
import com.belnorex.etiekang.business.loginregister.view.activity.GuideActivity;
import com.belnorex.etiekang.business.loginregister.view.activity.Splash2Activity;
import com.belnorex.etiekang.business.loginregister.view.activity.SplashActivity;
import com.belnorex.etiekang.business.personal.view.PersonalFragment;
import com.belnorex.etiekang.business.tips.TipFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /**
     * Polls at most 100 times, moving the clock 100 ms each time (10 s in all) and sleeping 20 ms
     * of real time so background server calls can answer between steps.
     */
    private Intent afterSplash() throws Exception {
        AppHost.launch(Splash2Activity.class);
        for (int i = 0; i < 100; i++) {
            AppHost.advance(100);
            Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the splash opened no screen");
    }

    @Test
    public void splashReachesMainWithItsFourTabs() throws Exception {
        // With "isFirst" false the splash skips the guide and opens the main screen.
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
            // Takes the last fragment that is not hidden, which must be the one for the tab just
            // clicked.
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    shown = f;
                }
            }
            assertTrue(fragments[i].isInstance(shown));
        }
    }

    @Test
    public void splashOnTheFirstRunOpensTheGuideAndRemembersIt() throws Exception {
        Intent next = afterSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The splash records the first run, so the next start goes to main.
        assertFalse(SPManager.getBoolean(AppHost.app(), "isFirst", true));
    }

    @Test
    public void olderSplashAlsoWaitsForItsFadeBeforeTheGuide() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.advance(2100);
        assertEquals(GuideActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // Only one start is expected: the guide opens when the fade ends, not already on the first
        // resume.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity()); // the fade decided, not the first resume
    }

    @Test
    public void splashWithAnotherServerVersionOpensTheUpdateDialogAndGoesOnAfterIt() throws Exception {
        server.stop();
        Path data = Files.createTempFile("data", ".json");
        // Copies the server data with its version changed from 1.0.1 to 1.0.2 so the app's version
        // check differs and the update dialog opens.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        Files.write(data, json.replaceFirst("\"version\"\\s*:\\s*\"1.0.1\"", "\"version\": \"1.0.2\"")
                .getBytes(StandardCharsets.UTF_8));
        data.toFile().deleteOnExit();
        System.setProperty("stubserver.data", data.toString());
        try {
            server = AppHost.startServer();
        } finally {
            // Cleared in finally so later servers read the default data file even if starting this
            // one fails.
            System.clearProperty("stubserver.data");
        }
        SPManager.saveBoolean(AppHost.app(), "isFirst", false);

        ActivityController<Splash2Activity> splash = Robolectric.buildActivity(Splash2Activity.class).setup();
        Intent dialog = AppHost.nextStarted();
        assertEquals(DialogUpVersionActivity.class.getName(), dialog.getComponent().getClassName());
        // Pausing the splash stands for the dialog covering it, so the fade that ends meanwhile
        // must not open main yet.
        splash.pause();
        AppHost.advance(3000); // the fade ends behind the dialog: the splash waits
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        DialogUpVersionActivity up = Robolectric.buildActivity(DialogUpVersionActivity.class, dialog).setup().get();
        Button later = up.findViewById(R.id.btn_up_version_later);
        assertEquals("以后再说", later.getText().toString());
        later.performClick();
        assertTrue(up.isFinishing());
        // Resuming after "later" lets the waiting splash go on to main and finish itself.
        splash.resume();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void guideSwipesToItsLastPageWhoseButtonOpensMain() throws Exception {
        GuideActivity guide = AppHost.launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            // setCurrentItem without smooth scroll puts the pager where a finished swipe would.
            pager.setCurrentItem(page, false); // where a swipe settles (Robolectric draws no scroll frames)
            AppHost.idle();
        }
        Button enter = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.btn_guide_enter).getVisibility() == View.VISIBLE) {
                enter = page.findViewById(R.id.btn_guide_enter);
                // The visible enter button must sit on the page currently scrolled into view,
                // shown at full scale.
                assertEquals(page.getLeft(), pager.getScrollX()); // the page shown
                assertEquals(ScalePageTransformer.MAX_SCALE, page.getScaleX(), 0.01f);
            }
        }
        enter.performClick();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void titleFragmentShowsItsTitleOrPage1WithoutArguments() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A fragment built through getInstance shows its title, while one built with no arguments
        // falls back to the first-page text.
        LoginFragment titled = LoginFragment.getInstance("护理记录");
        LoginFragment plain = new LoginFragment();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, titled).add(android.R.id.content, plain).commitNow();
        assertEquals("护理记录", ((TextView) titled.getView().findViewById(R.id.ftext)).getText().toString());
        assertEquals("页面1", ((TextView) plain.getView().findViewById(R.id.ftext)).getText().toString());
    }
}
