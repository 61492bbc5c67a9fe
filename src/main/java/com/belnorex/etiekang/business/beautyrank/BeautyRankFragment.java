/*
 * Shows a beauty-score leaderboard in a pull-to-refresh list, with a header for the top user's
 * cover and the signed-in user's own rank, and a share button in the title bar. When a non-empty
 * userToken is stored, onCreateView builds the list and header and starts the rank, self-info and
 * share requests. Each request goes through RxRetrofitCache under its own key and reports on an
 * RxSubscribe callback that fills the header, the adapter or the share fields. Pull-down and
 * onResume repeat these requests for page 1.
 */
package com.belnorex.etiekang.business.beautyrank;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.belnorex.common.utils.DataUtil;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.etiekang.MyApplication;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.beautyrank.models.RankUserAfterBean;
import com.belnorex.etiekang.business.beautyrank.models.RankUserInfoAfterBean;
import com.belnorex.etiekang.business.beautyrank.view.adapter.BeautyRankAdapter;
import com.belnorex.etiekang.business.common.GetShareContentAfter;
import com.belnorex.etiekang.business.common.GetShareContentBefore;
import com.belnorex.etiekang.business.tips.models.SkinTipsBeforeBean;
import com.belnorex.etiekang.util.ThirdShareUtils;
import com.belnorex.etiekang.view.pulltorefresh.PullToRefreshBase;
import com.belnorex.etiekang.view.pulltorefresh.PullToRefreshListView;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BeautyRankFragment extends Fragment {
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.fl_beautyrank_list_content)
    FrameLayout fl_beautyrank_list_content;
    SimpleDraweeView civBeautyrankTop;
    SimpleDraweeView sdv_beautyrank_bg;
    TextView tvBeautyrankTop;
    ImageView ivSelfrankCrown;
    SimpleDraweeView civSelfrankImg;
    TextView tvSelfrankName;
    TextView tvSelfrankRank;
    TextView tvSelfrankNum;
    ImageView tvSelfrankArrow;
    private PullToRefreshListView mPullListView;
    private View headView;
    public View rootView;
    protected Context context;
    boolean isLoading;//是否正在加载数据
    private BeautyRankAdapter beautyRankAdapter;
    /**
     * Filled by getShareContent; they stay null until that request succeeds, so a share click
     * before then passes null text and URL to ThirdShareUtils.
     */
    private String shareText;
    private String shareUrl;

    public static BeautyRankFragment getInstance() {
        BeautyRankFragment lf = new BeautyRankFragment();
        return lf;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHeaderView inflates with this context; onCreate runs before onCreateView, so it is
        // set by the time the header is built.
        context = getActivity();


    }

    private ListView mListView;
    /**
     * Starts at 1 and is only set back to 1 by the pull-down listener; the first GetRank call uses
     * this value.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = initView(inflater);
        ButterKnife.bind(this, rootView);
        // The right title icon is the share button handled in onClick; the back area is hidden
        // because this fragment has no back action.
        ivTitleRight.setVisibility(View.VISIBLE);
        llTitleBack.setVisibility(View.GONE);
        tvTitletxt.setText("颜值排行榜");
        // The pull-to-refresh list is built in code and added into the bound FrameLayout; pull-up
        // loading is disabled, so only pull-down does real work in refreshListener.
        mPullListView = new PullToRefreshListView(getActivity());
        mPullListView.setPullLoadEnabled(false);
        fl_beautyrank_list_content.addView(mPullListView);
        mListView = mPullListView.getRefreshableView();
        mListView.setHorizontalScrollBarEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDividerHeight(0);
        // The header is added before setAdapter below, since ListView on older platform versions
        // rejects addHeaderView once an adapter is set.
        headView = setHeaderView();
        mListView.addHeaderView(headView);
        // Requests start only when a non-empty userToken is stored; with no token the list and
        // header stay empty until onResume finds one.
        if (SPManager.getString(MyApplication.getContext(), "userToken", "").length() != 0) {
            if (headView != null) {
                GetSelfInfo();
                getShareContent();
            }
            mPullListView.doPullRefreshing(true, 0);
        }
        mPullListView.setOnRefreshListener(refreshListener);
        // The adapter exists before GetRank runs, because the GetRank callback writes results into
        // it with updateRes or addRes.
        beautyRankAdapter = new BeautyRankAdapter(getActivity(), R.layout.item_beautyrank);
        if (SPManager.getString(MyApplication.getContext(), "userToken", "").length() != 0) {
            GetRank(page);
        }
        mListView.setAdapter(beautyRankAdapter);
        return rootView;
    }

    /*
   * 下拉刷新
   */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            GetRank(1);
            page = 1;
            if (headView != null) {
                GetSelfInfo();
            }
            getShareContent();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            mPullListView.onPullDownRefreshComplete();
            mPullListView.onPullUpRefreshComplete();
        }
    };

    protected View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not applied here;
        // onCreateView returns this view as the fragment's view.
        View v = inflater.inflate(R.layout.fragment_beauty_rank, null);

        return v;
    }

    private View setHeaderView() {
        View header = View.inflate(context, R.layout.beautyrankheadview, null);
        civBeautyrankTop = (SimpleDraweeView) header.findViewById(R.id.civ_beautyrank_top);
        sdv_beautyrank_bg = (SimpleDraweeView) header.findViewById(R.id.sdv_beautyrank_bg);
        tvBeautyrankTop = (TextView) header.findViewById(R.id.tv_beautyrank_top);
        ivSelfrankCrown = (ImageView) header.findViewById(R.id.iv_selfrank_crown);
        civSelfrankImg = (SimpleDraweeView) header.findViewById(R.id.civ_selfrank_img);
        tvSelfrankName = (TextView) header.findViewById(R.id.tv_selfrank_name);
        tvSelfrankRank = (TextView) header.findViewById(R.id.tv_selfrank_rank);
        tvSelfrankNum = (TextView) header.findViewById(R.id.tv_selfrank_num);
        tvSelfrankArrow = (ImageView) header.findViewById(R.id.tv_selfrank_arrow);
        return header;
    }

    /**
     * Empty hook called from onActivityCreated with the saved state; subclasses can fill it in.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields through the generated binder's unbind; the header fields set in
        // setHeaderView keep their views.
        ButterKnife.unbind(this);


    }

    /**
     * Only the right title area acts: it shares the launcher icon with shareText and shareUrl as
     * last loaded by getShareContent. The back area is hidden in onCreateView and has no case
     * here.
     */
    @OnClick({R.id.ll_title_back, R.id.ll_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_right:
                UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
                ThirdShareUtils.thirdShare(getActivity(), shareText, "美丽时光", image, shareUrl);
                break;
        }
    }

    //获取颜值排行榜
    private void GetRank(final int pageIndex) {

        // The page index is wrapped in SkinTipsBeforeBean and sent as a Gson JSON tree, the
        // argument type Api.GetRank takes.
        SkinTipsBeforeBean skinTipsBeforeBean = new SkinTipsBeforeBean(pageIndex);
        JsonElement j = new Gson().toJsonTree(skinTipsBeforeBean);

        Observable<RankUserAfterBean> fromNetwrok = Api.getDefault().GetRank(j)
                .compose(RxHelper.<RankUserAfterBean>handleResult());

        // The cache key "getrank" is the same for every pageIndex; this call passes true as the
        // last argument, where GetSelfInfo and getShareContent pass false.
        RxRetrofitCache.load(getActivity(), "getrank", 36000L, fromNetwrok, true)
                .subscribe(new RxSubscribe<RankUserAfterBean>(getActivity(), "正在请求数据") {
                    @Override
                    protected void _onNext(RankUserAfterBean benefits) {
                        list_rank.clear();
                        // Page 1 replaces the adapter contents and shows the first user's head,
                        // cover and nick in the header; later pages append only when the response
                        // has users. An empty page 1 hands an empty list to updateRes and leaves
                        // the header as it was.
                        if (pageIndex == 1) {
                            list_rank = benefits.users;
                            if (headView != null && list_rank.size() > 0) {
                                ImageLoader.getInstance().loadImage(civBeautyrankTop, list_rank.get(0).getHead());
                                ImageLoader.getInstance().loadImage(sdv_beautyrank_bg, list_rank.get(0).getCover());
                                tvBeautyrankTop.setText(list_rank.get(0).getNick() + "占领的封面");
                            }
                            beautyRankAdapter.updateRes(list_rank);
                        } else {
                            if (benefits.users.size() > 0) {
                                list_rank.clear();
                                list_rank = benefits.users;
                                beautyRankAdapter.addRes(list_rank);
                            }
                        }
                        // The last-updated label changes only on success; an error leaves the
                        // previous time shown.
                        setLastUpdateTime();
                    }

                    @Override
                    protected void _onCompleted() {
                        // Both indicators are ended on completion and again in _onError, so the
                        // refresh spinner stops whichever way the request ends.
                        mPullListView.onPullDownRefreshComplete();
                        mPullListView.onPullUpRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(getActivity(), "服务器开小差了", Toast.LENGTH_LONG).show();
                        Log.e("message", "" + message);
                        mPullListView.onPullDownRefreshComplete();
                        mPullListView.onPullUpRefreshComplete();
                    }
                });
    }

    //获取自己的排名信息
    private void GetSelfInfo() {

        Observable<RankUserInfoAfterBean> fromNetwrok = Api.getDefault().GetSelfInfo()
                .compose(RxHelper.<RankUserInfoAfterBean>handleResult());

        RxRetrofitCache.load(getActivity(), "GetSelfInfo", 36000L, fromNetwrok, false)
                .subscribe(new RxSubscribe<RankUserInfoAfterBean>(getActivity(), "正在请求数据") {
                    @Override
                    protected void _onNext(RankUserInfoAfterBean benefits) {
                        ImageLoader.getInstance().loadImage(civSelfrankImg, benefits.selfUser.getHead());
                        tvSelfrankName.setText(benefits.selfUser.getNick());
                        // Appending "" turns the int score into a String, so the CharSequence
                        // setText runs instead of the int overload that takes a resource id.
                        tvSelfrankNum.setText(benefits.selfUser.getScore() + "");
                        tvSelfrankRank.setText("第" + benefits.selfUser.getRankShow() + "名");//排名

                        // Crown and score colour by rank: 1 gets crown1 and deeporange, 2 to 4
                        // crown2, 5 to 10 crown3, and anything else, 0 or negatives included,
                        // hides the crown. All ranks except 1 use textred. For example, rank 7
                        // fails the first two tests, matches the third and shows crown3.
                        if (benefits.selfUser.getRankShow() == 1) {
                            tvSelfrankNum.setTextColor(getResources().getColor(R.color.deeporange));
                            ivSelfrankCrown.setImageResource(R.drawable.crown1);
                            ivSelfrankCrown.setVisibility(View.VISIBLE);
                        } else if (benefits.selfUser.getRankShow() > 1 && benefits.selfUser.getRankShow() < 5) {
                            ivSelfrankCrown.setImageResource(R.drawable.crown2);
                            tvSelfrankNum.setTextColor(getResources().getColor(R.color.textred));
                            ivSelfrankCrown.setVisibility(View.VISIBLE);
                        } else if (benefits.selfUser.getRankShow() > 4 && benefits.selfUser.getRankShow() < 11) {
                            ivSelfrankCrown.setImageResource(R.drawable.crown3);
                            tvSelfrankNum.setTextColor(getResources().getColor(R.color.textred));
                            ivSelfrankCrown.setVisibility(View.VISIBLE);
                        } else {
                            tvSelfrankNum.setTextColor(getResources().getColor(R.color.textred));
                            ivSelfrankCrown.setVisibility(View.GONE);
                        }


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

    private void setLastUpdateTime() {
        // Formats the current time with DataUtil and shows it as the pull-to-refresh last-updated
        // label.
        String text = DataUtil.getTimeByCurrentTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    /**
     * Holds the users of the most recent GetRank response; each callback points it at the
     * response's list instead of copying into it.
     */
    List<RankUserAfterBean.UserInfo> list_rank = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the token-gated requests on each resume. On first display this runs right after
        // onCreateView, so page 1 of the rank, the self info and the share content are requested a
        // second time.
        if (SPManager.getString(MyApplication.getContext(), "userToken", "").length() != 0) {
            if (headView != null) {
                GetSelfInfo();
            }
            getShareContent();
            GetRank(1);
        }

    }

    //获取分享内容
    private void getShareContent() {
        // The fixed argument "1" goes into the request body; the reply's text and actionUrl become
        // the share text and link that onClick uses.
        GetShareContentBefore getshareContentBefore = new GetShareContentBefore("1");
        JsonElement j = new Gson().toJsonTree(getshareContentBefore);
        Observable<GetShareContentAfter> fromNetwrok = Api.getDefault().getShareContent(j)
                .compose(RxHelper.<GetShareContentAfter>handleResult());
        RxRetrofitCache.load(getActivity(), "getShareContent", 36000L, fromNetwrok, false)
                .subscribe(new RxSubscribe<GetShareContentAfter>(getActivity(), "正在请求数据") {
                    @Override
                    protected void _onNext(GetShareContentAfter benefits) {
                        shareText = benefits.share.text;
                        shareUrl = benefits.share.actionUrl;
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        // On error shareText and shareUrl keep whatever values they held before;
                        // the failure is only shown as a toast and logged.
                        Toast.makeText(getActivity(), "服务器开小差了", Toast.LENGTH_LONG).show();
                        Log.e("message", "" + message);
                    }
                });
    }

}
