// Stand-in for the device SDK: its Bluetooth service. The device cannot be had, so this service
// simulates two of them, "ETK-A1B2C3D4" and "ETK-9F8E7D6C". Commands run in order on one
// background thread, which also delivers every listener callback, as a binder thread would.
// Listeners are kept in order of registration: callbacks go to the latest, and unregistering drops
// the latest, so the one registered before it is served again (a session screen over the home tab).
// A scan takes 1 s and a connect 0.3 s of real time.
package com.eldarix.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BluetoothService extends Service {

    private static final String TAG = "BluetoothService";
    private static final List<String> DEVICES = Arrays.asList("ETK-A1B2C3D4", "ETK-9F8E7D6C");
    private static final long SCAN_MS = 1000;
    private static final long CONNECT_MS = 300;
    /** Highest strength the device takes: ten steps of 8. */
    private static final int MAX_STRENGTH = 80;
    private static final String FEEDBACK_STARTED = "AA 06 FF 01 55";
    private static final String FEEDBACK_STOPPED = "AA 06 00 00 55";

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Guarded by binder. */
    private final List<IBluetoothServiceListener> listeners = new ArrayList<>();
    /** Id of the connected device, null when none; the fields below are only used on the worker. */
    private volatile String connected;
    private boolean working;
    private long workStart;
    private int strength;

    private interface Report {
        void to(IBluetoothServiceListener l) throws RemoteException;
    }

    private final IBluetoothService.Stub binder = new IBluetoothService.Stub() {
        @Override
        public synchronized void registerBluetoothServiceListener(IBluetoothServiceListener l) {
            listeners.remove(l);
            listeners.add(l);
        }

        @Override
        public synchronized void unRegisterBluetoothServiceListener() {
            if (!listeners.isEmpty()) {
                listeners.remove(listeners.size() - 1);
            }
        }

        @Override
        public void searchDevice() {
            worker.execute(() -> {
                pause(SCAN_MS);
                report(l -> l.onBluetoothSearchResult(new ArrayList<>(DEVICES)));
            });
        }

        @Override
        public void connectDevice(final String deviceId) {
            worker.execute(() -> {
                pause(CONNECT_MS);
                if (!DEVICES.contains(deviceId)) {
                    report(l -> l.onBluetoothServiceStateChange(2));
                    return;
                }
                if (!deviceId.equals(connected)) {
                    working = false;
                }
                connected = deviceId;
                report(l -> l.onBluetoothServiceStateChange(1));
            });
        }

        /** Only a connection that exists is reported as dropped. */
        @Override
        public void disconnectDevice() {
            worker.execute(() -> {
                if (connected != null) {
                    connected = null;
                    working = false;
                    report(l -> l.onBluetoothServiceStateChange(2));
                }
            });
        }

        @Override
        public boolean isDeviceConnected() {
            return connected != null;
        }

        @Override
        public String getConnectBleDevice() {
            return connected;
        }

        @Override
        public void controlDevice(final boolean start) {
            onDevice(() -> {
                if (start && !working) {
                    workStart = SystemClock.elapsedRealtime();
                }
                working = start;
                report(l -> l.feedBackResult(start ? FEEDBACK_STARTED : FEEDBACK_STOPPED));
            });
        }

        @Override
        public void adjustStrength(final int value) {
            onDevice(() -> {
                strength = Math.max(0, Math.min(MAX_STRENGTH, value));
                reportStrength();
            });
        }

        @Override
        public void getOperStrength() {
            onDevice(() -> reportStrength());
        }

        @Override
        public void checkStatus() {
            onDevice(() -> {
                final int state = working ? 1 : 0;
                final int seconds = working ? (int) ((SystemClock.elapsedRealtime() - workStart) / 1000) : 0;
                final int current = strength;
                report(l -> l.onWorkStatus(state, seconds, current));
            });
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        worker.shutdownNow();
    }

    /** Runs a device command on the worker; with no device connected nothing answers. */
    private void onDevice(final Runnable command) {
        worker.execute(() -> {
            if (connected != null) {
                command.run();
            } else {
                Log.w(TAG, "no device connected");
            }
        });
    }

    private void reportStrength() {
        final int current = strength;
        report(l -> l.onDeviceOperStrength(current));
    }

    private void report(Report report) {
        IBluetoothServiceListener l;
        synchronized (binder) {
            l = listeners.isEmpty() ? null : listeners.get(listeners.size() - 1);
        }
        if (l == null) {
            return;
        }
        try {
            report.to(l);
        } catch (RemoteException e) {
            Log.e(TAG, "listener failed", e);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
