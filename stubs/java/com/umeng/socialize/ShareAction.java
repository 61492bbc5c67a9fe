// Stand-in for the UMeng share and sign-in SDK: ShareAction, which builds one share. open() shows
// the share board as a list dialog; share() sends the content to the chosen platform. No
// platform can be reached from here, so sending means logging the content (tag "ShareAction")
// and answering success to the UMShareListener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private String text, title, targetUrl;
    private UMImage media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Shows the board, one item per platform of the display list in its order. A pick goes to the
     * board listener when one is set, otherwise this action is shared to the picked platform.
     */
    public void open() {
        final SnsPlatform[] entries = new SnsPlatform[displayList.length];
        String[] words = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new SnsPlatform(displayList[i]);
            words[i] = entries[i].showWord;
        }
        new AlertDialog.Builder(activity)
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform picked = entries[which];
                        if (boardListener != null) {
                            boardListener.onclick(picked, picked.platform);
                        } else {
                            platform = picked.platform;
                            share();
                        }
                    }
                })
                .show();
    }

    public void share() {
        Log.i("ShareAction", "share to " + platform + ": title=" + title + ", text=" + text
                + ", url=" + targetUrl + ", media=" + media);
        final SHARE_MEDIA sentTo = platform;
        final UMShareListener listener = callback;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(sentTo);
                }
            });
        }
    }
}
