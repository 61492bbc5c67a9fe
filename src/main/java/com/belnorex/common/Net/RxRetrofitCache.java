package com.belnorex.common.Net;

import android.content.Context;
import android.util.Log;

import com.belnorex.common.utils.MD5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Every call asks the network. A successful result is stored under its key for expireTime seconds in the
 * cache folder; when the request does not reach the server (an IOException) and forceRefresh is false, an
 * unexpired stored result is delivered instead. An answer from the server, an error status included, always
 * goes to the caller as it is. A failed store read or write never fails the request.
 */
public class RxRetrofitCache {

    private static final String TAG = "RxRetrofitCache";

    public static <T> Observable<T> load(Context context, String cacheKey, final long expireTime,
                                         Observable<T> fromNetwork, final boolean forceRefresh) {
        final File file = new File(context.getCacheDir(), "rxcache_" + MD5Utils.md5(cacheKey));
        return fromNetwork
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        save(file, result, expireTime);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable error) {
                        if (!forceRefresh && error instanceof IOException) {
                            T cached = read(file);
                            if (cached != null) {
                                return Observable.just(cached);
                            }
                        }
                        return Observable.error(error);
                    }
                });
    }

    private static void save(File file, Object result, long expireTime) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(System.currentTimeMillis() + expireTime * 1000);
            out.writeObject(result);
        } catch (Exception e) {
            Log.w(TAG, "cache write failed: " + e);
            file.delete();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (in.readLong() < System.currentTimeMillis()) {
                return null;
            }
            return (T) in.readObject();
        } catch (Exception e) {
            Log.w(TAG, "cache read failed: " + e);
            return null;
        }
    }
}
