/*
 * Subscriber base that turns each outcome into a plain message for the screen. onStart opens the
 * dialog, onError and onCompleted close it, and errors pass through messageOf before they reach
 * _onError. Subclasses implement the three underscore callbacks.
 */
package com.belnorex.common.Net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Shows a progress dialog with the message while the request runs (when the context is an Activity) and
 * hands the outcome to _onNext, _onError and _onCompleted.
 */
public abstract class RxSubscribe<T> extends Subscriber<T> {

    private final Context mContext;
    private final String msg;
    private ProgressDialog dialog;

    public RxSubscribe(Context context, String msg) {
        this.mContext = context;
        this.msg = msg;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For a non-Activity context or a finishing Activity no dialog is shown, so dialog stays
        // null and dismiss does nothing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = ProgressDialog.show(mContext, null, msg, true, true);
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        _onError(messageOf(e));
    }

    @Override
    public void onCompleted() {
        dismiss();
        _onCompleted();
    }

    /**
     * Setting the field to null makes a second call harmless, for example onError after the dialog
     * was already closed.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * For an HTTP error status the server's JSON body is read and its "message" field is returned,
     * so {"message":"bad code"} gives "bad code". A missing body, non-JSON text or an absent field
     * falls back to the status message. Any other error gives its own message, or the text "null"
     * when it has none.
     */
    private static String messageOf(Throwable e) {
        if (e instanceof HttpException) {
            try {
                JsonObject body = new JsonParser().parse(((HttpException) e).response().errorBody().string())
                        .getAsJsonObject();
                return body.get("message").getAsString();
            } catch (Exception ignored) {
                return ((HttpException) e).message();
            }
        }
        return String.valueOf(e.getMessage());
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    protected abstract void _onCompleted();
}
