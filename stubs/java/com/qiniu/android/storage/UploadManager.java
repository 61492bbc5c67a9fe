// Stand-in for the Qiniu cloud upload SDK 7.x: UploadManager. The cloud cannot be reached from
// here, so put() stores the file in a local folder instead: the one named by the system property
// "qiniu.stub.dir", else <java.io.tmpdir>/qiniu-stub. A null key stores the file under the hex
// SHA-1 of its content plus its extension. The answer is posted to the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UploadManager {

    public UploadManager() {
    }

    /** The token only authorizes a cloud upload and is not needed for the local folder. */
    public void put(String filePath, String key, String token, final UpCompletionHandler completionHandler,
                    UploadOptions options) {
        String storedKey = key;
        ResponseInfo info;
        JSONObject res = null;
        if (filePath == null || !new File(filePath).isFile()) {
            info = new ResponseInfo(-1, "file not found: " + filePath);
        } else {
            File source = new File(filePath);
            try {
                if (storedKey == null) {
                    storedKey = sha1Hex(source) + extension(source.getName());
                }
                File target = new File(System.getProperty("qiniu.stub.dir",
                        System.getProperty("java.io.tmpdir") + "/qiniu-stub"), storedKey);
                target.getParentFile().mkdirs();
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                res = new JSONObject().put("key", storedKey);
                info = new ResponseInfo(200, null);
            } catch (IOException | JSONException e) {
                info = new ResponseInfo(-1, e.toString());
            }
        }
        final String answerKey = storedKey;
        final ResponseInfo answerInfo = info;
        final JSONObject answerRes = res;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completionHandler.complete(answerKey, answerInfo, answerRes);
            }
        });
    }

    private static String sha1Hex(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
