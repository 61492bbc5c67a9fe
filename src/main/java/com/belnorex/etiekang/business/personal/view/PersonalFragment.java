/*
 * Runs the user's profile page: avatar and cover images, the nickname, the cache size, an
 * unread-message marker, and entries that open other screens, share the app or log out. Views are
 * bound in onCreateView and cleared in onDestroyView, and onResume refreshes the nickname, cache
 * size, share content and unread state each time the page returns. Changing a picture passes
 * through a chain of callbacks. onClick records in ischange whether the avatar (true) or the cover
 * (false) is changing, and showChangeAvatarDialog starts the camera or the gallery.
 * onActivityResult optionally crops or compresses the picture. ChangePicToQiniu then uploads it
 * with a fetched token, and PublichAvater or PublichBgpic stores the resulting URL on the server
 * and in SPManager.
 */
package com.belnorex.etiekang.business.personal.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.common.manager.SPManager;
import com.belnorex.common.utils.CompressedImageUtil;
import com.belnorex.common.utils.FileUtil;
import com.belnorex.common.utils.HeadImageUtils;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.etiekang.MyApplication;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.common.GetShareContentAfter;
import com.belnorex.etiekang.business.common.GetShareContentBefore;
import com.belnorex.etiekang.business.loginregister.view.activity.LoginActivity;
import com.belnorex.etiekang.business.personal.model.GetUnreadMessageBean;
import com.belnorex.etiekang.business.personal.model.PublichAvaterBean;
import com.belnorex.etiekang.modle.QiniuBean;
import com.belnorex.etiekang.util.SDcardUtil;
import com.belnorex.etiekang.util.ThirdShareUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.Config;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class PersonalFragment extends Fragment {
    private static final String TAG = "PersonalFragment";
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.rl_care_record)
    RelativeLayout rlCareRecord;
    @Bind(R.id.rl_message)
    RelativeLayout rlMessage;
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    @Bind(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @Bind(R.id.sdrAvatar)
    SimpleDraweeView sdrAvatar;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.ivCover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_avatar_bg)
    ImageView ivAvatarBg;
    @Bind(R.id.ib_care_record)
    ImageButton ibCareRecord;
    @Bind(R.id.ib_message)
    ImageButton ibMessage;
    @Bind(R.id.ib_setting)
    ImageButton ibSetting;
    @Bind(R.id.iv_feedback)
    ImageView ivFeedback;
    @Bind(R.id.iv_clear_cache)
    ImageView ivClearCache;
    @Bind(R.id.iv_cache_arrow)
    ImageView ivCacheArrow;
    @Bind(R.id.iv_about)
    ImageView ivAbout;
    @Bind(R.id.iv_recommend)
    ImageView ivRecommend;
    @Bind(R.id.ib_change_cover)
    ImageView ibChangeCover;
    @Bind(R.id.tv_cache)
    TextView tvCache;
    /**
     * Holds the inflated layout so that onCreateView can bind it and then return it.
     */
    public View rootView;
    /**
     * Set from getActivity() in onCreate. It is used for dialogs, toasts, image compression and
     * the cache directory path.
     */
    protected Context context;
    /**
     * Holds the last count from GetUnreadMessage: 0 hides the marker and any other value shows it.
     */
    private int unreadMessage = 0;
    @Bind(R.id.iv_unread_point)
    ImageView iv_unread_point;
    /**
     * Request code for the storage permission. onRequestPermissionsResult opens the picture dialog
     * when the permission is granted.
     */
    private static final int CODE_FOR_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Request code for the crop of a gallery picture; the crop writes the avatar into imageUri.
     */
    public static final int SHOW_PICTURE = 2;
    /**
     * Request code for the gallery pick. For the avatar, its result starts the crop under
     * SHOW_PICTURE; for the cover, its result is uploaded directly.
     */
    public static final int CUT_PICTURE = 3;
    /**
     * Set to an empty external file when a gallery pick starts. For the avatar it is the crop
     * output that SHOW_PICTURE reads back; for the cover the CUT_PICTURE result replaces it with
     * the picked image's URI.
     */
    private Uri imageUri;
    /**
     * True while the avatar is being changed and false for the cover. It is set in onClick and
     * read in onActivityResult, and ChangePicToQiniu uses the value it is passed to choose between
     * PublichAvater and PublichBgpic.
     */
    private boolean ischange;
    /** Requests whose answers fill bound views; cancelled when the view is destroyed. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Filled by getShareContent. The rl_recommend entry shares whatever these hold when it is
     * tapped, including null before the first answer arrives.
     */
    private String shareText,shareUrl;
    /**
     * Holds the application so that MyHandler can be registered on it. Anything that posts a
     * message with what 222 to that handler shows the unread marker.
     */
    public MyApplication application;
    public PersonalFragment() {
    }

    /**
     * Returns a new fragment with no arguments each time; no instance is shared between calls.
     */
    public static PersonalFragment getInstance() {
        PersonalFragment srf = new PersonalFragment();
        return srf;
    }

    /**
     * Runs after onCreateView, so the title views that initData writes are already bound.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }
    /**
     * Binding has to happen before the requests and image loads below, because their results write
     * into bound fields. Avatar and cover are loaded from the URLs last saved under userHead and
     * userCover. Each call creates a new MyHandler, which replaces the one registered on the
     * application.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = initView(inflater);
        ButterKnife.bind(this, rootView);
        GetUnreadMessage();
        getShareContent();
        ImageLoader.getInstance().loadImage(sdrAvatar, SPManager.getString(MyApplication.getContext(), "userHead", ""));
        ImageLoader.getInstance().loadImage(ivCover, SPManager.getString(MyApplication.getContext(), "userCover", ""));
        mHandler = new MyHandler();
        application = (MyApplication) getActivity().getApplication();
        application.setHandler(mHandler);
        return rootView;
    }

    /**
     * The layout returned here must contain every id the view binder requires, or binding fails in
     * onCreateView.
     */
    protected View initView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_personal, null);
        return v;
    }

    /**
     * A true isRefresh flag in SPManager triggers one reload of the avatar and cover. The flag is
     * then cleared, so later resumes skip the reload until it is set again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(SPManager.getBoolean(MyApplication.getContext(),"isRefresh",false)){
            ImageLoader.getInstance().loadImage(sdrAvatar, SPManager.getString(MyApplication.getContext(), "userHead", ""));
            ImageLoader.getInstance().loadImage(ivCover, SPManager.getString(MyApplication.getContext(), "userCover", ""));
            SPManager.saveBoolean(MyApplication.getContext(),"isRefresh",false);
        }
        getShareContent();
        GetUnreadMessage();
        // The nickname is read from SPManager on every resume, so a value saved while another
        // screen was open shows as soon as this page returns.
        tvUserName.setText(SPManager.getString(getActivity(), "userNick", ""));
        checkCache();

    }

    /**
     * Sets up the title bar for this page: the title text, a visible right-side text that logs out
     * through onClick, and the back area hidden while still taking its space (INVISIBLE, not
     * GONE).
     */
    protected void initData(Bundle savedInstanceState) {
        tvTitletxt.setText(getResources().getString(R.string.personal_title));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("退出");
        llTitleBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unread answer fills a bound view, so its request stops with the view.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    /**
     * The view binder gives each id in this list a debounced listener that calls this method with
     * the clicked view.
     */
    @OnClick({R.id.sdrAvatar, R.id.ib_change_cover, R.id.rl_care_record, R.id.rl_message, R.id.rl_setting,
            R.id.rl_feedback, R.id.rl_clear_cache, R.id.rl_about_us, R.id.rl_recommend,R.id.tv_title_right})
    public void onClick(View view) {
        // The action is chosen by view id; an id not handled by any case does nothing.
        switch (view.getId()) {
            case R.id.sdrAvatar:
                // Runtime permission checks exist only from API 23 (M). Below that level the
                // storage permission is granted at install, so the dialog opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int storagePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                        // On this path the picture dialog is opened from
                        // onRequestPermissionsResult instead, so the flag is set first.
                        ischange=true;
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_EXTERNAL_STORAGE);
                    } else {
                        // Setting ischange after the dialog opens is early enough, because the
                        // flag is only read once a result arrives in onActivityResult.
                        showChangeAvatarDialog();
                        ischange=true;
                    }
                } else {
                    showChangeAvatarDialog();
                    ischange=true;
                }
                break;
            // Follows the same flow as the avatar but with ischange false, so the chosen picture
            // becomes the cover and is never cropped.
            case R.id.ib_change_cover:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int storagePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                        ischange=false;
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_EXTERNAL_STORAGE);
                    } else {
                        showChangeAvatarDialog();
                        ischange=false;
                    }
                } else {
                    showChangeAvatarDialog();
                    ischange=false;
                }
                break;
            case R.id.rl_care_record:
                Intent intent = new Intent(getActivity(), SkinCareRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_message:
                // The marker is hidden on entry without waiting for a new count; the next
                // GetUnreadMessage answer or a 222 message can show it again.
                iv_unread_point.setVisibility(View.GONE);
                Intent intent2 = new Intent(context, MessageActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_setting:
                Intent intent3 = new Intent(getActivity(), PersonalSettingActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_feedback:
                Intent intent4 = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent4);
                break;
            case R.id.rl_clear_cache:
                // The whole cache directory is deleted only after the user confirms. On success
                // the size text is recalculated; on failure the old size stays and a toast is
                // shown.
                new AlertDialog.Builder(context).setMessage("确认清除缓存？").setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (new FileUtil().deleteAbsoluteDir(context.getCacheDir().getAbsolutePath()))
                                    checkCache();
                                else
                                    Toast.makeText(context, "清除缓存失败", Toast.LENGTH_SHORT).show();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_about_us:
                Intent intent6 = new Intent(context, AboutActivity.class);
                startActivity(intent6);
                break;
            case R.id.rl_recommend:
                // The share uses the launcher icon as its image, together with the text and link
                // fetched by getShareContent.
                UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
                ThirdShareUtils.thirdShare(getActivity(),shareText,"美丽时光",image,shareUrl);
                break;
            case R.id.tv_title_right://退出登录状态
                Intent intent2login = new Intent(getActivity(), LoginActivity.class);
                //清除用户数据
                SPManager.saveString(getContext(), "userCover", "");
                SPManager.saveString(getContext(), "userHead", "");
                SPManager.saveString(getContext(), "userNick", "");
                // The token is cleared along with the profile values. LoginActivity is started
                // before this activity finishes, so a screen is already open when this one closes.
                SPManager.saveString(getContext(), "userToken", "");
                startActivity(intent2login);
                getActivity().finish();
                break;
        }
    }

    /**
     * 检查缓存
     */
    private void checkCache() {
        // getAbsoluteDirFileSize returns the size as a String that is shown unchanged. Any
        // exception blanks the text instead of leaving an older size on screen.
        try {
            String size = new FileUtil().getAbsoluteDirFileSize(context.getCacheDir().getAbsolutePath());
            Log.e(TAG, context.getCacheDir().getAbsolutePath() + "  " + size);
            tvCache.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
            tvCache.setText("");
        }
    }

    /**
     * Builds a bottom dialog with camera, gallery and cancel buttons. The dialog is kept in the
     * static Config.dialog of the Umeng share library. Each button reaches it there, and each call
     * replaces any dialog stored earlier.
     */
    private void showChangeAvatarDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_pic, null);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnTakePhoto = (Button) view.findViewById(R.id.btn_take_photo);
        Button btnPickPic = (Button) view.findViewById(R.id.btn_pick_pic);
        Config.dialog = new Dialog(getActivity(), R.style.dialog_bottom);
        Config.dialog.setContentView(view);
        Window dialogWindow = Config.dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        dialogWindow.setWindowAnimations(R.style.anim_slide_from_buttom);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.dialog.dismiss();
            }
        });
        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera result comes back under request code REQUEST_CAMERA and is read from
                // HeadImageUtils.imageUriFromCamera.
                HeadImageUtils.openCameraImage(PersonalFragment.this,context);
                Config.dialog.dismiss();
            }
        });
        btnPickPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery pick always starts from a fresh empty file: an existing one is
                // deleted and recreated. A failure to create the file is only logged, so imageUri
                // is set either way.
                File outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
                try {
                    if (outputImage.exists()) {
                        outputImage.delete();
                    }
                    outputImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageUri = Uri.fromFile(outputImage);
                Log.e("imageUri11111",""+String.valueOf(imageUri));
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // For the avatar, this same imageUri is later handed to the crop as its output,
                // and SHOW_PICTURE reads the result from it.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CUT_PICTURE);
                Config.dialog.dismiss();
            }
        });
        Config.dialog.show();
    }

    /**
     * Continues the picture chain by request code, and a result other than RESULT_OK stops it with
     * no upload. For an avatar from the gallery, CUT_PICTURE starts the crop and SHOW_PICTURE
     * uploads the file in imageUri. For a cover from the camera, REQUEST_CAMERA compresses the
     * photo and uploads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case HeadImageUtils.REQUEST_CAMERA:
                // Only a taken photo goes on; a cancelled camera leaves an empty file.
                if (resultCode == Activity.RESULT_OK && HeadImageUtils.imageUriFromCamera != null) {
                    if(ischange){
                        HeadImageUtils.cropImage(this, context, HeadImageUtils.imageUriFromCamera);
                    }else {
                        // compressImage gets the same path as both its file arguments, and the
                        // path it returns is the one that gets uploaded.
                        String filePath = SDcardUtil.getRealFilePath(getActivity(),HeadImageUtils.imageUriFromCamera);
                        ImageLoader.getInstance().loadImage(ivCover,HeadImageUtils.imageUriFromCamera);
                        try {
                        String imagepath =    CompressedImageUtil.compressImage(context,filePath,filePath,50);
                            ChangePicToQiniu(imagepath,ischange);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // In this class cropImage is only called with ischange true, so this result always
            // updates the avatar view before the compressed file is uploaded.
            case HeadImageUtils.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK && HeadImageUtils.cropImageUri != null) {
                    String filePath = SDcardUtil.getRealFilePath(getActivity(),HeadImageUtils.cropImageUri);
                    Log.e("HeadImageUtils",""+HeadImageUtils.cropImageUri);
                    ImageLoader.getInstance().loadImage(sdrAvatar, HeadImageUtils.cropImageUri);
                    try {
                        String imagepath = CompressedImageUtil.compressImage(getActivity(), filePath, filePath, 50);
                        ChangePicToQiniu(imagepath,ischange);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The crop result for a gallery picture: the cropped image is in the file behind
            // imageUri, which is shown and then uploaded without compression.
            case SHOW_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        //将裁剪的图片显示出来
                        String path = HeadImageUtils.getRealFilePath(getActivity(),imageUri);
                        Log.e("imageUri",""+imageUri);
                        ImageLoader.getInstance().loadImage(sdrAvatar,imageUri);
                        ChangePicToQiniu(path, ischange);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CUT_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked picture is the crop input; the crop writes into the prepared file
                    // in imageUri, so the user's picture is left as it is.
                    if (ischange) {
                        //开始剪切
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        // 设置裁切
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        // 设置数据格式
                        intent.setDataAndType(data.getData(), "image/*");
                        // 设置是否缩放
                        intent.putExtra("scale", true);
                        // 配置输出位置
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, SHOW_PICTURE);
                    } else {
                        // For the cover, the picked URI replaces the prepared file in imageUri.
                        // The picture is uploaded from its real path without compression.
                        imageUri= data.getData();
                        String filePath = SDcardUtil.getRealFilePath(getActivity(), imageUri);
                        ImageLoader.getInstance().loadImage(ivCover, imageUri);
                        try {
                            ChangePicToQiniu(filePath, ischange);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            default:
                break;
        }
    }

    /**
     * Uploads in two steps. First an upload token is fetched from the app's server; then Qiniu's
     * UploadManager puts the file with a null key, and the key it assigns is read from the
     * response. That key is joined to the fixed media host to form the picture's URL, and ischange
     * routes the URL to PublichAvater or PublichBgpic.
     */
    private  void  ChangePicToQiniu(final String loadpic, final boolean ischange){
        Observable<QiniuBean> observable = Api.getDefault().getQiniuToken();
        Observable<QiniuBean> fromNetwrok = observable.compose(RxHelper.<QiniuBean>handleResult());
        // If the token request fails, _onError shows a toast and the chain stops before any upload
        // begins.
        RxRetrofitCache.load(getActivity(), "ChangeAvaterToQiniu", 36000, fromNetwrok,false).subscribe(new RxSubscribe<QiniuBean>(getActivity(),"正在请求数据") {
            @Override
            protected void _onNext(QiniuBean benefits) {
                UploadManager uploadManager = new UploadManager();
                String key = null;
                String token =  benefits.upToken;
                // The final null means no extra upload options. complete receives the key, the
                // response info and the parsed response body.
                uploadManager.put(loadpic, key, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // A failed upload has no response: nothing is published.
                                if (res == null) {
                                    Toast.makeText(context, "服务器开小差了", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                try {
                                    // The returned key is appended to the host prefix; for
                                    // example, a key abc becomes the prefix followed by abc.
                                    String picname = (String) res.get("key");
                                    picname = "http://media.example/" +picname;
                                    if (ischange){
                                        PublichAvater(picname);
                                    }else {
                                        PublichBgpic(picname);
                                    }
                                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, null);
            }

            @Override
            protected void _onCompleted() {
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(getActivity(), "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", "" + message);
            }
        });
    }

    /**
     * Sends the URL to the server as the new avatar. Only after the server accepts it is userHead
     * updated in SPManager, so later starts load the new picture. The avatar view already shows
     * the local file from onActivityResult.
     */
    private  void  PublichAvater(final String picname){
        PublichAvaterBean args = new PublichAvaterBean(picname);
        Observable<Object> observable = Api.getDefault().ChangeAvater(new Gson().toJsonTree(args));
        Observable<Object> fromNetwrok = observable.compose(RxHelper.<Object>handleResult());
        RxRetrofitCache.load(getActivity(), "PublichAvater", 36000, fromNetwrok,false).subscribe(new RxSubscribe<Object>(getActivity(),"正在请求数据") {
            @Override
            protected void _onNext(Object benefits) {
                Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                SPManager.saveString(getContext(),"userHead",picname);
            }

            @Override
            protected void _onCompleted() {
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(getActivity(), "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", "" + message);
            }
        });
    }

    /**
     * Sends the same kind of request as PublichAvater, but to ChangeBgpic, and on success it
     * updates userCover instead.
     */
    private  void  PublichBgpic(final String picname){
        PublichAvaterBean args = new PublichAvaterBean(picname);
        Observable<Object> observable = Api.getDefault().ChangeBgpic(new Gson().toJsonTree(args));
        Observable<Object> fromNetwrok = observable.compose(RxHelper.<Object>handleResult());
        RxRetrofitCache.load(getActivity(), "PublichBgpic", 36000, fromNetwrok,false).subscribe(new RxSubscribe<Object>(getActivity(),"正在请求数据") {
            @Override
            protected void _onNext(Object benefits) {
                Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                SPManager.saveString(getContext(),"userCover",picname);
            }

            @Override
            protected void _onCompleted() {
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(getActivity(), "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", "" + message);
            }
        });
    }

    /**
     * Fetches the unread count and shows or hides the marker to match. Its subscription is kept in
     * subscriptions, so onDestroyView cancels it before the marker field is cleared. An error is
     * only logged and leaves the marker as it was.
     */
    private void GetUnreadMessage() {
        Observable<GetUnreadMessageBean> observable = Api.getDefault().getUnreadMessage();
        Observable<GetUnreadMessageBean> fromNetwrok = observable.compose(RxHelper.<GetUnreadMessageBean>handleResult());
        subscriptions.add(RxRetrofitCache.load(getActivity(), "PublichBgpic", 36000, fromNetwrok,false).subscribe(new RxSubscribe<GetUnreadMessageBean>(getActivity(),"正在请求数据") {
            @Override
            protected void _onNext(GetUnreadMessageBean benefits) {
                unreadMessage = benefits.mNum;
                if(unreadMessage == 0){
                    iv_unread_point.setVisibility(View.GONE);
                }else {
                    iv_unread_point.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onCompleted() {
            }

            @Override
            protected void _onError(String message) {
                Log.e("message", "" + message);
            }
        }));
    }

    /**
     * Created in onCreateView with the no-argument Handler constructor, so its messages are
     * handled on the thread that created it. A message whose what is 222 shows the unread marker,
     * and any other value is ignored.
     */
    public final class MyHandler extends Handler{
        public MyHandler(){
            super();
        }
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if (msg.what == 222){
                iv_unread_point.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaced in each onCreateView and handed to the application there.
     */
    private MyHandler mHandler = null;

    /**
     * The picture dialog opens only if the first requested permission is the storage one and it
     * was granted. An empty result, as when the request is interrupted, counts as a denial.
     * ischange was already set before the request, so the dialog continues for the right target.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CODE_FOR_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showChangeAvatarDialog();
                } else {
                    Toast.makeText(getContext(), "未能获得访问文件许可，无法修改", Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }
    }
    /**
     * Fetches the share text and link used by the rl_recommend entry. A failure shows a toast and
     * leaves the previous values in place.
     */
    private void  getShareContent(){
        GetShareContentBefore getshareContentBefore = new GetShareContentBefore("2");
        JsonElement j = new Gson().toJsonTree(getshareContentBefore);
        Observable<GetShareContentAfter> observable = Api.getDefault().getShareContent(j);
        Observable<GetShareContentAfter> fromNetwrok = observable.compose(RxHelper.<GetShareContentAfter>handleResult());
        RxRetrofitCache.load(getActivity(), "getShareContent", 36000, fromNetwrok,false).subscribe(new RxSubscribe<GetShareContentAfter>(getActivity(),"正在请求数据") {
            @Override
            protected void _onNext(GetShareContentAfter benefits) {
                // Both values come from the share object in the answer and are replaced together
                // on each successful request.
                shareText = benefits.share.text;
                shareUrl = benefits.share.actionUrl;
            }

            @Override
            protected void _onCompleted() {
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(getActivity(), "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", "" + message);
            }
        });
    }
}
