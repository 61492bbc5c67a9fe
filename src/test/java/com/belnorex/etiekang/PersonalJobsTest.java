/*
 * Robolectric tests for the personal tab and the screens it opens: profile header, cache clearing,
 * avatar and cover upload, settings, phone change, care calendar, messages, feedback and about.
 * Each test starts a StubServer and binds the device service through AppHost, registers and signs
 * in a fresh account with login(), then drives real activities by taps and drags. Results are
 * checked in views, toasts, SPManager values and the server's own answers, which are read back
 * through Api.getDefault() calls made blocking. Helpers idle the main looper after each tap or
 * drag, so posted work has run before the next assertion.
 */
package com.belnorex.etiekang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belnorex.common.manager.SPManager;
import com.belnorex.common.utils.DataUtil;
import com.belnorex.common.utils.MD5Utils;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.home.model.SkinRecordSaveBeforeBean;
import com.belnorex.etiekang.business.loginregister.models.RegisterPersonInformationBeforeBean;
import com.belnorex.etiekang.business.personal.model.PersonalInfoAfterBean;
import com.belnorex.etiekang.business.personal.view.AboutActivity;
import com.belnorex.etiekang.business.personal.view.FeedbackActivity;
import com.belnorex.etiekang.business.personal.view.MessageActivity;
import com.belnorex.etiekang.business.personal.view.PersonalSettingActivity;
import com.belnorex.etiekang.business.personal.view.PhoneChangeActivity;
import com.belnorex.etiekang.business.personal.view.RoundProgressBar;
import com.belnorex.etiekang.business.personal.view.SkinCareRecordActivity;
import com.belnorex.etiekang.view.PickerView;
import com.belnorex.etiekang.view.pulltorefresh.PullToRefreshListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.Manifest.permission.CALL_PHONE;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics, as the start command draws: the camera picture's decoding needs the host's java.io opening. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalJobsTest {

    /**
     * Prefix of every uploaded picture's URL. Tests wait for userHead or userCover to start with
     * it, then map the rest of the URL onto a file under uploads.
     */
    private static final String HOST = "http://media.example/";
    /**
     * Replaced by the messages test when it restarts the server with other data; tearDown stops
     * whichever instance is current.
     */
    private StubServer server;
    private Application app;
    /**
     * Folder the upload client writes into, named to it through the qiniu.stub.dir property set in
     * setUp.
     */
    private File uploads;

    @Before
    public void setUp() throws Exception {
        // A new server for every test; tearDown stops it.
        server = AppHost.startServer();
        AppHost.bindDeviceService();
        app = AppHost.app();
        uploads = new File(app.getFilesDir(), "qiniu");
        System.setProperty("qiniu.stub.dir", uploads.getPath());
        // ButterKnife re-arms its click debounce with a post, which a test ending right after a click drops.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so a value left false by the previous test's last click would
        // otherwise swallow this test's first tap.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // Also stops the replacement server that the messages test starts, because that test
        // reassigns the field.
        server.stop();
    }

    @Test
    public void tabShowsProfileCacheAndUnreadDot_clearCacheEmptiesTheFolder() throws Exception {
        // Each test uses its own number, so each registers its own account.
        login("13800000001");
        SPManager.saveString(app, "userHead", HOST + "head.jpg");
        SPManager.saveString(app, "userCover", HOST + "cover.jpg");
        // 3 << 20 is 3 MiB; with the 1 MiB nested file below the cache holds 4 MiB, shown as
        // "4.00MB".
        fill(new File(app.getCacheDir(), "big.bin"), 3 << 20);
        // Placed two folders deep to show that clearing removes nested files, not only top-level
        // ones.
        File nested = new File(app.getCacheDir(), "http/v2/x.bin");
        fill(nested, 1 << 20);
        MainActivity main = personalTab();
        View dot = main.findViewById(R.id.iv_unread_point);
        // The unread count arrives asynchronously, so the dot is waited for rather than checked at
        // once.
        AppHost.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        // The name registered by login().
        assertEquals("小美", text(main, R.id.tv_user_name));
        // The Fresco controller's text includes its image URI, which is how the test sees that the
        // stored head and cover URLs were loaded.
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.sdrAvatar)).getController().toString().contains("head.jpg"));
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.ivCover)).getController().toString().contains("cover.jpg"));
        assertEquals("4.00MB", text(main, R.id.tv_cache));

        click(main, R.id.rl_clear_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // After clearing, the label reads "0MB", without the two decimals used for "4.00MB".
        assertEquals("0MB", text(main, R.id.tv_cache));
        assertFalse(nested.exists());
    }

    @Test
    public void rowsOpenTheirScreens_recommendSharesTheType2Text() throws Exception {
        login("13800000002");
        MainActivity main = personalTab();
        // Parallel arrays: tapping rows[i] must start screens[i].
        int[] rows = {R.id.rl_care_record, R.id.rl_message, R.id.rl_setting, R.id.rl_feedback, R.id.rl_about_us};
        Class<?>[] screens = {SkinCareRecordActivity.class, MessageActivity.class, PersonalSettingActivity.class,
                FeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), AppHost.nextStarted().getComponent().getClassName());
        }
        // Recommend opens a list dialog; item 0 shares, and the share is checked through the log
        // line tagged ShareAction plus the success toast.
        click(main, R.id.rl_recommend);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        AppHost.idle();
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains("text=我在用这款美容仪做皮肤护理，推荐给你。"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** The storage permission is asked first; the picture picked after the grant must become the avatar. */
    @Test
    public void avatarPickedAfterTheStorageGrantIsCroppedUploadedAndPublished() throws Exception {
        login("13800000003");
        MainActivity main = personalTab();
        click(main, R.id.sdrAvatar);
        // Tapping the avatar first asks for storage permission; the chooser only appears once the
        // result below arrives.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // 0 is PackageManager.PERMISSION_GRANTED; the grant is handed to the activity by hand, as
        // Robolectric shows no system prompt.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});

        // Config.dialog holds the chooser dialog the screen opened.
        click(Config.dialog, R.id.btn_pick_pic);
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 64-pixel square JPEG in external storage, returned from the gallery as a file: URI.
        File picked = image(new File(app.getExternalFilesDir(null), "picked.jpg"), 64);
        long pickedSize = picked.length();
        shadowOf(main).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertNotEquals(picked, output(shadowOf(main).peekNextStartedActivityForResult())); // the crop writes elsewhere
        // Answers the crop request the screen starts after the gallery result.
        answerCrop(main);

        // The URL only gets this prefix once the upload has finished and been saved.
        AppHost.waitFor(() -> SPManager.getString(app, "userHead", "").startsWith(HOST));
        String head = SPManager.getString(app, "userHead", "");
        // The URL's path after HOST is the uploaded file's name inside uploads.
        assertTrue(new File(uploads, head.substring(HOST.length())).exists());
        assertEquals("", SPManager.getString(app, "userCover", ""));
        // The server's profile must hold the same head URL that was stored locally.
        assertEquals(head, Api.getDefault().GetSelfInfo().toBlocking().first().selfUser.getHead());
        assertEquals(pickedSize, picked.length());
    }

    @Test
    public void coverFromTheGalleryIsNotCropped_cameraAvatarIs() throws Exception {
        // Granted up front, so no permission request comes between the taps and the chooser.
        AppHost.grantPermissions();
        login("13800000004");
        MainActivity main = personalTab();
        click(main, R.id.ib_change_cover);
        click(Config.dialog, R.id.btn_pick_pic);
        IntentForResult gone = shadowOf(main).getNextStartedActivityForResult();
        // Never created, so the picked URI points to a missing file and the upload fails.
        File deleted = new File(app.getExternalFilesDir(null), "deleted.jpg");
        shadowOf(main).receiveResult(gone.intent, RESULT_OK, new Intent().setData(Uri.fromFile(deleted)));
        AppHost.waitFor(() -> "服务器开小差了".equals(ShadowToast.getTextOfLatestToast())); // the upload failed
        // A failed upload leaves the stored cover empty.
        assertEquals("", SPManager.getString(app, "userCover", ""));

        click(main, R.id.ib_change_cover);
        click(Config.dialog, R.id.btn_pick_pic);
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        File picked = image(new File(app.getExternalFilesDir(null), "cover.jpg"), 96);
        shadowOf(main).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppHost.waitFor(() -> SPManager.getString(app, "userCover", "").startsWith(HOST));
        // A cover goes straight to upload with no crop request, unlike the avatar.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
        // Changing the cover must not touch the head.
        assertEquals("", SPManager.getString(app, "userHead", ""));

        click(main, R.id.sdrAvatar);
        click(Config.dialog, R.id.btn_take_photo);
        IntentForResult cancelled = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(cancelled.intent, RESULT_CANCELED, null);
        // A cancelled camera result starts no crop request.
        assertNull(shadowOf(main).getNextStartedActivityForResult()); // nothing taken, nothing cropped

        click(main, R.id.sdrAvatar);
        click(Config.dialog, R.id.btn_take_photo);
        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent carries EXTRA_OUTPUT; the test writes a 128-pixel picture there, as a
        // camera would, and answers with null data.
        image(output(camera), 128);
        shadowOf(main).receiveResult(camera.intent, RESULT_OK, null);
        answerCrop(main);
        AppHost.waitFor(() -> SPManager.getString(app, "userHead", "").startsWith(HOST));
        assertEquals(SPManager.getString(app, "userHead", ""),
                Api.getDefault().GetSelfInfo().toBlocking().first().selfUser.getHead());
    }

    @Test
    public void settingsLoadFromTheServer_dialogsChangeThem_saveStoresThemBothPlaces() throws Exception {
        String ph = login("13800000005");
        Field requested = PersonalSettingActivity.class.getDeclaredField("REQUEST_NUMBER");
        requested.setAccessible(true);
        // The field is static and keeps its value across tests run in one JVM.
        requested.setInt(null, 0); // as in a new process
        PersonalSettingActivity s = AppHost.launch(PersonalSettingActivity.class);
        EditText nick = s.findViewById(R.id.et_personalsetting_username);
        // The form fills once the profile request returns; a non-empty nickname marks that.
        AppHost.waitFor(() -> nick.length() > 0);
        assertEquals("小美", nick.getText().toString());
        assertEquals(ph, text(s, R.id.et_personalsetting_phonenumber));
        // Registered as DataUtil.getTime("1990-5-6") and shown zero-padded, unlike dates picked in
        // the dialog.
        assertEquals("1990-05-06", text(s, R.id.et_personalsetting_birthday));
        // Registered skin type 3 shows as "油性". One item later on the wheel is "混合", which the
        // server stores as 4.
        assertEquals("油性", text(s, R.id.et_personalsetting_skintype));

        click(s, R.id.rl_personalsetting_gender);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_personalsetting_male).performClick();
        click(s, R.id.rl_personalsetting_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (1991, 0, 5) is 5 January, shown without padding as
        // "1991-1-5".
        date.updateDate(1991, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(s, R.id.rl_personalsetting_skintype);
        // Lets the picker dialog lay out, so the wheel has a height for dragPicker to measure.
        AppHost.idle();
        dragPicker(Config.dialog, -1); // one item further: 混合
        click(Config.dialog, R.id.tv_textpicker_sure);
        assertEquals("1991-1-5", text(s, R.id.et_personalsetting_birthday));
        assertEquals("混合", text(s, R.id.et_personalsetting_skintype));

        nick.setText("");
        click(s, R.id.btn_pelset_save);
        // An empty nickname is refused with a toast before any request is sent.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        nick.setText("阿美");
        click(s, R.id.btn_pelset_save);
        AppHost.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("阿美", SPManager.getString(app, "userNick", ""));
        assertEquals(1, SPManager.getInt(app, "userSex", 0));
        assertEquals("1991-1-5", SPManager.getString(app, "userBorn", ""));
        assertEquals("混合", SPManager.getString(app, "userSk", ""));
        PersonalInfoAfterBean.User u = Api.getDefault().GetPelInfo(new JsonObject()).toBlocking().first().user;
        // Joined into one string, so a single assertion shows nick, sex, birth time and skin type
        // together; sex 1 comes from the male choice.
        assertEquals("阿美 1 " + DataUtil.getTime("1991-1-5") + " 4",
                u.getNick() + " " + u.getSex() + " " + u.getBorn() + " " + u.getSk());

        // reopened after a save, the form comes from the stored values and a save keeps the skin type
        PersonalSettingActivity again = AppHost.launch(PersonalSettingActivity.class);
        assertEquals("混合", text(again, R.id.et_personalsetting_skintype));
        click(again, R.id.rl_personalsetting_skintype);
        AppHost.idle();
        // Confirming without moving keeps the shown value rather than resetting the wheel.
        click(Config.dialog, R.id.tv_textpicker_sure); // confirmed as it opened
        assertEquals("混合", text(again, R.id.et_personalsetting_skintype));
        click(again, R.id.rl_personalsetting_skintype);
        AppHost.idle();
        dragPicker(Config.dialog, -1);
        // A cancelled move must not change the field or what save sends.
        click(Config.dialog, R.id.tv_textpicker_cancle);
        // The latest toast already reads "保存成功" from the first save, so the test waits for a new
        // toast rather than for that text.
        int shown = ShadowToast.shownToastCount();
        click(again, R.id.btn_pelset_save);
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Still 4, so the cancelled drag did not reach the server.
        assertEquals(4, Api.getDefault().GetPelInfo(new JsonObject()).toBlocking().first().user.getSk());
    }

    @Test
    public void phoneChangeFromSettingsReturnsOnlyAVerifiedNumber() throws Exception {
        login("13800000006");
        PersonalSettingActivity s = AppHost.launch(PersonalSettingActivity.class);
        // Lets the profile request finish before the phone row is tapped.
        settle();
        click(s, R.id.rl_personalsetting_phonenumber);
        IntentForResult asked = shadowOf(s).getNextStartedActivityForResult();
        // Built from the intent the settings screen started, so it receives the same extras.
        PhoneChangeActivity pc = Robolectric.buildActivity(PhoneChangeActivity.class, asked.intent).setup().get();
        ((EditText) pc.findViewById(R.id.et_phone_change)).setText("13800000006"); // the user's own number
        click(pc, R.id.rl_phchange_getcode);
        AppHost.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.advance(60000); // the resend countdown
        String ph = "13900000006";
        // Cleared so the wait below only sees a code sent by this request.
        AppHost.smsCodes.remove(ph);
        ((EditText) pc.findViewById(R.id.et_phone_change)).setText(ph);
        click(pc, R.id.rl_phchange_getcode);
        AppHost.waitFor(() -> AppHost.smsCodes.containsKey(ph));
        String code = AppHost.smsCodes.get(ph);
        EditText codeField = pc.findViewById(R.id.et_phchange_verificationcode);

        // Picks a code that surely differs from the real one: "2222" if the real code is "1111",
        // otherwise "1111".
        codeField.setText(code.equals("1111") ? "2222" : "1111");
        click(pc, R.id.btn_phone_change);
        AppHost.waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(RESULT_OK, shadowOf(pc).getResultCode());

        codeField.setText(code);
        click(pc, R.id.btn_phone_change);
        AppHost.waitFor(pc::isFinishing);
        // The two activities were built separately, so the phone screen's result is handed to the
        // settings screen by hand.
        shadowOf(s).receiveResult(asked.intent, shadowOf(pc).getResultCode(), shadowOf(pc).getResultIntent());
        assertEquals(ph, text(s, R.id.et_personalsetting_phonenumber));
        // The server keeps the new number too, not just the form.
        assertEquals(ph, Api.getDefault().GetPelInfo(new JsonObject()).toBlocking().first().user.getPhone());
    }

    @Test
    public void calendarMarksTheMonthsRecords_yearPickerLoadsAnotherMonth() throws Exception {
        login("13800000007");
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        // Day 1 this month: a finished record from 08:30 to 09:00.
        record(at(year, month, 1, 8, 30), at(year, month, 1, 9, 0));
        // End 0 leaves the record open, so its cell shows only the start, "20:15-".
        record(at(year, month, 2, 20, 15), 0);
        // Same month a year earlier, so it is hidden until the year picker moves back.
        record(at(year - 1, month, 3, 7, 0), at(year - 1, month, 3, 7, 20));
        SkinCareRecordActivity a = AppHost.launch(SkinCareRecordActivity.class);
        GridView grid = a.findViewById(R.id.gv_skin_care_calendar);
        AppHost.waitFor(() -> "08:30-09:00".equals(cell(grid, 1)));
        assertEquals("20:15-", cell(grid, 2));
        assertEquals("", cell(grid, 3));
        // The ring reads 2 for this month's two records and 1 for the earlier year's single
        // record.
        assertEquals(2, ring(a));

        click(a, R.id.rl_skin_care_year);
        AppHost.idle();
        dragPicker(Config.dialog, 1); // one year back
        click(Config.dialog, R.id.tv_textpicker_sure);
        // The grid reloads for the earlier year; day 3 gets its record, and day 1 below is empty.
        AppHost.waitFor(() -> "07:00-07:20".equals(cell(grid, 3)));
        assertEquals("", cell(grid, 1));
        // The label puts two spaces between number and unit.
        assertEquals((year - 1) + "  年", text(a, R.id.tv_skin_care_year));
        assertEquals(1, ring(a));

        // scrolls that are cancelled change nothing, and the month picker opens on the shown month
        click(a, R.id.rl_skin_care_year);
        AppHost.idle();
        dragPicker(Config.dialog, 1);
        click(Config.dialog, R.id.tv_textpicker_cancle);
        click(a, R.id.rl_skin_care_month);
        AppHost.idle();
        // Calendar months start at 0, so the wheel shows month + 1; for example MONTH 4 shows "5".
        assertEquals(String.valueOf(month + 1), pickerShows(Config.dialog));
        // In January (month 0) the wheel moves to a later item; in every other month, to an
        // earlier one.
        dragPicker(Config.dialog, month == 0 ? -1 : 1);
        click(Config.dialog, R.id.tv_textpicker_cancle);
        click(a, R.id.rl_skin_care_month);
        AppHost.idle();
        // Confirmed unmoved: the month stays, and the grid still shows the earlier year's day-3
        // record.
        click(Config.dialog, R.id.tv_textpicker_sure);
        settle();
        assertEquals((month + 1) + "  月", text(a, R.id.tv_skin_care_month));
        assertEquals("07:00-07:20", cell(grid, 3));
    }

    @Test
    public void messagesLoadPullUpAppendsTapReadsAndOpens_noneShowsTheEmptyView() throws Exception {
        login("13800000008");
        MessageActivity m = AppHost.launch(MessageActivity.class);
        // The pull-to-refresh list is the first child of the fl_message frame.
        PullToRefreshListView pull = (PullToRefreshListView) ((ViewGroup) m.findViewById(R.id.fl_message)).getChildAt(0);
        ListView list = pull.getRefreshableView();
        // The first page holds ten messages.
        AppHost.waitFor(() -> list.getCount() == 10);
        assertEquals(View.INVISIBLE, m.findViewById(R.id.rl_no_message).getVisibility());
        // The last row is selected so the drag below pulls up from the list's end.
        list.setSelection(9);
        AppHost.idle();
        String token = SPManager.getString(app, "userToken", "");
        SPManager.saveString(app, "userToken", "expired"); // the server refuses the next page
        // Starts three quarters down and moves up by half the height; with an 800-pixel view that
        // is y 600 to 200, a pull-up.
        drag(pull, pull.getHeight() * 3 / 4f, -pull.getHeight() / 2f);
        AppHost.waitFor(() -> "服务器开小差了".equals(ShadowToast.getTextOfLatestToast()));
        SPManager.saveString(app, "userToken", token);
        drag(pull, pull.getHeight() * 3 / 4f, -pull.getHeight() / 2f); // the same page again
        // The retry loads the same page and adds two messages, giving twelve.
        AppHost.waitFor(() -> list.getCount() == 12);

        list.setSelection(0);
        AppHost.idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent web = AppHost.nextStarted();
        // The message's link points at the local server's port.
        assertEquals("http://127.0.0.1:" + server.port() + "/tips/2", web.getStringExtra("webUrl"));
        // The new-message dot hides once the tapped message is read.
        AppHost.waitFor(() -> list.getChildAt(0).findViewById(R.id.iv_message_new).getVisibility() == View.INVISIBLE);
        // The server's unread count is 11 after the tap.
        assertEquals(11, Api.getDefault().getUnreadMessage().toBlocking().first().mNum);

        server.stop();
        // The server's default data with an empty messages array, written to a file and named
        // through stubserver.data.
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        data.add("messages", new JsonArray());
        File empty = new File(app.getFilesDir(), "no-messages.json");
        Files.write(empty.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.data", empty.getPath());
        try {
            server = AppHost.startServer();
        } finally {
            // Cleared in finally, so later servers read the default data even if this start fails.
            System.clearProperty("stubserver.data");
        }
        // Signs in again, since the restarted server was started from the new data file.
        login("13800000008");
        MessageActivity none = AppHost.launch(MessageActivity.class);
        AppHost.waitFor(() -> none.findViewById(R.id.rl_no_message).getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackRefusesEmptyTextAndEmoji_submitSendsAndClears() throws Exception {
        login("13800000009");
        FeedbackActivity f = AppHost.launch(FeedbackActivity.class);
        click(f, R.id.btn_submit);
        // An empty submission is refused with a toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        EditText et = f.findViewById(R.id.et_feedback);
        et.append("很好用");
        // An emoji, written as a surrogate pair, is dropped by the field, leaving the text
        // unchanged.
        et.append("\ud83d\ude00");
        assertEquals("很好用", et.getText().toString());
        click(f, R.id.btn_submit);
        // The field is cleared once the submission succeeds.
        AppHost.waitFor(() -> et.length() == 0);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersion_hotlineAsksThenCalls() throws Exception {
        // No login: the about screen needs none.
        AboutActivity a = AppHost.launch(AboutActivity.class);
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("当前版本：" + version, text(a, R.id.tv_version));
        click(a, R.id.tv_telephone);
        // The first tap only opens a confirmation; nothing starts before it is accepted.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(CALL_PHONE, asked.requestedPermissions[0]); // not granted yet: asked first
        // What starts after confirming is not a call, because CALL_PHONE is not granted yet.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(app).getNextStartedActivity().getAction()); // the ask, no call
        shadowOf(app).grantPermissions(CALL_PHONE);
        // 0 is PERMISSION_GRANTED; only after this grant does the call start.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Intent call = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    // ---------------------------------------------------------------- helpers

    /** A new account registered with the server's Register call and signed in, as the login screen leaves it. */
    private String login(String ph) {
        // Password 123456, sent as its MD5; birth date 1990-5-6; skin type 3; and the nickname the
        // tests expect. The other values are passed as they stand.
        RegisterPersonInformationBeforeBean form = new RegisterPersonInformationBeforeBean(ph, MD5Utils.md5("123456"),
                2, DataUtil.getTime("1990-5-6"), 3, "120.15", "30.28", 1, "", "", "小美");
        // Later requests use this token; the messages test shows the server refusing the next page
        // while the token is changed.
        SPManager.saveString(app, "userToken",
                Api.getDefault().Register(new Gson().toJsonTree(form)).toBlocking().first().userInform.userToken);
        // Stored as well, since the profile header reads the nickname locally.
        SPManager.saveString(app, "userNick", "小美");
        return ph;
    }

    private MainActivity personalTab() throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_main_personal)).performClick();
        // Waits for the tab's requests to close their progress dialogs.
        settle();
        return main;
    }

    /** Idles until every request's progress dialog has closed. */
    private static void settle() throws Exception {
        // Only a ProgressDialog still showing blocks; other dialogs, such as pickers, are ignored.
        AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof android.app.ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The gallery's crop screen: writes the square picture where it was asked to and answers OK. */
    private void answerCrop(Activity host) throws Exception {
        // Must be the next result request after the picture was delivered, and a crop.
        IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result is a 48-pixel square written to the crop intent's EXTRA_OUTPUT; the
        // reply's data is empty.
        image(output(crop), 48);
        shadowOf(host).receiveResult(crop.intent, RESULT_OK, new Intent());
    }

    private static File output(IntentForResult r) {
        // Reads the path of EXTRA_OUTPUT; only file: URIs map onto a file this way.
        return new File(((Uri) r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
    }

    private static File image(File file, int side) throws Exception {
        // Creates missing folders, so paths under external or cache storage work on a fresh
        // device.
        file.getParentFile().mkdirs();
        // A solid square of the given side, saved as JPEG at quality 90; the file is returned so
        // callers can chain.
        Bitmap b = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFFF6F91);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void fill(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            // setLength sizes the file without writing data, and that size counts toward the cache
            // total.
            f.setLength(bytes);
        }
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-arms its click debounce there). */
    private static void click(Object screen, int id) {
        // Anything other than a Dialog or an Activity fails with a ClassCastException.
        View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        v.performClick();
        AppHost.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Moves a picker dialog's wheel by items (negative: to later items) and lets go. */
    private static void dragPicker(Dialog dialog, int items) {
        View picker = dialog.findViewById(R.id.text_picker);
        // Starts at the wheel's middle and moves one fifth of its height per item. With a
        // 500-pixel wheel, items -1 moves 100 pixels up, one item later.
        drag(picker, picker.getHeight() / 2f, items * picker.getHeight() / 5f);
    }

    /** The item a picker dialog's wheel shows in its middle. */
    private static String pickerShows(Dialog dialog) throws Exception {
        PickerView picker = dialog.findViewById(R.id.text_picker);
        Field data = PickerView.class.getDeclaredField("mDataList");
        Field at = PickerView.class.getDeclaredField("mCurrentSelected");
        data.setAccessible(true);
        at.setAccessible(true);
        // Reads the wheel's private list and selected index, since the view shows no other way to
        // get its current item.
        return ((List<?>) data.get(picker)).get(at.getInt(picker)).toString();
    }

    private static void drag(View v, float y, float dy) {
        // Down, move and up at 0, 10 and 20 ms at x 10; the move ends where the up lands.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Runs what the gesture posted, such as the list's load or the wheel's settling.
        AppHost.idle();
    }

    /** The time line under a day's number in the calendar grid. */
    private static String cell(GridView grid, int day) {
        // Only views now laid out are searched; null if no cell shows that day number.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            if (String.valueOf(day).equals(((TextView) c.findViewById(R.id.tv_calendar_day)).getText().toString())) {
                return ((TextView) c.findViewById(R.id.tv_calendar_time)).getText().toString();
            }
        }
        return null;
    }

    private static int ring(Activity a) throws Exception {
        // Advances AppHost's clock by 1500 ms before the private mProgress field is read.
        AppHost.advance(1500);
        Field f = RoundProgressBar.class.getDeclaredField("mProgress");
        f.setAccessible(true);
        return f.getInt(a.findViewById(R.id.roundProgressBar1));
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the time is exact to the minute in the local
        // time zone.
        c.clear();
        c.set(year, month, day, hour, minute);
        // Seconds since the epoch, the unit the care-record calls take as text.
        return c.getTimeInMillis() / 1000;
    }

    /** Starts a care record and, when end is not 0, finishes it, as the care screen does. */
    private static void record(long start, long end) {
        SkinRecordSaveBeforeBean b = new SkinRecordSaveBeforeBean();
        b.setStart(String.valueOf(start));
        b.setLati("30.28");
        b.setLongi("120.15");
        b.seteId("ETK-A1B2C3D4");
        // Saving returns the record's id, which finishing needs.
        String id = Api.getDefault().saveCareRecord(new Gson().toJsonTree(b)).toBlocking().first().getID();
        if (end != 0) {
            SkinRecordSaveBeforeBean f = new SkinRecordSaveBeforeBean();
            f.setId(id);
            f.setEnd(String.valueOf(end));
            // Finishing also sends end time and intensity 40; end 0 skips this, leaving the record
            // open.
            f.setInten(40);
            Api.getDefault().finishCare(new Gson().toJsonTree(f)).toBlocking().first();
        }
    }
}
