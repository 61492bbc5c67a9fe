/*
 * Shows a web page whose URL comes from intent extras, with a title bar that follows the page's
 * own title. onCreate reads webUrl, webTitle and isShareWeb, configures the web view and loads the
 * URL. The chrome client overwrites mTitle as titles arrive, so a later share uses the page's
 * title. The static starters build that intent, and onClick handles back and share taps on the
 * title bar.
 */
package com.belnorex.etiekang.business.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.etiekang.R;
import com.belnorex.etiekang.util.ThirdShareUtils;
import com.umeng.socialize.media.UMImage;

/**
 * 通用的webview界面
 */
public class WebActivity extends AppCompatActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;

    private String mTitle;
    private String mURL;
    private boolean isShareWeb;
    @Bind(R.id.ll_title_right)
    LinearLayout ll_title_right;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        mTitle = getIntent().getStringExtra("webTitle");
        mURL = getIntent().getStringExtra("webUrl");
        isShareWeb = getIntent().getBooleanExtra("isShareWeb", false);
        // The title starts blank and the chrome client fills it in, so the webTitle extra is never
        // displayed.
        tvTitletxt.setText("");
        // The share icon is made visible only when the caller asked for it; otherwise it keeps its
        // layout visibility.
        if (isShareWeb) {
            ivTitleRight.setImageResource(R.drawable.ic_share);
            ivTitleRight.setVisibility(View.VISIBLE);
        }
        // With the cache disabled, every load fetches fresh content; JavaScript is on and the
        // layout fits a single column.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // An empty title shows a fixed label and leaves mTitle unchanged.
                if (!TextUtils.isEmpty(title)) {
                    mTitle = title;
                    tvTitletxt.setText(title);
                } else {
                    tvTitletxt.setText("美丽时光");
                }
            }
        });
        webView.loadUrl(mURL);
        // Loading the URL here and returning true keeps link navigation inside this web view
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 启动webview界面
     *
     * @param context
     * @param webTitle
     * @param webUrl
     */
    @Deprecated
    public static void startWebView(Context context, String webTitle, String webUrl, boolean isShareWeb) {
        // Also passes webTitle, which only seeds mTitle until the page reports its own title.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webTitle", webTitle);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("isShareWeb", isShareWeb);
        context.startActivity(intent);
    }

    /**
     * Without webTitle, mTitle stays null until the page reports a non-empty title.
     */
    public static void startWebView(Context context, String webUrl, boolean isShareWeb) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("isShareWeb", isShareWeb);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_title_back, R.id.ll_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                onBackPressed();
                break;
            case R.id.ll_title_right:
                // Shares the current title and the URL first loaded, since later navigation never
                // updates mURL, with fixed whitespace text and the launcher icon as the image.
                String text = "  ";

                String title = mTitle;
                String targetUrl = mURL;
                UMImage umImage = new UMImage(this, R.mipmap.ic_launcher);
                ThirdShareUtils.thirdShare(this, text, title, umImage, targetUrl);
                break;
        }
    }
}
