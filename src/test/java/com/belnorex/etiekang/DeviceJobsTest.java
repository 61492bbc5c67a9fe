/*
 * Runs the home tab, the skin care session screen, the care tip and the Bluetooth test screen
 * against a real BluetoothService and a StubServer, checking what the user sees, what the device
 * logs and what the server stores. Each test gets a fresh server and granted permissions from
 * setUp. Most tests log in first by registering through AppHost and saving the token. Device steps
 * are awaited by counting exact ShadowLog lines rather than by sleeping. Callbacks the service
 * would make are replayed on a plain thread with onBinderThread, and the screens' listeners and
 * the server's records are reached by reflection.
 */
package com.belnorex.etiekang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;

import com.belnorex.common.manager.SPManager;
import com.belnorex.etiekang.business.home.HomeFragment;
import com.belnorex.etiekang.business.home.view.DialogSkinCareTipActivity;
import com.belnorex.etiekang.business.home.view.SkinCareActivity;
import com.belnorex.etiekang.business.loginregister.view.activity.LoginActivity;
import com.eldarix.bluetooth.BluetoothService;
import com.eldarix.bluetooth.IBluetoothService;
import com.eldarix.bluetooth.IBluetoothServiceListener;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * Full device name used in intents and expected log lines; the screens show only the part
     * after "ETK-", so lists and labels are checked for "A1B2C3D4".
     */
    private static final String DEVICE = "ETK-A1B2C3D4";
    /**
     * Started anew for every test in setUp and stopped in tearDown, so records and accounts never
     * carry over between tests.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        AppHost.grantPermissions();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce re-arm (it is static and outlives the test).
        AppHost.idle();
        server.stop();
    }

    @Test
    public void homeSearchShowsDevicesAndOpensSkinCare() throws Exception {
        AppHost.bindDeviceService();
        Activity main = AppHost.launch(MainActivity.class);
        Button search = (Button) main.findViewById(R.id.btn_home_search);
        search.performClick();
        // With no token saved yet, the search button sends the user to login instead of scanning.
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        logIn();
        search.performClick();
        TextView tip = (TextView) main.findViewById(R.id.tv_home_search_tip);
        // The tip text begins with the found-count message once both devices the service reports
        // have been listed.
        AppHost.waitFor(() -> tip.getText().toString().startsWith("发现2个设备"));
        List<String> texts = AppHost.visibleTexts(main.findViewById(R.id.fl_main_content));
        assertTrue(texts.contains("A1B2C3D4") && texts.contains("9F8E7D6C"));
        assertEquals("重新搜索", search.getText().toString());
        assertTrue(search.isClickable());
        // Ten seconds is the search timeout; since this search already finished, running the clock
        // past it must raise no timeout dialog.
        AppHost.advance(10000);
        assertNull(shown("搜索超时，请重试"));

        main.findViewById(R.id.iv_home_bluetooth_center).performClick();
        Intent care = AppHost.nextStarted();
        assertEquals(SkinCareActivity.class.getName(), care.getComponent().getClassName());
        // The session screen learns which device to connect to from the "deviceName" extra, which
        // carries the full name with its prefix.
        assertEquals(DEVICE, care.getStringExtra("deviceName"));
    }

    @Test
    public void searchBeforeServiceBoundTimesOutAndRebinds() throws Exception {
        logIn();
        AppHost.bindDeviceService();
        // Hosted without idling: the service connection the home tab asked for has not arrived yet.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, before the service connection has been
        // delivered, so the first click finds no service.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.getInstance()).commitNow();
        Button search = (Button) main.findViewById(R.id.btn_home_search);
        long clicked = SystemClock.uptimeMillis();
        search.performClick();
        // A click before the service is ready shows this toast and disables the button until the
        // timeout dialog is dismissed.
        assertEquals("正在初始化，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isClickable());

        // Waits until the fragment has scheduled its timeout; e.g. a click at 1000 ms must leave a
        // task at 11000 ms or later on the main looper.
        AppHost.waitFor(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() >= clicked + 10000);
        // Moves the clock to 500 ms before the timeout, so the next two steps prove the dialog
        // appears at exactly 10000 ms and not earlier.
        AppHost.advance(clicked + 9500 - SystemClock.uptimeMillis());
        assertNull(shown("搜索超时，请重试"));
        AppHost.advance(500);
        AlertDialog timeout = shown("搜索超时，请重试");
        assertNotNull(timeout);
        timeout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(search.isClickable());
        // Dismissing the timeout rebinds the service, so the fragment logs a second
        // onServiceConnected and the next search can succeed.
        assertEquals(2, logs("HomeFragment", "onServiceConnected"));

        search.performClick();
        TextView tip = (TextView) main.findViewById(R.id.tv_home_search_tip);
        AppHost.waitFor(() -> tip.getText().toString().startsWith("发现2个设备"));
    }

    @Test
    public void searchAfterASessionScreenClosedListsBothDevices() throws Exception {
        logIn();
        AppHost.bindDeviceService();
        Activity main = AppHost.launch(MainActivity.class);
        ActivityController<SkinCareActivity> care = connectedSkinCare();
        // Leaving the session screen must release the device, otherwise the search from home
        // afterwards would not list both devices again.
        care.get().onBackPressed();
        care.pause().stop().destroy();

        main.findViewById(R.id.btn_home_search).performClick();
        TextView tip = (TextView) main.findViewById(R.id.tv_home_search_tip);
        AppHost.waitFor(() -> tip.getText().toString().startsWith("发现2个设备"));
    }

    @Test
    public void helpTipOpensSkinCareTip() throws Exception {
        AppHost.bindDeviceService();
        Activity main = AppHost.launch(MainActivity.class);
        main.findViewById(R.id.tv_home_help_tip).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(DialogSkinCareTipActivity.class.getName(), next.getComponent().getClassName());
        Activity tip = AppHost.launch(DialogSkinCareTipActivity.class, next);
        // The tip text must mention the 12-minute session length that the session test below runs
        // through.
        assertTrue(((TextView) tip.findViewById(R.id.tv_skin_care_tip)).getText().toString().contains("12分钟"));
        tip.findViewById(R.id.btn_skin_care_tip_close).performClick();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void skinCareSessionRunsTwelveMinutesAndSavesItsRecord() throws Exception {
        logIn();
        deviceService();
        // A last known network fix is planted so the session record created on start carries these
        // coordinates, checked against "lati" and "longi" below.
        LocationManager lm = (LocationManager) AppHost.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        SkinCareActivity care = connectedSkinCare().get();
        assertEquals("A1B2C3D4", ((TextView) care.findViewById(R.id.tv_unstart_skin_cate_bluetooth)).getText().toString());
        startSession(care);
        // The screen stores the server's record id once the start request succeeds; waiting on it
        // makes the record checks below deterministic.
        AppHost.waitFor(() -> !SPManager.getString(care, "recordId", "").isEmpty());
        assertEquals("31.5", record("lati"));
        assertEquals("121.25", record("longi"));
        assertEquals(DEVICE, record("eId"));
        TextView timer = (TextView) care.findViewById(R.id.tv_timer);
        // The first tick may or may not have happened yet, so either 12"0' or 11"59' is accepted.
        assertTrue(timer.getText().toString().matches("剩余时间：(12\"0|11\"59)'"));
        assertIcons(care, R.mipmap.icon_skin_care_purify_select, R.mipmap.icon_skin_care_port_unselect,
                R.mipmap.icon_skin_care_soothing_unselect);

        RatingBar rating = (RatingBar) care.findViewById(R.id.rb_skin_care);
        View plus = care.findViewById(R.id.btn_add_strength);
        View minus = care.findViewById(R.id.btn_reduce_strength);
        // Each plus tap raises the device strength by 8 per level up to level 10: taps 1 to 10 log
        // 8 to 80, and the eleventh still logs 80 while showing the upper-limit toast.
        for (int i = 1; i <= 11; i++) {
            tapAndWaitForDevice(plus, Math.min(i, 10) * 8);
        }
        assertEquals(10f, rating.getRating(), 0f);
        assertEquals("当前强度已达上限", ShadowToast.getTextOfLatestToast());
        // Stepping down from level 10 logs 72, 64, … 0, ending at level 0.
        for (int i = 9; i >= 0; i--) {
            tapAndWaitForDevice(minus, i * 8);
        }
        // At level 0 a further minus only shows the lower-limit toast, so no device log is awaited
        // here.
        minus.performClick();
        assertEquals("当前强度已达下限", ShadowToast.getTextOfLatestToast());
        // Three taps leave level 3, i.e. strength 24, which the finished record must hold as
        // "inten".
        for (int i = 1; i <= 3; i++) {
            tapAndWaitForDevice(plus, i * 8);
        }
        assertEquals("当前强度：3.0", ((TextView) care.findViewById(R.id.tv_strength)).getText().toString());

        // After 241 s the timer reads 7"59' or 7"58' and the second phase icon is selected; 241 +
        // 240 + 239 s makes the full 720 s session.
        AppHost.advance(241000);
        assertTrue(timer.getText().toString().matches("剩余时间：7\"5[89]'"));
        assertIcons(care, R.mipmap.icon_skin_care_purify_unselect, R.mipmap.icon_skin_care_port_select,
                R.mipmap.icon_skin_care_soothing_unselect);
        AppHost.advance(240000);
        assertIcons(care, R.mipmap.icon_skin_care_purify_unselect, R.mipmap.icon_skin_care_port_unselect,
                R.mipmap.icon_skin_care_soothing_select);
        AppHost.advance(239000);

        // The finish dialog is recognised by its home button, since other dialogs from the session
        // may also have been shown.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_home) != null);
        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish.findViewById(R.id.btn_skin_care_finish_share).isShown());
        // Ending the session fills "end" on the record, credits the account one score point and
        // clears the stored record id.
        assertFalse(record("end").isEmpty());
        assertEquals(24, Integer.parseInt(record("inten")));
        assertEquals(1, AppHost.post("GetSelfInfo", new JsonObject(), SPManager.getString(AppHost.app(), "userToken", "")).getAsJsonObject("selfUser").get("score").getAsInt());
        assertEquals("", SPManager.getString(care, "recordId", ""));

        finish.findViewById(R.id.btn_home).performClick();
        assertTrue(care.isFinishing());
    }

    @Test
    public void disconnectDuringSessionAsksToReconnect() throws Exception {
        logIn();
        IBluetoothService device = deviceService();
        SkinCareActivity care = connectedSkinCare().get();
        startSession(care);
        // Dropped through the service's own binder interface, so the screen sees the disconnect
        // exactly as from the device.
        device.disconnectDevice(); // the device drops its link
        AppHost.waitFor(() -> shown("连接断开,请重试") != null);
        // A dropped link stops the session: the timer hides and the start button becomes usable
        // again.
        assertEquals(View.INVISIBLE, care.findViewById(R.id.tv_timer).getVisibility());
        assertTrue(care.findViewById(R.id.btn_start_skin_care).isClickable());

        // Confirming the dialog reconnects; starting again then creates a second record on the
        // server.
        shown("连接断开,请重试").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> !dialog("正在连接设备...").isShowing());
        assertTrue(device.isDeviceConnected());
        startSession(care);
        AppHost.waitFor(() -> records().size() == 2);

        // State 5 delivered from a non-Looper thread must still reach the screen and show the
        // service-error toast rather than crash.
        onBinderThread(() -> listener(care).onBluetoothServiceStateChange(5));
        assertEquals("服务获取异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheScreenDuringASessionEndsNoRecord() throws Exception {
        logIn();
        deviceService();
        ActivityController<SkinCareActivity> care = connectedSkinCare();
        startSession(care.get());
        AppHost.waitFor(() -> !SPManager.getString(care.get(), "recordId", "").isEmpty());
        // Destroying the screen mid-session must cancel its timer, so running the clock past 12
        // minutes neither crashes nor writes an end time.
        care.pause().stop().destroy();
        AppHost.advance(12 * 60 * 1000);
        AppHost.assertNoCrashFor(1000);
        assertEquals("", record("end"));
    }

    @Test
    public void bluetoothTestScreenDrivesTheDevice() throws Exception {
        AppHost.bindDeviceService();
        ActivityController<BluetoothTestActivity> controller = Robolectric.buildActivity(BluetoothTestActivity.class).setup();
        Activity test = controller.get();
        test.findViewById(R.id.btn_start).performClick();
        AppHost.idle();
        // After start has bound the service, one search logs the found count and each of the two
        // device names exactly once.
        tapAndWait(test.findViewById(R.id.btn_search), "BluetoothTest", "search 2 device");
        assertEquals(1, logs("BluetoothTest", DEVICE));
        assertEquals(1, logs("BluetoothTest", "ETK-9F8E7D6C"));
        tapAndWait(test.findViewById(R.id.btn_connect), "BluetoothTest", DEVICE + " connected");
        // Two plus taps and one minus log strengths 8, 16 and 8; tapAndWait counts lines, so the
        // second "strength 8" needs the count to rise from 1 to 2.
        tapAndWait(test.findViewById(R.id.btn_add_strength), "BluetoothTest", DEVICE + " strength 8");
        tapAndWait(test.findViewById(R.id.btn_add_strength), "BluetoothTest", DEVICE + " strength 16");
        tapAndWait(test.findViewById(R.id.btn_minus_strength), "BluetoothTest", DEVICE + " strength 8");
        tapAndWait(test.findViewById(R.id.btn_stop), "BluetoothTest", "CEtkServiceState.BleDisConnected");
        // Stop disconnects the device and also unbinds the service, leaving no bound connection.
        assertTrue(shadowOf(AppHost.app()).getBoundServiceConnections().isEmpty());
        controller.pause().stop().destroy();
    }

    @Test
    public void bluetoothTestScreenIgnoresButtonsBeforeStartAndCanBeLeft() {
        AppHost.bindDeviceService();
        ActivityController<BluetoothTestActivity> controller = Robolectric.buildActivity(BluetoothTestActivity.class).setup();
        Activity test = controller.get();
        // btn_stop is pressed both first and last, so stopping with nothing started must do
        // nothing either time.
        int[] buttons = {R.id.btn_stop, R.id.btn_search, R.id.btn_get_strength, R.id.btn_add_strength, R.id.btn_minus_strength, R.id.btn_stop};
        for (int id : buttons) {
            test.findViewById(id).performClick();
        }
        controller.pause().stop().destroy();
        // Without start nothing was bound, so after destroy no service connection may remain.
        assertTrue(shadowOf(AppHost.app()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void homeTabTakesShortNamesEmptySearchesBinderThreadStatesAndAnInterruptedAsk() throws Exception {
        logIn();
        AppHost.bindDeviceService();
        // Hosted without idling: the service has not connected, so no scan of the stand-in answers.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = HomeFragment.getInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Button search = (Button) main.findViewById(R.id.btn_home_search);
        search.performClick();
        IBluetoothServiceListener listener = listener(home);
        // An empty scan result raises the timeout dialog at once instead of waiting out the 10 s.
        onBinderThread(() -> listener.onBluetoothSearchResult(new java.util.ArrayList<>()));
        assertNotNull(shown("搜索超时，请重试")); // at once, not after the 10 s timeout
        shown("搜索超时，请重试").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(search.isClickable());

        // A name without the "ETK-" prefix is still listed, shown as it is.
        onBinderThread(() -> listener.onBluetoothSearchResult(java.util.Arrays.asList("AB12")));
        assertTrue(AppHost.visibleTexts(main.findViewById(android.R.id.content)).contains("AB12"));
        onBinderThread(() -> listener.onBluetoothServiceStateChange(5));
        assertEquals("服务获取异常", ShadowToast.getTextOfLatestToast());

        // Empty permission and grant arrays are treated as a refusal and answered with the
        // no-location-permission toast.
        home.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("未能获得定位许可", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the session screen for DEVICE and waits until the device is connected; the controller closes it. */
    private static ActivityController<SkinCareActivity> connectedSkinCare() throws Exception {
        // The intent carries the full device name that the screen connects to.
        Intent intent = new Intent(AppHost.app(), SkinCareActivity.class).putExtra("deviceName", DEVICE);
        ActivityController<SkinCareActivity> care = Robolectric.buildActivity(SkinCareActivity.class, intent).setup();
        // Idling lets setup's bind and connect attempt run, so the connecting dialog exists before
        // it is looked up.
        AppHost.idle();
        AlertDialog connecting = dialog("正在连接设备...");
        assertNotNull(connecting);
        AppHost.waitFor(() -> !connecting.isShowing());
        return care;
    }

    private static void startSession(SkinCareActivity care) throws Exception {
        // Waits for the exact result line under SkinCareActivity.TAG that follows the start tap,
        // then for the timer to appear.
        tapAndWait(care.findViewById(R.id.btn_start_skin_care), SkinCareActivity.TAG, "result:AA 06 FF 01 55");
        AppHost.waitFor(() -> care.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
    }

    private static void tapAndWaitForDevice(View button, int strength) throws Exception {
        tapAndWait(button, SkinCareActivity.TAG, DEVICE + " strength " + strength);
    }

    /**
     * Counting first makes an identical line logged earlier unable to satisfy the wait; only a new
     * line after the click does.
     */
    private static void tapAndWait(View button, String tag, String log) throws Exception {
        long before = logs(tag, log);
        button.performClick();
        AppHost.waitFor(() -> logs(tag, log) > before);
    }

    private static long logs(String tag, String msg) {
        // Matches whole messages only, so "strength 8" does not also count "strength 80".
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> msg.equals(l.msg)).count();
    }

    private static void assertIcons(Activity care, int purify, int port, int soothe) {
        int[] ids = {R.id.iv_skin_care_purify, R.id.iv_skin_care_port, R.id.iv_skin_care_smoothing};
        int[] want = {purify, port, soothe};
        for (int i = 0; i < ids.length; i++) {
            ImageView icon = (ImageView) care.findViewById(ids[i]);
            // Compares the resource id each icon's drawable was created from, which tells the
            // selected and unselected images apart.
            assertEquals(want[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** A showing dialog with the message, or null. */
    private static AlertDialog shown(String message) {
        AlertDialog d = dialog(message);
        return d != null && d.isShowing() ? d : null;
    }

    /** The last dialog shown with the message, or null. */
    private static AlertDialog dialog(String message) {
        AlertDialog found = null;
        // Keeps the last match, so when the same message was shown more than once the newest
        // dialog is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    /** The device service as Android would bind it, kept so the test can drop the device's link. */
    private static IBluetoothService deviceService() {
        Intent intent = new Intent(AppHost.app(), BluetoothService.class);
        // The service is created through Robolectric and its onBind binder is registered, so the
        // screens' bindService calls receive this same binder.
        android.os.IBinder binder = Robolectric.setupService(BluetoothService.class).onBind(intent);
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), BluetoothService.class), binder);
        return IBluetoothService.Stub.asInterface(binder);
    }

    /** A callback as the device service makes it: on a thread of its own, with no Looper; fails on what it throws. */
    private static void onBinderThread(Callback call) throws Exception {
        // A one-element array lets the lambda hand its failure back to the test thread.
        Throwable[] thrown = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        t.start();
        // Joining before the check ensures the callback has finished; the idle afterwards runs
        // whatever it posted to the main looper.
        t.join();
        if (thrown[0] != null) {
            throw new AssertionError("the callback threw", thrown[0]);
        }
        AppHost.idle();
    }

    /**
     * Unlike Runnable, lets the replayed callbacks throw checked exceptions.
     */
    private interface Callback {
        void run() throws Exception;
    }

    /** The listener a screen registers with the device service. */
    private static IBluetoothServiceListener listener(Object screen) throws Exception {
        // Reads the private field "mBleListener" by name, so renaming that field in a screen
        // breaks these tests.
        Field f = screen.getClass().getDeclaredField("mBleListener");
        f.setAccessible(true);
        return (IBluetoothServiceListener) f.get(screen);
    }

    private List<?> records() throws Exception {
        // Reads the server's private "records" list; needs the server started by setUp, which is
        // why this is not static.
        Field records = StubServer.class.getDeclaredField("records");
        records.setAccessible(true);
        return (List<?>) records.get(server);
    }

    /** A field of the server's first care record (the server shows coordinates and strength to no one). */
    private String record(String name) throws Exception {
        Object first = records().get(0);
        Field f = first.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // String.valueOf turns a null field into "null", so an unset field only equals "" if the
        // server stores an empty string.
        return String.valueOf(f.get(first));
    }

    /** Registers a new account through the server's API as the app does, and keeps its token. */
    private static void logIn() throws Exception {
        JsonObject user = AppHost.register("13800138000", "123456", "");
        // Saving the token under "userToken" is what makes the app treat the user as logged in.
        SPManager.saveString(AppHost.app(), "userToken", user.get("userToken").getAsString());
    }
}
