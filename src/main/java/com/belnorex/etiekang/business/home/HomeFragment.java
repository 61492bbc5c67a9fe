/*
 * Shows a home screen that, for a logged-in user, searches for nearby Bluetooth devices through a
 * bound BluetoothService and places up to five results around a radar animation. initData binds
 * the service once the views exist. onServiceConnected then stores the IBluetoothService and
 * registers mBleListener, whose callbacks that touch views move their work onto the main thread
 * through mHandler or runOnUiThread. search() disables the button, starts the radar and posts a 10
 * s timeout. A non-empty result cancels the timeout and fills the slots, while an empty result or
 * the timeout shows a dialog that rebinds the service and re-enables the button.
 */
package com.belnorex.etiekang.business.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldarix.bluetooth.BluetoothService;
import com.eldarix.bluetooth.IBluetoothService;
import com.eldarix.bluetooth.IBluetoothServiceListener;
import com.guo.duoduo.library.RadarScanView;
import com.guo.duoduo.library.RippleView;
import com.belnorex.common.manager.SPManager;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.business.home.view.DialogSkinCareTipActivity;
import com.belnorex.etiekang.business.home.view.SkinCareActivity;
import com.belnorex.etiekang.business.loginregister.view.activity.LoginActivity;

import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int CODE_FOR_ACCESS_COARSE_LOCATION = 1;
    public View rootView;

    @Bind(R.id.tv_home_help_tip)
    TextView tvHomeHelpTip;
    @Bind(R.id.tv_home_weather_tip)
    TextView tvHomeWeatherTip;
    @Bind(R.id.btn_home_search)
    Button btnHomeSearch;
    @Bind(R.id.tv_home_search_tip)
    TextView tvHomeSearchTip;

    /**
     * Radar animation started by search() and stopped on a search result or on the timeout.
     */
    @Bind(R.id.radarScanView)
    RadarScanView RadarScanView;
    // 中间
    LinearLayout llHomeBluetoothCenter;
    TextView tvHomeBluetoothCenter;
    RippleView ivHomeBluetoothCenter;
    // 左上
    LinearLayout llHomeBluetoothLeft;
    TextView tvHomeBluetoothLeft;
    RippleView ivHomeBluetoothLeft;
    // 右上
    LinearLayout llHomeBluetoothRight;
    TextView tvHomeBluetoothRight;
    RippleView ivHomeBluetoothRight;
    // 左下
    LinearLayout llHomeBluetoothLeftBottom;
    TextView tvHomeBluetoothLeftBottom;
    RippleView ivHomeBluetoothLeftBottom;
    // 右下
    LinearLayout llHomeBluetoothRightBottom;
    TextView tvHomeBluetoothRightBottom;
    RippleView ivHomeBluetoothRightBottom;

    /**
     * Set only through setPresenter, which ignores null.
     */
    private HomePresenter mPresenter;
    /**
     * The host activity, set in onCreate; it binds and unbinds the service, so it must be set
     * before initData runs.
     */
    protected Context context;
    /**
     * Last strength reported by onDeviceOperStrength; 0 until the first report arrives.
     */
    int mCurrentStrength = 0;
    /**
     * Five result slots filled by initData in the order center, top left, top right, bottom left,
     * bottom right, so the first device found lands in the center slot.
     */
    SearchResultView[] mSearchResult = new SearchResultView[5];
    String mActiveDevice;
    String TAG = "HomeFragment";
    /**
     * The search timeout message code: search() posts it and the result callback cancels it.
     */
    private static final int SEARCH_TIME_OUT = 1;
    /**
     * The no-arg Handler uses the Looper of the thread that builds the fragment; the timeout
     * message and the posted toast run there.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_TIME_OUT:
                {
                    RadarScanView.stopScan();
                    new AlertDialog.Builder(getContext())
                            .setMessage("搜索超时，请重试")
                            .setTitle("提示")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.e(TAG, "rebind");
                                    // Unbinding and binding again gives a new connection, and
                                    // onServiceConnected then registers mBleListener on it again.
                                    context.unbindService(mConnect);
                                    context.bindService(new Intent(context, BluetoothService.class), mConnect, Context.BIND_AUTO_CREATE);
                                    btnHomeSearch.setBackgroundResource(R.drawable.shape_btn_search);
                                    btnHomeSearch.setText("重新搜索");
                                    tvHomeSearchTip.setText(getString(R.string.home_search_tip));
                                    btnHomeSearch.setClickable(true);
                                }
                            })
                            .show();
                    break;
                }
            }
        }
    };
    //绑定服务连接
    ServiceConnection mConnect = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "onServiceConnected");
            // Turns the binder into the service interface; until this runs mBluetoothService is
            // null and search() only shows a toast.
            mBluetoothService = IBluetoothService.Stub.asInterface(service);
            try {
                // Without this registration no search results or state changes reach the fragment.
                mBluetoothService.registerBluetoothServiceListener(mBleListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // 断开连接时被调用。
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    };
    private IBluetoothService mBluetoothService;
    /**
     * Callbacks from the service, most of which only log. Those that change views post the work to
     * the main thread first.
     */
    private final IBluetoothServiceListener mBleListener = new IBluetoothServiceListener.Stub() {

        @Override
        public void orderSendResult(String result) throws RemoteException {
            Log.e(TAG, "orderSendResult");
        }

        @Override
        public void onDeviceOperStrength(int strength) throws RemoteException {
            // Stored in mCurrentStrength for later use; nothing else here reacts to it.
            mCurrentStrength = strength;
            Log.e(TAG, "onDeviceOperStrength");
            Log.e(TAG, mActiveDevice + " strength " + strength);
        }

        @Override
        public void onBluetoothStateChange(int state) throws RemoteException {
            Log.e(TAG, "onBluetoothStateChange");
        }

        @Override
        public void onBluetoothServiceStateChange(int state) throws RemoteException {
            Log.e(TAG, "onBluetoothServiceStateChange");
            // Only state 5 reaches the UI; every other value, including 1 and 2, is only logged.
            switch (state) {
                //蓝牙已连接
                case 1:
                    Log.e(TAG, "CEtkServiceState.BleConnected");
                    Log.e(TAG, mActiveDevice + " connected");
                    break;
                //蓝牙已断开
                case 2:
                    Log.e(TAG, "CEtkServiceState.BleDisConnected");
                    break;
                //服务异常
                case 5:
                    Log.e(TAG, "CEtkServiceState.ServiceException");
                    // A binder thread has no Looper for a toast, so it is shown on the main thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "服务获取异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
        }

        @Override
        public void onBluetoothSearchResult(final List<String> devices) throws RemoteException {
            Log.e(TAG, "onBluetoohSearchResult");
            // A result arrived in time, so cancel the 10 s timeout posted by search().
            mHandler.removeMessages(SEARCH_TIME_OUT);
            RadarScanView.stopScan();

            // Results are drawn only for a logged-in user (non-empty userToken) and a non-empty
            // list. Otherwise the timeout is handled at once, which offers a new search.
            if (!SPManager.getString(getContext(), "userToken", "").equals("") && devices != null && devices.size() > 0) {
                // Views may only be changed on the main thread, so the update is posted there;
                // devices is final so the runnable can use it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides all five slots first, so slots from an earlier search don't stay
                        // visible when fewer devices are found now.
                        clearResult();
                        mDeviceList = devices;
                        Log.e(TAG, "search " + devices.size() + " device");
                        tvHomeSearchTip.setText("发现" + devices.size() + "个设备，请点击设备进行连接");
                        btnHomeSearch.setBackgroundResource(R.drawable.shape_btn_search);
                        btnHomeSearch.setText("重新搜索");
                        btnHomeSearch.setClickable(true);
                        int rand = 0;
                        // At most five devices are drawn, one per slot; with 7 devices the loop
                        // stops after i = 4 and the last two are not shown.
                        for (int i = 0; i < (mDeviceList.size() < 5 ? mDeviceList.size() : 5); i++) {
                            Log.e(TAG, mDeviceList.get(i));
                            // final so the click listener below keeps this device's full name, not
                            // the shortened label.
                            final String deviceName = mDeviceList.get(i);
                            // With rand at 0 each device i goes to slot i; the rule wraps i + rand
                            // above 4 back into 0..4, e.g. i = 3 and rand = 2 give slot 0.
                            int slot = i + rand > 4 ? i + rand - 5 : i + rand;
                            mSearchResult[slot].llWrapper.setVisibility(View.VISIBLE);
                            mSearchResult[slot].ivDevice.startRippleAnimation();
                            // Shows only the last 8 characters of the name; a shorter name is
                            // shown whole.
                            mSearchResult[slot].tvDeviceName.setText(deviceName.substring(Math.max(0, deviceName.length() - 8), deviceName.length()));

                            mSearchResult[slot].ivDevice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The token is read again at tap time; if it is empty,
                                    // LoginActivity opens instead of the device screen.
                                    if (SPManager.getString(getContext(), "userToken", "").equals("")) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, SkinCareActivity.class);
                                        // The full device name is passed on, not the 8-character
                                        // label.
                                        intent.putExtra("deviceName", deviceName);
                                        Log.e(TAG, "active device is " + deviceName);
                                        startActivity(intent);
                                        // Once a device is chosen, all slots and the tip are
                                        // cleared.
                                        clearResult();
                                        tvHomeSearchTip.setText("");
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                Log.e(TAG, "search no device");
                mHandler.sendEmptyMessage(SEARCH_TIME_OUT);
            }

        }

        @Override
        public void onBatteryStatus(int levels, int remainTime) throws RemoteException {
            Log.e(TAG, "onBatteryStatus");
        }

        @Override
        public void onBalanceResult(double XBalance, double YBalance) throws RemoteException {
            Log.e(TAG, "onBalanceResult");
        }

        @Override
        public void feedBackResult(String order) throws RemoteException {
            Log.e(TAG, "feedBackResult");
            Log.e(TAG, "result:" + order);
        }

        @Override
        public void checkTheSaveData(int countID, long dataCount) throws RemoteException {
            Log.e(TAG, "checkTheSaveData");
        }

        @Override
        public void onWorkStatus(int work, int workTime, int workStrength) throws RemoteException {
            Log.e(TAG, "onWorkStatus");
            Log.e(TAG, mActiveDevice + "  " + work + "," + "运行时间：" + workTime + ",运行强度：" + workStrength);
        }

        @Override
        public void checkTheVersion(String deviceType) throws RemoteException {
            Log.e(TAG, "checkTheVersion");
        }

        @Override
        public void checkDeviceWorkTimeResult(int result, int workTime) throws RemoteException {
            Log.e(TAG, "checkDeviceWorkTimeResult");
        }

        @Override
        public void resetDeviceResult(boolean result) throws RemoteException {
            Log.e(TAG, "resetDeviceResult");
        }
    };
    /**
     * Last non-empty result list, set on the main thread in onBluetoothSearchResult and emptied by
     * search().
     */
    List<String> mDeviceList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and slot views that initData uses are
        // already set.
        initData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = initView(inflater);
        // initView must run first, since ButterKnife looks up the annotated fields inside the same
        // root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public static HomeFragment getInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    /**
     * Stores title in the arguments under the "TITLE" key.
     */
    public static HomeFragment getInstance(String title) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * 初始化视图界面
     */
    protected View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout params of the XML root are not applied. The
        // fifteen slot views are found here by hand, and initData groups them into mSearchResult.
        View rootView = inflater.inflate(R.layout.fragment_home_start, null);
        llHomeBluetoothCenter = (LinearLayout) rootView.findViewById(R.id.ll_home_bluetooth_center);
        llHomeBluetoothLeft = (LinearLayout) rootView.findViewById(R.id.ll_home_bluetooth_left);
        llHomeBluetoothRight = (LinearLayout) rootView.findViewById(R.id.ll_home_bluetooth_right);
        llHomeBluetoothLeftBottom = (LinearLayout) rootView.findViewById(R.id.ll_home_bluetooth_left_bottom);
        llHomeBluetoothRightBottom = (LinearLayout) rootView.findViewById(R.id.ll_home_bluetooth_right_bottom);
        tvHomeBluetoothCenter = (TextView) rootView.findViewById(R.id.tv_home_bluetooth_center);
        tvHomeBluetoothLeft = (TextView) rootView.findViewById(R.id.tv_home_bluetooth_left);
        tvHomeBluetoothRight = (TextView) rootView.findViewById(R.id.tv_home_bluetooth_right);
        tvHomeBluetoothLeftBottom = (TextView) rootView.findViewById(R.id.tv_home_bluetooth_left_bottom);
        tvHomeBluetoothRightBottom = (TextView) rootView.findViewById(R.id.tv_home_bluetooth_right_bottom);
        ivHomeBluetoothCenter = (RippleView) rootView.findViewById(R.id.iv_home_bluetooth_center);
        ivHomeBluetoothLeft = (RippleView) rootView.findViewById(R.id.iv_home_bluetooth_left);
        ivHomeBluetoothRight = (RippleView) rootView.findViewById(R.id.iv_home_bluetooth_right);
        ivHomeBluetoothLeftBottom = (RippleView) rootView.findViewById(R.id.iv_home_bluetooth_left_bottom);
        ivHomeBluetoothRightBottom = (RippleView) rootView.findViewById(R.id.iv_home_bluetooth_right_bottom);
        return rootView;
    }

    /**
     * 初始化类变量，绑定服务
     */
    protected void initData(Bundle savedInstanceState) {
        // Resets the tip and button text to their string resources each time the view is set up.
        tvHomeSearchTip.setText(getString(R.string.home_search_tip));
        btnHomeSearch.setText(getString(R.string.home_search));
        mSearchResult[0] = new SearchResultView(llHomeBluetoothCenter, tvHomeBluetoothCenter, ivHomeBluetoothCenter);
        mSearchResult[1] = new SearchResultView(llHomeBluetoothLeft, tvHomeBluetoothLeft, ivHomeBluetoothLeft);
        mSearchResult[2] = new SearchResultView(llHomeBluetoothRight, tvHomeBluetoothRight, ivHomeBluetoothRight);
        mSearchResult[3] = new SearchResultView(llHomeBluetoothLeftBottom, tvHomeBluetoothLeftBottom, ivHomeBluetoothLeftBottom);
        mSearchResult[4] = new SearchResultView(llHomeBluetoothRightBottom, tvHomeBluetoothRightBottom, ivHomeBluetoothRightBottom);
        Log.e(TAG, "bind service");
        // BIND_AUTO_CREATE creates the service if needed; the connection is reported back through
        // mConnect.
        context.bindService(new Intent(context, BluetoothService.class), mConnect, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the five @Bind fields to null through the view binder.
        ButterKnife.unbind(this);
    }

    public void showToast(String text) {
        Toast waterToast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        waterToast.setGravity(Gravity.CENTER, 0, 0);
        waterToast.show();
    }

    @OnClick({R.id.tv_home_help_tip, R.id.btn_home_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_help_tip: //护肤提示
                Intent intent = new Intent();
                intent.setClass(getActivity(), DialogSkinCareTipActivity.class);
                startActivity(intent);
                // Uses R.anim.activity_in_from_buttom as the enter animation and no exit
                // animation.
                getActivity().overridePendingTransition(R.anim.activity_in_from_buttom, 0);
                break;
            case R.id.btn_home_search:          //搜索

                // Without a stored userToken no search starts, and the login screen opens instead.
                if (SPManager.getString(getContext(), "userToken", "").equals("")) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    // From API 23 on, coarse location is a runtime permission; if it is missing,
                    // search() runs later from onRequestPermissionsResult once it is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permission = getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, CODE_FOR_ACCESS_COARSE_LOCATION);
                        } else {
                            search();
                        }
                    } else {
                        search();
                    }
                }
                break;
        }
    }

    private void clearResult() {
        // Needs initData to have filled all five entries of mSearchResult.
        for (SearchResultView item : mSearchResult) {
            item.llWrapper.setVisibility(View.INVISIBLE);
            item.ivDevice.stopRippleAnimation();
        }
    }

    private void search() {
        clearResult();
        RadarScanView.startScan();
        // The delayed message is queued on mHandler's Looper, so handleMessage runs on that thread
        // 10000 ms later unless a result removes it first.
        new Thread() {
            @Override
            public void run() {
                super.run();
                mHandler.sendEmptyMessageDelayed(SEARCH_TIME_OUT, 10000);
            }
        }.start();
        if (btnHomeSearch.getText().equals("重新搜索") || btnHomeSearch.getText().equals("搜索")) {
            btnHomeSearch.setText("正在搜索");
            tvHomeSearchTip.setText(getString(R.string.home_search_tip));
        }
        tvHomeSearchTip.setText("正在搜索中...");
        // The button stays disabled until a result is drawn or the timeout dialog is confirmed.
        btnHomeSearch.setBackgroundResource(R.drawable.shape_btn_skin_care_disabled);
        btnHomeSearch.setClickable(false);

        // Empties the previous result list; a null or empty list is left as it is.
        if (mDeviceList != null && mDeviceList.size() > 0)
            mDeviceList.clear();

        if (mBluetoothService != null) {
            Log.e(TAG, "search");
            try {
                // Drops any current device connection before starting a new search.
                mBluetoothService.disconnectDevice();
                mBluetoothService.searchDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "search error : " + e.getMessage());
            }
        } else {
            // With no connected service only this toast appears; the timeout posted above still
            // fires after 10 s, stops the radar and offers a retry.
            showToast("正在初始化，请重试");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so its dialog does not appear after the fragment is destroyed.
        mHandler.removeMessages(SEARCH_TIME_OUT);
        Log.e(TAG, "unbind service");
        if (mBluetoothService != null) {
            try {
                // Unregisters first so the service stops calling mBleListener before the
                // connection is released.
                mBluetoothService.unRegisterBluetoothServiceListener();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Pairs with the bindService call in initData.
        context.unbindService(mConnect);
    }

    public void setPresenter(HomePresenter mPresenter) {
        // A null presenter leaves the current one in place.
        if (mPresenter != null) {
            this.mPresenter = mPresenter;

        }
    }

    /**
     * One result slot: the wrapper is shown or hidden, the label shows the shortened device name,
     * and the ripple view animates and takes the tap.
     */
    static class SearchResultView {
        LinearLayout llWrapper;
        TextView tvDeviceName;
        RippleView ivDevice;

        public SearchResultView(LinearLayout ll, TextView tv, RippleView iv) {
            llWrapper = ll;
            tvDeviceName = tv;
            ivDevice = iv;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CODE_FOR_ACCESS_COARSE_LOCATION: {
                // Only one permission is requested with this code, so only index 0 is checked.
                // Empty arrays mean the request was interrupted, which grants nothing.
                if (permissions.length == 0 || !permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(getActivity(), "未能获得定位许可", Toast.LENGTH_SHORT).show();
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    search();
                } else {
                    Toast.makeText(getActivity(), "未能获得定位许可", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
