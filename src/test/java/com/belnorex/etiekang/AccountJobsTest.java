/*
 * Drives the account screens end to end under Robolectric against a stub server. The flows covered
 * are phone login, registration with the profile dialog, QQ and WeChat binding, forgotten password
 * and logout, followed by the local and server refusals. Each test launches activities, types into
 * fields, clicks and runs queued main-looper work. It then checks the next started Intent, the
 * stored preferences and the latest toast or dialog. SMS codes are read from AppHost.smsCodes,
 * which the tests wait on after each code request.
 */
package com.belnorex.etiekang;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorex.common.manager.SPManager;
import com.belnorex.common.utils.DataUtil;
import com.belnorex.etiekang.business.loginregister.view.activity.ForgetPsdActivity;
import com.belnorex.etiekang.business.loginregister.view.activity.ForgetPsdVerificationActivity;
import com.belnorex.etiekang.business.loginregister.view.activity.LoginActivity;
import com.belnorex.etiekang.business.loginregister.view.activity.PhoneBindingActivity;
import com.belnorex.etiekang.business.loginregister.view.activity.RegisterActivity;
import com.belnorex.etiekang.view.PickerView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * One phone number serves every test. The ten-digit variants exercise the length check, and
     * 13800002222 is used as an unregistered number.
     */
    private static final String PH = "13800001111";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Codes left over from an earlier test would satisfy the containsKey waits at once and
        // hand back a stale code.
        AppHost.smsCodes.clear();
        AppHost.bindDeviceService();
        AppHost.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void phoneLoginStoresTheUserAndOpensMain() throws Exception {
        // The account exists before the screen opens. The nick the server returned here is what
        // login must store.
        JsonObject user = registerByApi(PH, "secret1");
        LoginActivity login = AppHost.launch(LoginActivity.class);
        login(login, PH, "secret1");
        assertStarted(MainActivity.class, AppHost.nextStarted());
        assertFalse(sp("userToken").isEmpty());
        assertEquals(user.get("nick").getAsString(), sp("userNick"));
        // A fresh account has no head or cover, so both are expected empty. sp returns "" for a
        // missing key as well.
        assertEquals("", sp("userHead"));
        assertEquals("", sp("userCover"));
    }

    @Test
    public void registerFromTheLoginLinkWithProfileReachesMain() throws Exception {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        click(login, R.id.tv_register);
        Intent next = AppHost.nextStarted();
        assertStarted(RegisterActivity.class, next);
        RegisterActivity reg = AppHost.launch(RegisterActivity.class, next);
        LocationManager lm = (LocationManager) reg.getSystemService(Activity.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        // The test expects the screen to receive this location through the shadow LocationManager;
        // the check at the end only sees its listeners removed.
        shadowOf(lm).simulateLocation(fix);

        type(reg, R.id.et_register_phone, PH);
        click(reg, R.id.rl_register_getcode);
        AppHost.waitFor(() -> AppHost.smsCodes.containsKey(PH));
        TextView getCode = reg.findViewById(R.id.et_register_getcode);
        // The countdown starts at 30 seconds. 29 is also accepted in case a second ticks before
        // the check.
        assertTrue(getCode.getText().toString().matches("(30|29)秒后重发"));
        // While the countdown runs, the get-code row is not clickable, so a second request cannot
        // be sent.
        assertFalse(reg.findViewById(R.id.rl_register_getcode).isClickable());
        type(reg, R.id.et_register_verificationcode, AppHost.smsCodes.get(PH));
        type(reg, R.id.et_register_psd, "secret1");
        click(reg, R.id.btn_register_next);
        // Passing the code check opens the profile dialog rather than starting an activity.
        Dialog profile = profileDialog();
        fillProfile(profile);
        profile.findViewById(R.id.btn_startexprience).performClick();

        assertStarted(MainActivity.class, AppHost.nextStarted());
        // Reads the profile back from the server with the new token. sex 1 is male, sk 3 is the
        // skin choice, and born uses the seconds string DataUtil.getTime produces.
        JsonObject me = AppHost.post("GetPelInfo", new JsonObject(), sp("userToken")).getAsJsonObject("user");
        assertEquals(PH, me.get("phone").getAsString());
        assertEquals(1, me.get("sex").getAsInt());
        assertEquals(3, me.get("sk").getAsInt());
        assertEquals(DataUtil.getTime("1990-5-17"), me.get("born").getAsString());
        // the fix reached the screen, which then stopped listening
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void qqLoginBindsAPhoneOnceThenGoesStraightToMain() throws Exception {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        click(login, R.id.iv_qqlogin);
        Intent next = AppHost.nextStarted();
        assertStarted(PhoneBindingActivity.class, next);
        PhoneBindingActivity bind = AppHost.launch(PhoneBindingActivity.class, next);
        String name = ((TextView) bind.findViewById(R.id.tv_phonebinding_name)).getText().toString();
        assertTrue(name, name.startsWith("QQ"));
        assertTrue(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView)
                bind.findViewById(R.id.iv_phonebinding_img)).getController())
                .contains("res://" + bind.getPackageName() + "/" + R.mipmap.ic_launcher));

        type(bind, R.id.et_phonebinding_phone, PH);
        click(bind, R.id.rl_phonebinding_getcode);
        AppHost.waitFor(() -> AppHost.smsCodes.containsKey(PH));
        type(bind, R.id.et_phonebinding_verificationcode, AppHost.smsCodes.get(PH));
        type(bind, R.id.et_phonebinding_psd, "secret1");
        click(bind, R.id.btn_phonebinding_next);
        // Here the profile dialog is confirmed without any choices, and afterwards only the nick
        // is checked.
        profileDialog().findViewById(R.id.btn_startexprience).performClick();
        assertStarted(MainActivity.class, AppHost.nextStarted());
        assertEquals(name, sp("userNick"));

        // An empty token stands for being logged out. The second QQ login, for an account already
        // bound, must skip binding and store a new token.
        SPManager.saveString(AppHost.app(), "userToken", "");
        click(AppHost.launch(LoginActivity.class), R.id.iv_qqlogin);
        assertStarted(MainActivity.class, AppHost.nextStarted());
        assertFalse(sp("userToken").isEmpty());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        registerByApi(PH, "secret1");
        LoginActivity login = AppHost.launch(LoginActivity.class);
        click(login, R.id.tv_forgetpsd);
        Intent next = AppHost.nextStarted();
        assertStarted(ForgetPsdVerificationActivity.class, next);
        ForgetPsdVerificationActivity verify = AppHost.launch(ForgetPsdVerificationActivity.class, next);
        // forgetPsdCode also fills in the phone field, then requests the code and returns it.
        type(verify, R.id.et_forget_psd_verification_verificationcode, forgetPsdCode(verify, PH));
        click(verify, R.id.btn_forget_psd_verification_next);
        next = AppHost.nextStarted();
        assertStarted(ForgetPsdActivity.class, next);

        ForgetPsdActivity reset = AppHost.launch(ForgetPsdActivity.class, next);
        type(reset, R.id.et_forget_psd, "newpass1");
        click(reset, R.id.btn_forgetpsd_finish);
        next = AppHost.nextStarted();
        assertStarted(LoginActivity.class, next);
        // LoginActivity is launched with the very Intent the reset screen started and logs in with
        // the new password.
        login(AppHost.launch(LoginActivity.class, next), PH, "newpass1");
        assertStarted(MainActivity.class, AppHost.nextStarted());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        JsonObject user = registerByApi(PH, "secret1");
        // Every user key is set to x first, so an emptied key shows the logout cleared it rather
        // than never wrote it.
        for (String key : new String[]{"userToken", "userHead", "userNick", "userCover"}) {
            SPManager.saveString(AppHost.app(), key, "x");
        }
        // Only the token is real, so the main screen runs as the registered user.
        SPManager.saveString(AppHost.app(), "userToken", user.get("userToken").getAsString());
        MainActivity main = AppHost.launch(MainActivity.class);
        click(main, R.id.rb_main_personal);
        // The exit action sits on the personal tab's title bar.
        TextView exit = main.findViewById(R.id.tv_title_right);
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        assertStarted(LoginActivity.class, AppHost.nextStarted());
        for (String key : new String[]{"userToken", "userHead", "userNick", "userCover"}) {
            assertEquals(key, "", sp(key));
        }
        // Logout also finishes MainActivity, so it does not stay behind the login screen.
        assertTrue(main.isFinishing());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void loginRefusesShortInputAndWrongPassword() throws Exception {
        registerByApi(PH, "secret1");
        LoginActivity login = AppHost.launch(LoginActivity.class);
        // Ten digits are refused locally with a toast. The absence of any dialog is read as no
        // request having been sent.
        login(login, "1380000111", "secret1");
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());
        // Five characters is below the six-character minimum.
        login(login, PH, "12345");
        assertEquals("密码最少输入6位，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());
        login(login, PH, "secret2");
        // The wrong password does reach the server. Its refusal arrives later as a toast, so the
        // test waits for it, and no activity starts.
        AppHost.waitFor(() -> "用户名或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void registerRulesAndRefusals() throws Exception {
        // The number is registered first, so a later code request on the register screen is
        // refused by the server.
        registerByApi(PH, "secret1");
        RegisterActivity reg = AppHost.launch(RegisterActivity.class);
        type(reg, R.id.et_register_phone, "1380000111");
        click(reg, R.id.rl_register_getcode);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_phone, PH);
        click(reg, R.id.rl_register_getcode);
        AppHost.waitFor(() -> "该手机已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // After 30 seconds of advanced clock the button reads 重新获取 and is clickable again.
        AppHost.advance(30000);
        TextView getCode = reg.findViewById(R.id.et_register_getcode);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(reg.findViewById(R.id.rl_register_getcode).isClickable());

        // Each row holds a code, a password and the expected toast. The first three fail local
        // checks: four characters, digits only and password length. The last passes those checks
        // and is refused because no code was issued for this number.
        String[][] cases = {{"123", "secret1", "请输入4位验证码！"}, {"12a4", "secret1", "请输入数字验证码"},
                {"1234", "12345", "密码最少输入6位，请重新输入"}, {"1234", "secret1", "验证码不正确"}};
        for (String[] c : cases) {
            type(reg, R.id.et_register_verificationcode, c[0]);
            type(reg, R.id.et_register_psd, c[1]);
            click(reg, R.id.btn_register_next);
            // waitFor is used for every row because the last toast only arrives after a server
            // round trip.
            AppHost.waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void weChatLoginOpensBindingWithItsOwnAccount() throws Exception {
        click(AppHost.launch(LoginActivity.class), R.id.iv_wxlogin);
        Intent next = AppHost.nextStarted();
        assertStarted(PhoneBindingActivity.class, next);
        // type 3 and an openid that begins with weixin_ mark the WeChat account in the Intent.
        assertEquals(3, next.getIntExtra("type", 0));
        assertTrue(next.getStringExtra("openid").startsWith("weixin_"));
        PhoneBindingActivity bind = AppHost.launch(PhoneBindingActivity.class, next);
        String name = ((TextView) bind.findViewById(R.id.tv_phonebinding_name)).getText().toString();
        assertTrue(name, name.startsWith("微信"));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownNumberAndAWrongCodeAfterAnEarlierCheck() throws Exception {
        // one passed check on this install first: the server's later refusals must still reach the screen
        registerByApi(PH, "secret1");
        ForgetPsdVerificationActivity first = AppHost.launch(ForgetPsdVerificationActivity.class);
        type(first, R.id.et_forget_psd_verification_verificationcode, forgetPsdCode(first, PH));
        click(first, R.id.btn_forget_psd_verification_next);
        assertStarted(ForgetPsdActivity.class, AppHost.nextStarted());

        String unknown = "13800002222";
        ForgetPsdVerificationActivity verify = AppHost.launch(ForgetPsdVerificationActivity.class);
        // An unregistered number is refused by the server and no code is recorded for it.
        type(verify, R.id.et_forget_psd_verification_phone, unknown);
        click(verify, R.id.rl_forget_psd_verification_getcode);
        AppHost.waitFor(() -> "该手机还没有被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.smsCodes.containsKey(unknown));

        // Advances 60 seconds so the countdown from the earlier request cannot block the next code
        // request.
        AppHost.advance(60000);
        // The wrong code is any four digits other than the real one: 1234, unless that is the
        // code, and then 4321.
        String wrong = forgetPsdCode(verify, PH).equals("1234") ? "4321" : "1234";
        type(verify, R.id.et_forget_psd_verification_verificationcode, wrong);
        click(verify, R.id.btn_forget_psd_verification_next);
        AppHost.waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must start no activity.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * idle runs the queued main-looper work so the click's effects are visible once this returns.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.idle();
    }

    private static void login(LoginActivity login, String ph, String pas) {
        type(login, R.id.et_edit_phone, ph);
        type(login, R.id.et_edit_psd, pas);
        click(login, R.id.btn_login);
    }

    /** Asks the forgot-password screen to send a code to ph; the code the server sent. */
    private static String forgetPsdCode(ForgetPsdVerificationActivity verify, String ph) throws Exception {
        type(verify, R.id.et_forget_psd_verification_phone, ph);
        click(verify, R.id.rl_forget_psd_verification_getcode);
        AppHost.waitFor(() -> AppHost.smsCodes.containsKey(ph));
        // remove both returns the code and clears it, so a later wait on the same number needs a
        // new code.
        return AppHost.smsCodes.remove(ph);
    }

    private static String sp(String key) {
        return SPManager.getString(AppHost.app(), key, "");
    }

    private static void assertStarted(Class<?> cls, Intent intent) {
        // Compares class names taken from the Intent's component. An Intent without a component
        // would throw here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** The profile dialog the code check opens. */
    private static Dialog profileDialog() throws Exception {
        // Waits until the latest dialog has the start button, since another dialog can be the
        // latest one while the request is still running.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_startexprience) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Male, born 1990-5-17, skin "油性" (code 3), answered as a person would. */
    private static void fillProfile(Dialog profile) throws Exception {
        profile.findViewById(R.id.rl_dialog_pftinfo_male).performClick();
        profile.findViewById(R.id.rl_dialog_pftinfo_birth).performClick();
        AppHost.idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May. The field then shows 1990-5-17 without
        // zero padding.
        date.updateDate(1990, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("1990-5-17", ((TextView) profile.findViewById(R.id.tv_dialog_pftinfo_date)).getText().toString());

        profile.findViewById(R.id.rl_dialog_pftinfo_skin).performClick();
        AppHost.idle();
        Dialog skin = ShadowDialog.getLatestDialog();
        PickerView picker = skin.findViewById(R.id.text_picker);
        // The picker is treated as five rows tall. A drag of two rows upward between ACTION_DOWN
        // and ACTION_UP is expected to leave 油性 selected.
        float step = picker.getHeight() / 5f;
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 2 * step, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 2 * step, 0));
        skin.findViewById(R.id.tv_textpicker_sure).performClick();
        assertEquals("油性", ((TextView) profile.findViewById(R.id.tv_dialog_pftinfo_skin)).getText().toString());
    }

    /** Registers a phone account the way the app's register screen talks to the server. */
    private static JsonObject registerByApi(String ph, String pas) throws Exception {
        // The register call consumes its SMS code. Removing that code keeps later waits on this
        // number from seeing a stale one.
        JsonObject user = AppHost.register(ph, pas, "");
        AppHost.smsCodes.remove(ph);
        return user;
    }
}
