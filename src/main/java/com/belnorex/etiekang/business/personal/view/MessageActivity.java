/*
 * Shows the user's messages page by page in a pull-to-refresh list placed inside flMessage.
 * Tapping an entry marks it read on the server, then opens its action URL in a web page. initView
 * creates mListView and the refresh handlers, and initData attaches the adapter and item clicks to
 * that list, so initView must run first. Both pull directions go through updateMessageList, which
 * appends server results to mMessageList. The adapter holds that same list, so every change is
 * followed by notifyDataSetChanged.
 */
package com.belnorex.etiekang.business.personal.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.common.base.BaseActivity;
import com.belnorex.common.utils.DataUtil;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.common.WebActivity;
import com.belnorex.etiekang.business.personal.model.IDBeforeBean;
import com.belnorex.etiekang.business.personal.model.MessageListAfterBean;
import com.belnorex.etiekang.business.personal.model.MyMessageAfterBean;
import com.belnorex.etiekang.business.personal.model.PageBeforeBean;
import com.belnorex.etiekang.business.personal.view.adapter.MessageAdapter;
import com.belnorex.etiekang.business.personal.view.adapter.MyMessageAdapter;
import com.belnorex.etiekang.view.pulltorefresh.PullToRefreshBase;
import com.belnorex.etiekang.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MessageActivity extends BaseActivity {
    private static final String TAG = "MessageActivity";
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    /**
     * Index of the next page to request. It advances when a request is sent and steps back when
     * one fails.
     */
    private int mPage = 0;
    /**
     * The adapter is built on this very list instance, so clearing or appending here changes what
     * the adapter shows.
     */
    private List<MyMessageAfterBean> mMessageList = new ArrayList<>();
    private MyMessageAdapter mAdapter;
    private ListView mListView;
    @Bind(R.id.fl_message)
    FrameLayout flMessage;
    private PullToRefreshListView mPullListView;
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener;
    @Bind(R.id.rl_no_message)
    RelativeLayout rlNoMessage;
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // The list view is created in code and placed into the flMessage container from the layout
        // rather than being declared in it.
        mPullListView = new PullToRefreshListView(this);
        mPullListView.setPullLoadEnabled(true);
        flMessage.addView(mPullListView);
        mListView = mPullListView.getRefreshableView();
        mListView.setHorizontalScrollBarEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDividerHeight(0);
        mPullListView.doPullRefreshing(true, 0);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts over: the list is emptied and paging restarts at page 0. The
                // emptied list is only redrawn once the response arrives and calls
                // notifyDataSetChanged.
                mMessageList.clear();
                mPage = 0;
                updateMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up keeps the current entries and asks for the page mPage now points at.
                updateMessageList();
            }
        });
    }

    @Override
    public void initData() {
        tvTitletxt.setText("我的消息");
        mAdapter = new MyMessageAdapter(this, mMessageList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long l) {
                //标记消息
                //获取actionUrl
                IDBeforeBean idBeforeBean = new IDBeforeBean(mMessageList.get(position).getId());
                JsonElement jsonElement = new Gson().toJsonTree(idBeforeBean);
                Observable<Object> observable = Api.getDefault()
                        .readMessage(jsonElement)
                        .compose(RxHelper.<Object>handleResult());
                RxRetrofitCache.load(MessageActivity.this, "readMessage", 36000L, observable, false)
                        .subscribe(new RxSubscribe<Object>(MessageActivity.this, "正在请求数据") {

                            @Override
                            protected void _onNext(Object o) {
                                // The entry is marked read locally only after the server call
                                // succeeds. Its action URL is opened only when it is non-empty.
                                mMessageList.get(position).setS(MessageAdapter.MESSAGE_STATE_READ);
                                mAdapter.notifyDataSetChanged();
                                String actionUrl = mMessageList.get(position).getActionUrl();
                                if (!TextUtils.isEmpty(actionUrl)) {
                                    WebActivity.startWebView(MessageActivity.this, actionUrl, false);
                                }
                            }

                            // A failed read call is silent: the entry stays unread and no page
                            // opens.
                            @Override
                            protected void _onError(String message) {
                            }

                            @Override
                            protected void _onCompleted() {
                            }
                        });

            }
        });

    }

    private void updateMessageList() {
        // The post-increment sends the current page and then advances. For example, mPage 0
        // requests page 0 and leaves mPage at 1, so the next pull-up requests page 1.
        PageBeforeBean pageBeforeBean = new PageBeforeBean(mPage++);
        JsonElement jsonElement = new Gson().toJsonTree(pageBeforeBean);
        Observable<MessageListAfterBean> observable = Api.getDefault()
                .getMessageList(jsonElement)
                .compose(RxHelper.<MessageListAfterBean>handleResult());
        RxRetrofitCache.load(this, "getMessageList", 36000L, observable, false)
                .subscribe(new RxSubscribe<MessageListAfterBean>(MessageActivity.this, "正在请求数据") {

                    @Override
                    protected void _onNext(MessageListAfterBean messageListAfterBean) {
                        // Results are appended, not replaced, which is what lets pull-up pages
                        // accumulate after earlier ones.
                        mMessageList.addAll(messageListAfterBean.getMessages());
                        mAdapter.notifyDataSetChanged();
                        // The empty-state view is hidden as soon as at least one message is
                        // present, and shown when the page came back with nothing and the list was
                        // empty.
                        if (mMessageList.size() > 0) {
                            rlNoMessage.setVisibility(View.INVISIBLE);
                        } else {
                            rlNoMessage.setVisibility(View.VISIBLE);
                        }
                        Log.e(TAG, "get message success " + mMessageList.size());
                        setLastUpdateTime();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(MessageActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                        Log.e(TAG, "get message fail" + message);
                        // The failed page is asked for again next time, and the indicators stop
                        // as they do on completion.
                        mPage--;
                        // The request does not record which pull started it, so both indicators
                        // are stopped.
                        mPullListView.onPullDownRefreshComplete();
                        mPullListView.onPullUpRefreshComplete();
                    }

                    @Override
                    protected void _onCompleted() {
                        // On completion both indicators are stopped, whichever direction triggered
                        // the load.
                        mPullListView.onPullDownRefreshComplete();
                        mPullListView.onPullUpRefreshComplete();
                    }
                });

    }


    @OnClick(R.id.ll_title_back)
    public void onClick() {
        // The title back view behaves like the system back button.
        super.onBackPressed();
    }


    //设置下拉刷新的标签
    private void setLastUpdateTime() {
        // The pull-to-refresh label shows the current time, formatted by DataUtil, after each
        // successful load.
        String text = DataUtil.getTimeByCurrentTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }
}
