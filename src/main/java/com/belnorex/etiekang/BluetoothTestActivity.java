/*
 * Manual test screen that binds a Bluetooth service over AIDL and drives it through seven buttons:
 * bind, disconnect and unbind, search, connect, read strength, and raise or lower strength.
 * Commands go from a button through the IBluetoothService proxy. Results come back asynchronously
 * through mBleListener, which is registered as soon as the binding connects. The listener fills
 * deviceList and currentStrength, which the connect and strength buttons then use, so a search
 * must report devices before connect does anything. Most outcomes are only logged; two callbacks
 * show toasts on the UI thread.
 */
package com.belnorex.etiekang;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.eldarix.bluetooth.BluetoothService;
import com.eldarix.bluetooth.IBluetoothService;
import com.eldarix.bluetooth.IBluetoothServiceListener;

import java.util.List;

public class BluetoothTestActivity extends AppCompatActivity {

    Button btnStart, btnStop, btnSearch, btnConnect, btnGetStrength, btnAddStrength, btnMinusStrength;
    /**
     * Last nonempty search result, written by onBluetoothSearchResult; connect always takes its
     * first entry.
     */
    List<String> deviceList;
    /**
     * Device id chosen by connect; until then it is null, and the log lines print "null".
     */
    String activeDevice;
    /**
     * Base value that add and minus step by 8. It starts at 0, is replaced whenever the device
     * reports its strength, and has no bounds applied here.
     */
    int currentStrength = 0;
    String TAG = "BluetoothTest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_test);

