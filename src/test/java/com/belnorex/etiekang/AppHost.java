package com.belnorex.etiekang;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.common.utils.MD5Utils;
import com.eldarix.bluetooth.BluetoothService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, shared by the start command and the tests: the
 * backend stand-in on the port of the app's own api_base_url setting, the device service bound as Android
 * would bind it, the user's permission grants, and waiting on the main looper for the app's answers.
 */
public class AppHost {

    /** The SMS codes the backend stand-in logged, by phone number: it stands in for the SMS gateway. */
    public static final java.util.Map<String, String> smsCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Pattern SMS = Pattern.compile("SMS to (\\S+): (\\d{4})");
    /** Held here: java.util.logging keeps loggers weakly, and a collected one would lose the handler. */
    private static final Logger SERVER_LOG = Logger.getLogger("stubserver");

    static {
        SERVER_LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Matcher m = SMS.matcher(String.valueOf(record.getMessage()));
                if (m.find()) {
                    smsCodes.put(m.group(1), m.group(2));
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the backend stand-in on the port that the app's api_base_url names. */
    public static StubServer startServer() {
        Uri base = Uri.parse(app().getString(R.string.api_base_url));
        StubServer server = new StubServer(base.getPort());
        server.start();
        return server;
    }

    /** Lets bindService reach the device service, as Android would start it. */
    public static void bindDeviceService() {
        Intent intent = new Intent(app(), BluetoothService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), BluetoothService.class),
                Robolectric.setupService(BluetoothService.class).onBind(intent));
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.CALL_PHONE);
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Sends one request to the backend as the app's Api does (POST api/<method>, token header when given). */
    public static JsonObject post(String method, JsonObject body, String token) throws Exception {
        URL url = new URL(app().getString(R.string.api_base_url) + "api/" + method);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Registers a phone account the way the app's register screen talks to the server; gives its userInform. */
    public static JsonObject register(String ph, String pas, String nick) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("ph", ph);
        post("RegisterPostMessage", b, null);
        b.addProperty("pas", MD5Utils.md5(pas));
        b.addProperty("type", 1);
        b.addProperty("nick", nick);
        return post("Register", b, null).getAsJsonObject("userInform");
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run for ms milliseconds on the main looper. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds, for at most 10 s of real time. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Idles the main looper for ms of real time and fails on any exception the app's callbacks
     * throw there, caught or passed to the main thread's uncaught-exception handler (as Rx does).
     */
    public static void assertNoCrashFor(long ms) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            long end = System.currentTimeMillis() + ms;
            while (System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(20);
            }
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** The intent of the next activity the app started, waiting for it. */
    public static Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
