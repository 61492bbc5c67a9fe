/*
 * Binds to a Bluetooth service, connects to the device named in the launching intent and runs a
 * timed twelve-minute session on it, with a start command, strength steps of 8 and a status query.
 * Device callbacks arrive on binder threads and are posted to the UI thread. There, the start
 * feedback saves a start record, keeps the returned record id and starts a countdown that moves
 * through three four-minute phase animations. When the countdown ends, the record is closed with
 * the end time and strength, and a dialog offers going home or sharing through the share SDK.
 * Connection loss, a ten-second connect timeout and a single reconnect attempt are all routed
 * through a Handler on the main thread.
 */
package com.belnorex.etiekang.business.home.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldarix.bluetooth.BluetoothService;
import com.eldarix.bluetooth.IBluetoothService;
import com.eldarix.bluetooth.IBluetoothServiceListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.common.base.BaseActivity;
import com.belnorex.common.manager.SPManager;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.common.utils.NetWorkUtil;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.common.GetShareContentAfter;
import com.belnorex.etiekang.business.common.GetShareContentBefore;
import com.belnorex.etiekang.business.home.model.SkinRecordSaveAfterBean;
import com.belnorex.etiekang.business.home.model.SkinRecordSaveBeforeBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

import map.GetLocation;
import map.GetLocationListener;
import map.ModifyLocationListener;

import rx.Observable;

public class SkinCareActivity extends BaseActivity {

    Button btnStartSkinCare;
    RatingBar rbSkinCare;
    SimpleDraweeView ivProcess;
    Button btnAddStrength;
    Button btnReduceStrength;
    Button btnWorkStatus;
    TextView tvStrength;
    TextView tvTimer;
    LinearLayout llSkinCareStatu;
    ImageView ivSkinCarePurify, ivSkinCarePort, ivSkinCareSmoothing;
    LinearLayout llTitleBack;
    TextView tvTitle;
    DraweeController mController;
    RelativeLayout rlSkinCareButton;
    /**
     * Animation URIs for the three phases, in running order; getPeriod and checkPeriod choose
     * among them by the time left.
     */
    private static final String GIF_PATH_1 = "asset://com.belnorex.etiekang/bg_controlclean.gif";
    private static final String GIF_PATH_2 = "asset://com.belnorex.etiekang/bg_controlimport.gif";
    private static final String GIF_PATH_3 = "asset://com.belnorex.etiekang/bg_controlaffable.gif";
    private String mDeviceName;

    public static final String TAG = "SkinCareActivity";

    private IBluetoothService mBluetoothService;
    private ProgressDialog progressDialog;
    /**
     * Strength in device units. The buttons move it by 8 per rating star, so the rating range 0 to
     * 10 corresponds to 0 to 80; device reports overwrite it directly.
     */
    private int mCurrentStrength = 0;
    /**
     * Id of the open record, returned by the start save. It is also persisted under "recordId", so
     * a screen reopened onto a running device can still close that record in onFinish.
     */
    private String mRecordId;
    /**
     * Set when the countdown ends, so the disconnect that follows closes the session quietly
     * instead of offering a reconnect.
     */
    private boolean isFinish = false;
    /**
     * Seconds since the epoch, sent to the server as strings.
     */
    private long mStartTime, mEndTime;
    /**
     * Message codes for mHandler; the two timeout posts use a 10000 ms delay.
     */
    private final int RECONNECT_DEVICE_MSG = 1;
    private final int CLEAR_WINDOW_MSG = 2;
    private final int CONNECT_TIME_OUT = 3;
    private CountDownTimer timer;
    /**
     * 720000 ms, the full countdown for a fresh start. A resumed session counts down from this
     * minus the device's reported work time.
     */
    private int mTotalTime = 1000 * 60 * 12;
    /**
     * Minutes of each phase in running order. Partial sums of 8 and 4 minutes left give the phase
     * boundaries in getPeriod and checkPeriod, and mTotalTime equals their 12-minute total.
     */
    private int[] mPeriodTime = new int[]{4, 4, 4};
    /**
     * checkConnect is true from the service connecting until the next work status report, which
     * decides whether a running session is resumed. hasRestart lets the reconnect message connect
     * only once.
     */
    private boolean checkConnect = false, hasRestart = false;
    /**
     * The finish dialog, kept so onClickListener can dismiss it.
     */
    private AlertDialog ad;
    private LinearLayout ll_dialog_skin_care_finish;
    private Button btn_skin_care_finish_share, btn_home;
    /**
     * Text and link filled by getShareContent; they stay null if that request fails or has not
     * answered yet.
     */
    private String shareText, shareUrl;
    private GetLocation gl;
    /**
     * True from the device's start feedback until sharing is chosen or the device disconnects. It
     * blocks the back key and prevents a second start record.
     */
    private boolean isStart;
    /**
     * Written by the location callback; empty or null until a fix arrives, which feedBackResult
     * checks before saving.
     */
    public String longitude, latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores a record id left by an earlier run. It only matters when this screen resumes a
        // running session through onWorkStatus, because a fresh start feedback clears it.
        String id = SPManager.getString(this, "recordId", "");
        if (!TextUtils.isEmpty(id)) {
            mRecordId = id;
        }
        // Fresco must be set up before getPeriod or checkPeriod build their animation controllers.
        Fresco.initialize(this);
        getShareContent();