        btnStart = (Button) findViewById(R.id.btn_start);
        btnStop = (Button) findViewById(R.id.btn_stop);
        btnSearch = (Button) findViewById(R.id.btn_search);
        btnConnect = (Button) findViewById(R.id.btn_connect);
        btnGetStrength = (Button) findViewById(R.id.btn_get_strength);
        btnAddStrength = (Button) findViewById(R.id.btn_add_strength);
        btnMinusStrength = (Button) findViewById(R.id.btn_minus_strength);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "bind service");
                // Stores whether the binding was requested; mBluetoothService is set later, only
                // when onServiceConnected runs, so the other buttons do nothing until then.
                bound = bindService(new Intent(BluetoothTestActivity.this, BluetoothService.class), mConnect, Context.BIND_AUTO_CREATE);
            }
        });

        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to stop before start has connected, or after an earlier stop.
                if (mBluetoothService == null || !bound) {
                    return;
                }
                try {
                    Log.e(TAG, activeDevice + " disconnect");
                    // The device is disconnected before unbinding, while the proxy is still bound;
                    // the listener stays registered until onDestroy.
                    mBluetoothService.disconnectDevice();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "unbind service");
                unbindService(mConnect);
                bound = false;
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "search");
                // Search results arrive later through onBluetoothSearchResult, not from this call.
                if (mBluetoothService == null) {
                    return;
                }
                try {
                    mBluetoothService.searchDevice();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "search error : " + e.getMessage());
                }
            }
        });

        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connect has no mBluetoothService check; it relies on deviceList, which only a
                // listener callback fills after the service has connected.
                if(deviceList != null && deviceList.size()>0){
                    try {
                        activeDevice = deviceList.get(0);
                        Log.e(TAG, "Connecting " +activeDevice);
                        mBluetoothService.connectDevice(activeDevice);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "Connect error : " + e.getMessage());
                    }
                }
            }
        });

        btnGetStrength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBluetoothService == null) {
                    return;
                }
                try {
                    Log.e(TAG, "get " + activeDevice + " strength");
                    // The value is not returned here; it arrives in onDeviceOperStrength, which
                    // also overwrites currentStrength.
                    mBluetoothService.getOperStrength();
                } catch (RemoteException e) {
                    Log.e(TAG, "get " + activeDevice + " strength error : " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        btnAddStrength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBluetoothService == null) {
                    return;
                }
                try {
                    // Steps the local value by 8 before sending it, e.g. 0 becomes 8, then 16; if
                    // the call fails, the local value has already changed.
                    currentStrength += 8;
                    Log.e(TAG, "adjust " + activeDevice + " strength " + currentStrength);
                    mBluetoothService.adjustStrength(currentStrength);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        btnMinusStrength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBluetoothService == null) {
                    return;
                }
                try {
                    // Steps down by 8 with no lower bound here, so from 0 it sends -8.
                    currentStrength -= 8;
                    Log.e(TAG, "adjust " + activeDevice + " strength " + currentStrength);
                    mBluetoothService.adjustStrength(currentStrength);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener before unbinding, so no callbacks reach this destroyed
        // activity. Only a connection that start made and stop did not release is unbound here.
        if (mBluetoothService != null) {
            try {
                mBluetoothService.unRegisterBluetoothServiceListener();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (bound) {
            unbindService(mConnect);
        }
    }

    /**
     * Null until onServiceConnected, and it keeps its last value after stop or a lost connection.
     */
    private IBluetoothService mBluetoothService;
    /** True from start until stop or destroy releases the binding. */
    private boolean bound;

    ServiceConnection mConnect = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            // Wraps the binder in the AIDL proxy, then registers the listener at once, so
            // callbacks start as soon as the binding is live.
            mBluetoothService = IBluetoothService.Stub.asInterface(binder);
            try {
                mBluetoothService.registerBluetoothServiceListener(mBleListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // A lost service connection changes nothing here; mBluetoothService and bound keep their
        // values.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Callbacks may arrive off the UI thread; they write fields that the click handlers read, and
     * the two that show toasts post them with runOnUiThread.
     */
    private final IBluetoothServiceListener mBleListener = new IBluetoothServiceListener.Stub() {
        @Override
        public void orderSendResult(String result) throws RemoteException {

        }

        @Override
        public void onDeviceOperStrength(int dataFromDevice) throws RemoteException {
            // Keeps the device's reported value, so the next add or minus steps from it.
            currentStrength = dataFromDevice;
            Log.e(TAG, "onDeviceOperStrength");
            Log.e(TAG, activeDevice + " strength " + dataFromDevice);
        }

        @Override
        public void onBluetoothStateChange(int newState) throws RemoteException {
            Log.e(TAG, "onBluetoothStateChange");
        }

        @Override
        public void onBluetoothServiceStateChange(int state) throws RemoteException {
            Log.e(TAG, "onBluetoothServiceStateChange");
            // 1: 已连接, 2: 已断开, 5: 服务异常
            switch (state) {
                case 1:
                    Log.e(TAG, "CEtkServiceState.BleConnected");
                    Log.e(TAG,activeDevice+" connected");
                    break;
                case 2:
                    Log.e(TAG, "CEtkServiceState.BleDisConnected");
                    break;
                case 5:
                    Log.e(TAG, "CEtkServiceState.ServiceException");
                    break;
            }
        }

        @Override
        public void onBluetoothSearchResult(List<String> deviceIds) throws RemoteException {
            Log.e(TAG, "onBluetoohSearchResult");
            // A null or empty result keeps the previous deviceList, so connect can still use
            // devices from an earlier search.
            if (deviceIds!=null && deviceIds.size()>0){
                deviceList = deviceIds;
                Log.e(TAG, "search " + deviceList.size() + " device");
                for (String deviceId:deviceIds) {
                    Log.e(TAG,deviceId);
                }
            }else
                Log.e(TAG, "search no device");

        }

        @Override
        public void onBatteryStatus(int rsoc, int charging) throws RemoteException {
            Log.e(TAG, "onBatteryStatus");
        }

        @Override
        public void onBalanceResult(double xBalance, double yBalance) throws RemoteException {
            Log.e(TAG, "onBalanceResult");
        }

        @Override
        public void feedBackResult(String feedback) throws RemoteException {
            Log.e(TAG, "feedBackResult");
            Log.e(TAG, "result:" + feedback);
        }

        @Override
        public void checkTheSaveData(int count, long timeStamp) throws RemoteException {
            Log.e(TAG, "checkTheSaveData");
        }

        @Override
        public void onWorkStatus(int status, int runTime, int runStrength) throws RemoteException {
            Log.e(TAG, "onWorkStatus");
            Log.e(TAG,activeDevice+"  "+status + ",运行时间："+runTime+",运行强度："+runStrength);
        }

        @Override
        public void checkTheVersion(String version) throws RemoteException {
            Log.e(TAG, "checkTheVersion");
        }

        @Override
        public void checkDeviceWorkTimeResult(final int result, final int workTime) throws RemoteException {
            Log.e(TAG, "checkDeviceWorkTimeResult");
            // The toast is posted to the UI thread because this callback may run elsewhere; result
            // 0 takes the success toast with workTime in minutes, and any other value takes the
            // failure toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(result == 0){
                        Toast.makeText(BluetoothTestActivity.this, "获取工作时长成功，工作时间 = " + workTime + "分钟",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(BluetoothTestActivity.this, "获取工作时长失败",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public void resetDeviceResult(final boolean success) throws RemoteException {
            Log.e(TAG, "resetDeviceResult");
            // Posts to the UI thread in the same way; success chooses between the two toast texts.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(success){
                        Toast.makeText(BluetoothTestActivity.this, "设备初始化成功",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(BluetoothTestActivity.this, "设备初始化失败",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };
}
