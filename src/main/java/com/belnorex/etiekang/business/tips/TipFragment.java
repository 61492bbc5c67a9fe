/*
 * Shows skin-care tips as a paged list with pull-down refresh and pull-up loading. onCreateView
 * binds the layout, builds the pull-to-refresh list inside tips_list_content, attaches tipAdaper
 * and requests page 1; the refresh listener then picks later page numbers. GetTips sends one page
 * request through RxRetrofitCache. On success it replaces the rows for page 1 or appends them for
 * other pages, sharing page, list_tip and tipAdaper with those callbacks.
 */
package com.belnorex.etiekang.business.tips;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.belnorex.common.utils.DataUtil;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.common.WebActivity;
import com.belnorex.etiekang.business.tips.models.SkinTipsAfterBean;
import com.belnorex.etiekang.business.tips.models.SkinTipsBeforeBean;
import com.belnorex.etiekang.business.tips.view.adapter.TipAdaper;
import com.belnorex.etiekang.view.pulltorefresh.PullToRefreshBase;
import com.belnorex.etiekang.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class TipFragment extends Fragment {

    protected Context context;

    public View rootView;
    public static TipFragment getInstance() {
        TipFragment lf = new TipFragment();
        return lf;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tip, null);
        // Binding must come before the lines below, which all use fields that ButterKnife sets.
        ButterKnife.bind(this, rootView);
        llTitleBack.setVisibility(View.GONE);
        tvTitletxt.setText("护肤贴士");
        // The list is built in code rather than taken from the layout, and added as a child of the
        // tips_list_content frame; mListView is the inner ListView that holds the rows.
        mPullListView = new PullToRefreshListView(getActivity());
        mPullListView.setPullLoadEnabled(true);
        tips_list_content.addView(mPullListView);
        mListView = mPullListView.getRefreshableView();
        mListView.setHorizontalScrollBarEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDividerHeight(0);
        mPullListView.doPullRefreshing(true,0);
        mPullListView.setOnRefreshListener(refreshListener);
        // The adapter must exist before GetTips runs, because the success callback writes rows
        // into it; page is still 1 here, so this requests the first page.
        tipAdaper = new TipAdaper(getActivity(), R.layout.item_tip);
        GetTips(page);
        mListView.setAdapter(tipAdaper);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                             @Override
                                             public void onItemClick(AdapterView<?> parent, View view, int position,
                                                                     long id) {
                                                 // Opens the tapped tip's action URL in WebActivity,
                                                 // looking the tip up in the adapter by its list
                                                 // position.
                                                 WebActivity.startWebView(getActivity(), "美丽时光", tipAdaper.getItem(position).getActionUrl(), true);

                                             }
                                         }
        );


        return rootView;
    }

    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.tips_list_content)
    FrameLayout tips_list_content;
    @Bind(R.id.rl_no_tip)
    RelativeLayout rlNoTip;
    private PullToRefreshListView mPullListView;
    private ListView mListView;
    private TipAdaper tipAdaper;
    /** Requests still running; cancelled with the view, since their answers fill its bound views. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than unsubscribe() keeps the CompositeSubscription usable if the view is
        // created again. Running it before unbind stops a late answer from touching views that
        // unbind sets to null.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    List<SkinTipsAfterBean.Tip> list_tip = new ArrayList<>();

    /**
     * 设置下拉刷新时间
     */
    private void setLastUpdateTime() {
        String text = DataUtil.getTimeByCurrentTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    /**
     * Page number last requested. It starts at 1, is reset by pull-down, is raised by pull-up and
     * is lowered again when that page fails.
     */
    private int page = 1;

    private void GetTips(final int pageIndex) {
        SkinTipsBeforeBean skinTipsBeforeBean = new SkinTipsBeforeBean(pageIndex);
        JsonElement j = new Gson().toJsonTree(skinTipsBeforeBean);
        Observable<SkinTipsAfterBean> fromNetwork = Api.getDefault().GetTips(j)
                .compose(RxHelper.<SkinTipsAfterBean>handleResult());
        Observable<SkinTipsAfterBean> observable = RxRetrofitCache.load(getActivity(),
                "GetTips", 36000L, fromNetwork, true);
        // pageIndex is captured here, so the callbacks know which page answered even after page
        // has moved on.
        subscriptions.add(observable.subscribe(new RxSubscribe<SkinTipsAfterBean>(getActivity(), "正在请求数据") {
            @Override
            protected void _onNext(SkinTipsAfterBean benefits) {
                list_tip.clear();
                Log.e("page", pageIndex + "");
                // Page 1 replaces all rows and shows rlNoTip only when the list is empty. A later
                // page only appends, and an empty later page changes neither the rows nor rlNoTip.
                if (pageIndex == 1) {
                    list_tip = benefits.tips;
                    if(list_tip.size()>0){
                        rlNoTip.setVisibility(View.INVISIBLE);
                    }else{
                        rlNoTip.setVisibility(View.VISIBLE);
                    }
                    tipAdaper.updateRes(list_tip);
                } else {
                    if (benefits.tips.size() > 0) {
                        list_tip.clear();
                        list_tip = benefits.tips;
                        tipAdaper.addRes(list_tip);
                    }
                }
                setLastUpdateTime();

            }

            @Override
            protected void _onCompleted() {
                // Both indicators are ended because the same callback serves pull-down and pull-up
                // requests and does not track which one started it.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }

            @Override
            protected void _onError(String message) {

                Toast.makeText(getActivity(),"服务器开小差了",Toast.LENGTH_LONG).show();
                Log.e("message", message + "");
                // A failed later page is asked for again by the next pull-up.
                if (pageIndex > 1) {
                    page--;
                }
                // RxJava does not call onCompleted after onError, so the indicators are ended here
                // too, or they would keep spinning.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }
        }));
    }

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // GetTips takes the page as an argument, so resetting page after the call still sends
            // 1; the next pull-up then asks for 2.
            GetTips(1);
            page = 1;
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The page is raised before the request so the new number is both sent and kept; for
            // example, after the first load page is 1, so the first pull-up sends 2.
            page++;
            GetTips(page);
        }
    };


    /**
     * Receives debounced clicks from the back area, the title text and the right-hand area, which
     * are wired by TipFragment$$ViewBinder, and tells them apart by view id.
     */
    @OnClick({R.id.ll_title_back, R.id.tv_titletxt, R.id.ll_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                break;
            case R.id.tv_titletxt:
                break;
            case R.id.ll_title_right:
                break;
        }
    }
}