        mDeviceName = getIntent().getStringExtra("deviceName");
        Log.e(TAG, "device name is " + mDeviceName);
        // Shows the last 8 characters of the device name; for example, a 12-character name shows
        // characters 4 to 11. The name must be at least 8 long, and tvTitle must already be bound
        // by initView at this point.
        tvTitle.setText(mDeviceName.substring(mDeviceName.length() - 8, mDeviceName.length()));
        // Binding is asynchronous. All device work starts in mConnect.onServiceConnected, and
        // every button returns early until mBluetoothService is set.
        bindService(new Intent(this, BluetoothService.class), mConnect, BIND_AUTO_CREATE);

        // Location is requested only when a network is available; otherwise feedBackResult falls
        // back to fixed coordinates for the start record.
        if (NetWorkUtil.isNetWork(SkinCareActivity.this)) {
            gl = new GetLocation(new GetLocationListener(SkinCareActivity.this, new ModifyLocationListener() {
                @Override
                public void modifyUI() throws Exception {
                    //位置信息刷新之后在这里进行回调，然后更新相应的UI界面或者其他功能即可
                    Log.e("纬度：", gl.getLatityde());
                    Log.e("经度：", gl.getlongitude());
                    longitude = gl.getlongitude();
                    latitude = gl.getLatityde();
                    // Updates stop once a location exists, so the first fix received is the one
                    // kept.
                    if (gl.getLocation() != null) {
                        gl.stopLocation();
                    }
                }
            }), SkinCareActivity.this);

        } else {
            showToast("网络不可用，请检查网络");
        }
    }

    @Override
    public void initView() {
        // The layout is set first so the findViewById calls below resolve against it.
        setContentView(R.layout.activity_skin_care);
        llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        tvTitle = (TextView) findViewById(R.id.tv_unstart_skin_cate_bluetooth);
        llSkinCareStatu = (LinearLayout) findViewById(R.id.ll_skin_care_statu);
        rbSkinCare = (RatingBar) findViewById(R.id.rb_skin_care);
        btnStartSkinCare = (Button) findViewById(R.id.btn_start_skin_care);
        ivProcess = (SimpleDraweeView) findViewById(R.id.iv_process);
        tvStrength = (TextView) findViewById(R.id.tv_strength);
        btnAddStrength = (Button) findViewById(R.id.btn_add_strength);
        btnReduceStrength = (Button) findViewById(R.id.btn_reduce_strength);
        btnWorkStatus = (Button) findViewById(R.id.btn_work_status);
        // Idle picture, shown until updateUI switches the screen into running mode.
        ImageLoader.getInstance().loadImage(ivProcess, R.mipmap.bg_skin_care_unstart);
        tvTimer = (TextView) findViewById(R.id.tv_timer);

        // Non-cancelable connect progress. It is closed by the connected callback, by a disconnect
        // or by the connect timeout.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在连接设备...");
        progressDialog.setCancelable(false);
        ivSkinCarePurify = (ImageView) findViewById(R.id.iv_skin_care_purify);
        ivSkinCarePort = (ImageView) findViewById(R.id.iv_skin_care_port);
        ivSkinCareSmoothing = (ImageView) findViewById(R.id.iv_skin_care_smoothing);

        llTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnStartSkinCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the service has connected there is no device to start.
                if (mBluetoothService == null) {
                    return;
                }
                boolean result = false;
                // A RemoteException leaves result false, which sends the request down the
                // reconnect path.
                try {
                    result = mBluetoothService.isDeviceConnected();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (!result) {
                    Log.e(TAG, "device not connected,reconnect");
                    mHandler.sendEmptyMessage(RECONNECT_DEVICE_MSG);
                } else {
                    try {
                        Log.e(TAG, "starting " + mDeviceName);
                        // This only asks the device to start. The screen changes later, when the
                        // device's start feedback reaches feedBackResult.
                        mBluetoothService.controlDevice(true);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        btnAddStrength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBluetoothService == null) {
                    return;
                }
                try {
                    if (!mBluetoothService.isDeviceConnected()) {
                        Log.e(TAG, "device not connected,reconnect");
                        mHandler.sendEmptyMessage(RECONNECT_DEVICE_MSG);
                    } else {
                        // Each press raises the rating by 1 and the strength by 8. For example,
                        // from rating 3 (strength 24), one press gives rating 4 and strength 32.
                        if (rbSkinCare.getRating() < 10f) {
                            mCurrentStrength += 8;
                            rbSkinCare.setRating(rbSkinCare.getRating() + 1f);
                            tvStrength.setText("当前强度：" + rbSkinCare.getRating());
                            Log.e(TAG, "adjust add " + mDeviceName + " strength " +
                                    mCurrentStrength);
                        } else {
                            Toast.makeText(SkinCareActivity.this,
                                    "当前强度已达上限", Toast.LENGTH_SHORT).show();
                        }
                        // Sent in both branches, so at the upper limit the unchanged strength is
                        // sent again.
                        mBluetoothService.adjustStrength(mCurrentStrength);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        btnReduceStrength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBluetoothService == null) {
                    return;
                }
                try {
                    if (!mBluetoothService.isDeviceConnected()) {
                        Log.e(TAG, "device not connected,reconnect");
                        mHandler.sendEmptyMessage(RECONNECT_DEVICE_MSG);
                    } else {
                        // Unlike the add button, this one sends a value only when it actually
                        // changed.
                        if (rbSkinCare.getRating() > 0f) {
                            mCurrentStrength -= 8;
                            rbSkinCare.setRating(rbSkinCare.getRating() - 1f);
                            tvStrength.setText("当前强度：" + rbSkinCare.getRating());
                            Log.e(TAG, "adjust reduce " + mDeviceName + " strength " +
                                    mCurrentStrength);
                            mBluetoothService.adjustStrength(mCurrentStrength);
                        } else {
                            Toast.makeText(SkinCareActivity.this,
                                    "当前强度已达下限", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        btnWorkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, mDeviceName + " check status");
                if (mBluetoothService == null) {
                    return;
                }
                try {
                    // The device's answer arrives in onWorkStatus, which updates the strength and
                    // the rating.
                    mBluetoothService.checkStatus();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Builds the non-cancelable finish dialog. The layout background is given alpha 0 and the
     * window a transparent background, so only the layout's content shows. All three views share
     * onClickListener, and the dialog is kept in ad as well as returned.
     */
    public AlertDialog showFinishSkinCareDialog() {
        View dateTimeLayout = getLayoutInflater().inflate(
                R.layout.dialog_finish_skin_care, null);
        dateTimeLayout.getBackground().setAlpha(0);
        ll_dialog_skin_care_finish = (LinearLayout) dateTimeLayout.findViewById(R.id.ll_dialog_skin_care_finish);
        btn_skin_care_finish_share = (Button) dateTimeLayout.findViewById(R.id.btn_skin_care_finish_share);
        btn_home = (Button) dateTimeLayout.findViewById(R.id.btn_home);
        ll_dialog_skin_care_finish.setOnClickListener(onClickListener);
        btn_skin_care_finish_share.setOnClickListener(onClickListener);
        btn_home.setOnClickListener(onClickListener);
        ad = new AlertDialog.Builder(this,R.style.DialogTransparent).setView(dateTimeLayout).show();
        WindowManager.LayoutParams params = ad.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        ad.getWindow().setAttributes(params);
        ad.getWindow().setBackgroundDrawableResource(R.color.transparent);
        ad.setCancelable(false);
        return ad;
    }
    /**
     * Tapping the dialog panel or the home button stops the device, disconnects it and closes the
     * screen. The share button instead opens a share board for four platforms.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_home:
                case R.id.ll_dialog_skin_care_finish:
                    ad.dismiss();
                    try {
                        // Stops the device before disconnecting, while the link still exists to
                        // carry the command.
                        mBluetoothService.controlDevice(false);
                        mBluetoothService.disconnectDevice();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    finish();
                    break;
                case R.id.btn_skin_care_finish_share:
                    ad.dismiss();
                    // Cleared here because a cancelled or failed share leaves this screen open,
                    // and the back key must work again.
                    isStart = false;
                    // The app's launcher icon is used as the shared image.
                    final UMImage image = new UMImage(SkinCareActivity.this, R.mipmap.ic_launcher);
                    new ShareAction(SkinCareActivity.this)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    // The second ShareAction performs the share on the platform
                                    // chosen from the board, using the text and link from
                                    // getShareContent.
                                    new ShareAction(SkinCareActivity.this)
                                            .withText(shareText)
                                            .withMedia(image)
                                            .withTargetUrl(shareUrl)
                                            .withTitle("美丽时光")
                                            .setPlatform(share_media)
                                            .setCallback(new UMShareListener() {
                                                @Override
                                                public void onResult(SHARE_MEDIA platform) {
                                                    Log.e("onResult", "onResult");
                                                    try {
                                                        // A successful share ends the session the same way
                                                        // the home button does: stop the device, disconnect
                                                        // and close the screen.
                                                        mBluetoothService.controlDevice(false);
                                                        mBluetoothService.disconnectDevice();
                                                    } catch (RemoteException e) {
                                                        e.printStackTrace();
                                                    }

                                                    finish();
                                                    com.umeng.socialize.utils.Log.d("plat", "platform" + platform);
                                                    // Compares the platform's enum name, so a favourite
                                                    // save gets its own toast.
                                                    if (platform.name().equals("WEIXIN_FAVORITE")) {
                                                        Toast.makeText(SkinCareActivity.this, " 收藏成功啦", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(SkinCareActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA platform, Throwable t) {
                                                    // Error and cancel only show a toast; the screen
                                                    // stays open with the device still connected.
                                                    Toast.makeText(SkinCareActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                                                    if (t != null) {
                                                        com.umeng.socialize.utils.Log.e("throw", "throw:" + t.getMessage());
                                                    }
                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA platform) {
                                                    Toast.makeText(SkinCareActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
                                                }
                                            }).share();
                                }

                            }).open();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timeout still pending would otherwise build a dialog for an activity that has already
        // closed.
        mHandler.removeMessages(CONNECT_TIME_OUT);
        // A running countdown would end the session on this closed screen.
        if (timer != null) {
            timer.cancel();
        }

        // Unregisters before unbinding so the service stops calling this activity's listener; a
        // screen closed before the service connected has no listener there.
        if (mBluetoothService != null) {
            try {
                mBluetoothService.unRegisterBluetoothServiceListener();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Releases the binding made in onCreate through mConnect.
        unbindService(mConnect);
    }

    /**
     * Switches the screen into running mode for leftTime ms. It locks the start button, hides the
     * back title, picks the phase through getPeriod and replaces any running countdown, so only
     * one runs at a time. A fresh start passes 720000; a resume after 300 s of work passes 420000.
     */
    private void updateUI(long leftTime, int strength) {
        ImageLoader.getInstance().loadImage(ivProcess, "");
        btnStartSkinCare.setBackgroundResource(R.drawable.shape_btn_skin_care_disabled);
        llSkinCareStatu.setVisibility(View.VISIBLE);
        rbSkinCare.setVisibility(View.VISIBLE);
        tvStrength.setVisibility(View.VISIBLE);
        tvTimer.setVisibility(View.VISIBLE);
        // The back title is hidden while running; the back key itself is blocked through isStart
        // in onBackPressed.
        llTitleBack.setVisibility(View.INVISIBLE);
        btnStartSkinCare.setClickable(false);
        getPeriod(leftTime);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Ticks every 1000 ms. Each tick may switch the phase and refreshes the time text.
        timer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long l) {
                checkPeriod(l);
                // Splits the time left into minutes and seconds. For example, l = 425300 gives min
                // 7 and second 5. Taking minutes modulo one hour is enough for a 12-minute
                // session.
                long min = (l % (1000 * 60 * 60)) / (1000 * 60);
                long second = (l % (1000 * 60)) / 1000;
                tvTimer.setText("剩余时间：" + min + "\"" + second + "'");
            }

            @Override
            public void onFinish() {
                Log.e(TAG, "onFinish");
                // End time in seconds, matching mStartTime.
                mEndTime = System.currentTimeMillis() / 1000;

                // The record is closed only if an id exists, either from this session's start save
                // or restored from preferences for a resumed session.
                if (!TextUtils.isEmpty(mRecordId)) {
                    Log.e(TAG, "upload id " + mRecordId);
                    SkinRecordSaveBeforeBean beforeBean = new SkinRecordSaveBeforeBean();
                    beforeBean.setId(mRecordId);
                    beforeBean.setEnd(mEndTime + "");
                    // The strength at the moment the countdown ends is what gets recorded.
                    beforeBean.setInten(mCurrentStrength);
                    Observable<Object> resp = Api.getDefault().
                            finishCare(new Gson()
                                    .toJsonTree(beforeBean))
                            .compose(RxHelper.<Object>handleResult());
                    RxRetrofitCache.load(SkinCareActivity.this, "finishCare", 36000, resp, false)
                            .subscribe(new RxSubscribe<Object>(SkinCareActivity.this, "正在请求数据") {
                                @Override
                                protected void _onNext(Object response) {
                                    Log.e(TAG, "save care record success");
                                    // The stored id is cleared so a later screen does not close
                                    // this record again, and then the finish dialog is shown.
                                    SPManager.saveString(SkinCareActivity.this, "recordId", "");
                                    showFinishSkinCareDialog();
                                }

                                @Override
                                protected void _onCompleted() {

                                }

                                @Override
                                protected void _onError(String message) {
                                    Log.e(TAG, "save care record fail");
                                    // If the save fails, the screen closes without showing the
                                    // finish dialog.
                                    finish();
                                }
                            });
                } else {
                    new AlertDialog.Builder(SkinCareActivity.this)
                            .setMessage("未能记录结束时间")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            })
                            .show();
                }
                // Set before disconnecting, so the disconnect callback sees it and skips the
                // reconnect dialog.
                isFinish = true;
                try {
                    mBluetoothService.disconnectDevice();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };

        timer.start();
    }

    /**
     * Chooses the phase from the whole minutes left: 8 or more picks the first phase, 4 or more
     * the second, and below 4 the third. For example, 720000 gives 12 (first), 420000 gives 7
     * (second) and 200000 gives 3 (third). Minutes are truncated, so 479999 ms already counts as 7
     * and selects the second phase.
     */
    private void getPeriod(long leftTime) {
        long min = (leftTime % (1000 * 60 * 60)) / (1000 * 60);

        if (min >= (mPeriodTime[0] + mPeriodTime[1])) { //清洁
            mController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(GIF_PATH_1))
                    .setAutoPlayAnimations(true)
                    .build();
            ivProcess.setController(mController);
            ivSkinCarePurify.setImageResource(R.mipmap.icon_skin_care_purify_select);
            ivSkinCarePort.setImageResource(R.mipmap.icon_skin_care_port_unselect);
            ivSkinCareSmoothing.setImageResource(R.mipmap.icon_skin_care_soothing_unselect);
        } else if (min >= (mPeriodTime[0])) { //导入
            mController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(GIF_PATH_2))
                    .setAutoPlayAnimations(true)
                    .build();
            ivProcess.setController(mController);
            ivSkinCarePurify.setImageResource(R.mipmap.icon_skin_care_purify_unselect);
            ivSkinCarePort.setImageResource(R.mipmap.icon_skin_care_port_select);
            ivSkinCareSmoothing.setImageResource(R.mipmap.icon_skin_care_soothing_unselect);
        } else if (min >= 0) { //镇定
            mController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(GIF_PATH_3))
                    .setAutoPlayAnimations(true)
                    .build();
            ivProcess.setController(mController);
            ivSkinCarePurify.setImageResource(R.mipmap.icon_skin_care_purify_unselect);
            ivSkinCarePort.setImageResource(R.mipmap.icon_skin_care_port_unselect);
            ivSkinCareSmoothing.setImageResource(R.mipmap.icon_skin_care_soothing_select);
        }
    }

    /**
     * Runs on every tick and changes the phase only inside a one-second window just below each
     * boundary. With the default times, [479000, 480000) switches to the second phase and [239000,
     * 240000) to the third. Each window is one tick interval wide, so a running countdown lands in
     * it once; the first phase needs no switch here because getPeriod already set it.
     */
    private void checkPeriod(long leftTime) {
        Log.e(TAG, "check period " + leftTime);
        if (leftTime >= ((mPeriodTime[1] + mPeriodTime[2]) * 60 * 1000 - 1000) &&
                leftTime < ((mPeriodTime[1] + mPeriodTime[2]) * 60 * 1000)) {
            mController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(GIF_PATH_2))
                    .setAutoPlayAnimations(true)
                    .build();
            ivProcess.setController(mController);
            ivSkinCarePurify.setImageResource(R.mipmap.icon_skin_care_purify_unselect);
            ivSkinCarePort.setImageResource(R.mipmap.icon_skin_care_port_select);
            ivSkinCareSmoothing.setImageResource(R.mipmap.icon_skin_care_soothing_unselect);
        } else if (leftTime >= ((mPeriodTime[2] * 60 * 1000) - 1000) &&
                leftTime < ((mPeriodTime[2]) * 60 * 1000)) {
            mController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(GIF_PATH_3))
                    .setAutoPlayAnimations(true)
                    .build();
            ivProcess.setController(mController);
            ivSkinCarePurify.setImageResource(R.mipmap.icon_skin_care_purify_unselect);
            ivSkinCarePort.setImageResource(R.mipmap.icon_skin_care_port_unselect);
            ivSkinCareSmoothing.setImageResource(R.mipmap.icon_skin_care_soothing_select);
        }
    }

    private void checkVersion(String deviceName) {
    }

    /**
     * While a session runs (isStart), the back key is ignored.
     */
    @Override
    public void onBackPressed() {
        if (!isStart)
            super.onBackPressed();
    }

    ServiceConnection mConnect = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.e(TAG, "service checkConnect ");
            // Wraps the binder in the service's interface; the buttons use this reference from now
            // on.
            mBluetoothService = IBluetoothService.Stub.asInterface(iBinder);
            try {
                // The listener is registered first so callbacks caused by the steps below reach
                // mBleListener.
                mBluetoothService.registerBluetoothServiceListener(mBleListener);
                Log.e(TAG, "init");
                // Any link the service already holds is dropped before connecting to this screen's
                // device.
                mBluetoothService.disconnectDevice();

                progressDialog.show();
                // Marks the next work status report as the first one after this connect, so
                // onWorkStatus can resume a session that is already running.
                checkConnect = true;
                // The thread only posts the delayed message; mHandler runs it on the main thread
                // 10000 ms later unless the connected callback removes it first.
                new Thread() {
                    public void run() {
                        super.run();
                        mHandler.sendEmptyMessageDelayed(CONNECT_TIME_OUT, 10000);
                    }
                }.start();

                Log.e(TAG, "connecting " + mDeviceName);
                // The outcome arrives through onBluetoothServiceStateChange.
                mBluetoothService.connectDevice(mDeviceName);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "init error " + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only logs; mBluetoothService keeps its old reference.
            Log.e(TAG, "onServiceDisconnected ");
        }
    };

    /**
     * Callbacks from the service run on binder threads, so every callback that touches views or
     * session state posts that work with runOnUiThread.
     */
    private final IBluetoothServiceListener mBleListener = new IBluetoothServiceListener.Stub() {
        @Override
        public void onBluetoothStateChange(int flag) throws RemoteException {
            Log.e(TAG, "onBluetoothStateChange");
            // Adapter state codes; this screen only logs them.
            switch (flag) {
                case 1:
                    Log.e(TAG, "CEtkBlueToothState.BlePoweredOff");
                    Log.e(TAG, mDeviceName + " power off");
                    break;
                case 0:
                    Log.e(TAG, "CEtkBlueToothState.BlePoweredOn");
                    Log.e(TAG, mDeviceName + " power on");
                    break;
                case 4:
                    Log.e(TAG, "CEtkBlueToothState.BleException");
                    break;
                case 2:
                    Log.e(TAG, "CEtkBlueToothState.BleInitException");
                    break;
                case 3:
                    Log.e(TAG, "CEtkBlueToothState.BleNotSupport");
                    Log.e(TAG, mDeviceName + " power off");
                    break;
            }
        }

        @Override
        public void onBatteryStatus(int level, int charging) throws RemoteException {
            Log.e(TAG, "onBatteryStatus");
        }

        @Override
        public void checkTheVersion(String version) throws RemoteException {
            Log.e(TAG, "checkTheVersion");
        }

        @Override
        public void onBalanceResult(double xBalance, double yBalance) throws RemoteException {
            Log.e(TAG, "onBalanceResult");
        }

        @Override
        public void resetDeviceResult(boolean flag) throws RemoteException {
            Log.e(TAG, "resetDeviceResult");
        }

        @Override
        public void onBluetoothSearchResult(List<String> list) throws RemoteException {
            Log.e(TAG, "onBluetoohSearchResult");
            // Search results are only logged, since this screen connects by name.
            if (list != null && list.size() > 0) {
                Log.e(TAG, "search " + list.size() + " device");
            } else {
                Log.e(TAG, "search no device");
            }
        }

        @Override
        public void onBluetoothServiceStateChange(int flag) throws RemoteException {
            Log.e(TAG, "onBluetoothServiceStateChange");
            // Handles three service states: 1 means connected, 2 disconnected and 5 a service
            // exception. Any other code is ignored.
            switch (flag) {
                case 1:
                    Log.e(TAG, "CEtkServiceState.BleConnected");
                    Log.e(TAG, mDeviceName + " connected");
                    // A successful connect cancels the pending timeout and closes the progress
                    // dialog.
                    mHandler.removeMessages(CONNECT_TIME_OUT);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                    break;
                case 2:
                    Log.e(TAG, "CEtkServiceState.BleDisConnected");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stops the countdown and clears isStart, so the back key works again
                            // and a later start feedback saves a new record.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            isStart = false;

                            // The timeout is removed only while progress is showing, which is the
                            // connecting case.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.hide();
                                mHandler.removeMessages(CONNECT_TIME_OUT);
                            }

                            btnStartSkinCare.setBackgroundResource(R.drawable.shape_btn_skin_care);
                            llSkinCareStatu.setVisibility(View.INVISIBLE);
                            rbSkinCare.setVisibility(View.INVISIBLE);
                            tvStrength.setVisibility(View.INVISIBLE);
                            tvTimer.setVisibility(View.INVISIBLE);
                            btnStartSkinCare.setClickable(true);

                            // After a completed session isFinish is true and no dialog appears.
                            // Otherwise the user chooses between reconnecting, which goes through
                            // RECONNECT_DEVICE_MSG and its one-attempt rule, and closing the
                            // screen.
                            if (!isFinish) {
                                new AlertDialog.Builder(SkinCareActivity.this)
                                        .setMessage("连接断开,请重试")
                                        .setTitle("提示")
                                        .setPositiveButton("重连", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                mHandler.sendEmptyMessage(RECONNECT_DEVICE_MSG);
                                                progressDialog.show();
                                            }
                                        })
                                        .setNegativeButton("结束", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        }
                    });
                    break;
                case 5:
                    Log.e(TAG, "CEtkServiceState.ServiceException");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SkinCareActivity.this, "服务获取异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
        }

        @Override
        public void onDeviceOperStrength(final int strength) throws RemoteException {
            Log.e(TAG, "onDeviceOperStrength");
            // The value the device reports replaces the local one and the rating, so the next +/-
            // step starts from it. This runs on a binder thread, so the change is posted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCurrentStrength = strength;
                    // The rating is strength divided by 8, so a reported strength of 40 gives 5.0.
                    rbSkinCare.setRating((float) strength / 8);
                    tvStrength.setText("当前强度：" + rbSkinCare.getRating());
                }
            });
            Log.e(TAG, mDeviceName + " strength " + strength);
        }

        @Override
        public void orderSendResult(String result) throws RemoteException {
            Log.e(TAG, "orderSendResult");
        }

        @Override
        public void feedBackResult(final String feedback) throws RemoteException {
            Log.e(TAG, "feedBackResult");
            Log.e(TAG, "result:" + feedback);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A start is recognized when no session is running and the feedback contains
                    // the text "06 FF". Repeated feedback is ignored while isStart stays true.
                    if (!isStart && !TextUtils.isEmpty(feedback) && feedback.contains("06 FF")) {
                        isStart = true;
                        llTitleBack.setVisibility(View.INVISIBLE);
                        Log.e(TAG, "device " + mDeviceName + " is start");
                        // Start time in seconds, sent as a string in the record.
                        mStartTime = System.currentTimeMillis() / 1000;
                        // An earlier session's id must not receive this session's end.
                        mRecordId = null;

                        // Fixed coordinates are used when no location has arrived.
                        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                            longitude = "120.15";
                            latitude = "30.28";
                        }

                        SkinRecordSaveBeforeBean skinRecordSaveBeforeBean = new SkinRecordSaveBeforeBean();
                        skinRecordSaveBeforeBean.setStart(mStartTime + "");
                        skinRecordSaveBeforeBean.setLati(latitude + "");
                        skinRecordSaveBeforeBean.setLongi(longitude + "");
                        // The device name is sent through seteId.
                        skinRecordSaveBeforeBean.seteId(mDeviceName);
                        Observable<SkinRecordSaveAfterBean> resp = Api.getDefault().
                                saveCareRecord(new Gson()
                                        .toJsonTree(skinRecordSaveBeforeBean))
                                .compose(RxHelper.<SkinRecordSaveAfterBean>handleResult());
                        RxRetrofitCache.load(SkinCareActivity.this, "saveCareRecord_1", 36000, resp, false)
                                .subscribe(new RxSubscribe<SkinRecordSaveAfterBean>(SkinCareActivity.this, "正在请求数据") {
                                    @Override
                                    protected void _onNext(SkinRecordSaveAfterBean response) {
                                        Log.e(TAG, "finish care success");
                                        // The id is kept both in memory and in preferences;
                                        // onFinish uses it to close the record.
                                        mRecordId = response.getID();
                                        SPManager.saveString(SkinCareActivity.this, "recordId", mRecordId);
                                    }

                                    @Override
                                    protected void _onCompleted() {

                                    }

                                    @Override
                                    protected void _onError(String message) {
                                        Log.e(TAG, "finish care fail");
                                        Toast.makeText(SkinCareActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                                    }
                                });
                        // The countdown starts at once and does not wait for the save. If the save
                        // fails, mRecordId stays empty and the end is not recorded.
                        updateUI(mTotalTime, 0);
                    }
                }
            });
        }

        @Override
        public void checkTheSaveData(int remainingTime, long timeStamp) throws RemoteException {
            Log.e(TAG, "checkTheSaveData");
        }

        @Override
        public void onWorkStatus(final int deviceState, final int worktime, final int strength) throws RemoteException {
            Log.e(TAG, "onWorkStatus");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "checkConnect is " + checkConnect);
                    Log.e(TAG, mDeviceName + "device state " + deviceState + ",work time：" + worktime + ",strength：" + strength);
                    mCurrentStrength = strength;
                    rbSkinCare.setRating((float) strength / 8);
                    tvStrength.setText("当前强度：" + rbSkinCare.getRating());

                    // Only the first report after a connect can resume a session, and only when
                    // the device state is nonzero. The countdown then restarts from 720000 minus
                    // worktime seconds in ms; for example, worktime 300 gives 420000, which is 7
                    // minutes in the second phase. checkConnect is cleared after any report.
                    if (checkConnect && deviceState != 0) {
                        Log.e(TAG, "reconnect");
                        updateUI(mTotalTime - (worktime * 1000), strength);
                    }
                    checkConnect = false;
                }
            });
        }

        @Override
        public void checkDeviceWorkTimeResult(int result, int workTime) throws RemoteException {
            Log.e(TAG, "checkDeviceWorkTimeResult");
        }
    };

    /**
     * Created with the activity on the main thread, so messages sent from worker or binder threads
     * are handled there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RECONNECT_DEVICE_MSG) {
                Log.e(TAG, "restart");
                // Only the first reconnect request connects. hasRestart is never cleared in this
                // class, so every later request shows a dialog that closes the screen.
                if (!hasRestart) {
                    hasRestart = true;
                    // Drops duplicate reconnect requests already queued, for example from repeated
                    // taps.
                    mHandler.removeMessages(RECONNECT_DEVICE_MSG);
                    try {
                        String device = mBluetoothService.getConnectBleDevice();
                        // Reconnects to the device the service reports as connected, or to this
                        // screen's device when the link is gone.
                        if (TextUtils.isEmpty(device)) {
                            device = mDeviceName;
                        }
                        if (!TextUtils.isEmpty(device)) {
                            // The dialog may already be showing, because the disconnect dialog's
                            // reconnect button shows it too.
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                            new Thread() {
                                public void run() {
                                    super.run();
                                    // The same ten-second timeout as the first connect.
                                    mHandler.sendEmptyMessageDelayed(CONNECT_TIME_OUT, 10000);
                                }
                            }.start();

                            mBluetoothService.connectDevice(device);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    new AlertDialog.Builder(SkinCareActivity.this)
                            .setMessage("重连超时，请重试")
                            .setTitle("提示")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            })
                            .show();
                }
            } else if (msg.what == CLEAR_WINDOW_MSG) {

            } else if (msg.what == CONNECT_TIME_OUT) {
                // A timeout closes the progress dialog and offers only one way out: closing the
                // screen.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                new AlertDialog.Builder(SkinCareActivity.this)
                        .setMessage("连接超时，请重试")
                        .setTitle("提示")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        })
                        .show();
            }
        }
    };


    /**
     * Called once from onCreate to fetch the share text and link. The result arrives
     * asynchronously, so a share started before it arrives, or after it failed, uses null text and
     * link.
     */
    private void getShareContent() {
        GetShareContentBefore getShareContentBefore = new GetShareContentBefore("3");
        JsonElement jsonElement = new Gson().toJsonTree(getShareContentBefore);
        Observable<GetShareContentAfter> fromNetwork = Api.getDefault().getShareContent(jsonElement).compose(RxHelper.<GetShareContentAfter>handleResult());
        RxRetrofitCache.load(this, "getShareContent", 36000, fromNetwork, false).subscribe(new RxSubscribe<GetShareContentAfter>(this, "正在请求数据") {
            @Override
            protected void _onNext(final GetShareContentAfter benefits) {
                shareText = benefits.share.text;
                shareUrl = benefits.share.actionUrl;
            }

            @Override
            protected void _onCompleted() {
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(SkinCareActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", message + "");
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK can complete shares that went
        // through other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
