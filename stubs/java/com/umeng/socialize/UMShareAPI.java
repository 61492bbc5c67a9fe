// Stand-in for the UMeng share and sign-in SDK: UMShareAPI, sign-in through a platform account.
// No platform can be reached from here, so the account is one made up per app install: its
// openid is "<platform in lower case>_<install id>", where the install id is a random 32-digit
// hex string kept under "install_id" in the SharedPreferences file "umeng_stub". Answers are
// posted to the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** Platform apps are never launched, so there is no result to take over. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Authorizes the account; the answer holds its openid. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid(platform));
        answer(listener, platform, ACTION_AUTHORIZE, data);
    }

    /** Reads the account's profile: openid, screen_name, profile_image_url, gender. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid(platform));
        data.put("screen_name", new SnsPlatform(platform).showWord + "用户" + installId().substring(0, 6));
        // No platform picture can be fetched: the profile picture is the app's own icon, which exists.
        data.put("profile_image_url", "res://" + context.getPackageName() + "/"
                + context.getApplicationInfo().icon);
        data.put("gender", "男");
        answer(listener, platform, ACTION_GET_PROFILE, data);
    }

    private String openid(SHARE_MEDIA platform) {
        return platform.name().toLowerCase(Locale.ROOT) + "_" + installId();
    }

    private String installId() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("install_id", id).commit();
        }
        return id;
    }

    private void answer(final UMAuthListener listener, final SHARE_MEDIA platform, final int action,
                        final Map<String, String> data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
