/*
 * Robolectric tests that drive the app's tips tab, its web page screen and its beauty ranking tab
 * against a local StubServer on the port named by the app's api_base_url. Each test gets a fresh
 * server, a bound device service and granted permissions in setUp, and the server is stopped in
 * tearDown. Accounts, praises and care records are made by posting straight to the server through
 * AppHost, and a saved userToken logs the app in before a screen opens. After each tap or pull the
 * tests call settle, which idles the main looper until no ProgressDialog is showing, so assertions
 * see the finished response.
 */
package com.belnorex.etiekang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.belnorex.common.manager.SPManager;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.beautyrank.view.adapter.BeautyRankAdapter1;
import com.belnorex.etiekang.business.common.WebActivity;
import com.belnorex.etiekang.business.tips.TipFragment;
import com.belnorex.etiekang.business.tips.models.SkinTipsAfterBean;
import com.belnorex.etiekang.business.tips.models.SkinTipsBeforeBean;
import com.belnorex.etiekang.business.tips.view.adapter.TipAdaper1;
import com.belnorex.etiekang.view.pulltorefresh.PullToRefreshListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * A per-test folder, deleted after each test, that holds the edited server data for
     * emptyTipsAnswerShowsNoTipsView.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Reassigned by emptyTipsAnswerShowsNoTipsView, so tearDown stops whichever server was started
     * last.
     */
    private StubServer server;
    /**
     * Set by openTab and by the tests that launch MainActivity themselves; the adapter and
     * fragment tests leave it unset.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The server has to be listening before any activity launches, because the screens ask for
        // data as they open.
        server = AppHost.startServer();
        AppHost.bindDeviceService();
        AppHost.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---------------------------------------------------------------- tips

    @Test
    public void tipsTabListsFirstPage() throws Exception {
        View tab = openTab(R.id.rb_main_tip, "tip");
        ListView list = find(tab, PullToRefreshListView.class).getRefreshableView();
        // A fresh server answers the first page with ten tips, none praised or seen, so both
        // counts read 0, the heart is the unfavor drawable and the no-tips view stays INVISIBLE.
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("洁面水温宜用温水", text(row, R.id.tv_itemtip_content));
        assertEquals("0", text(row, R.id.tv_itemtip_favor_num));
        assertEquals("0", text(row, R.id.tv_itemtip_see_num));
        assertEquals(R.drawable.unfavor, drawableId(row, R.id.iv_itemtip_favor));
        assertTrue(row.findViewById(R.id.iv_itemtip_img).isShown());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.rl_no_tip).getVisibility());
    }

    @Test
    public void pullUpAppendsNextTipsPageAndPullDownReloadsFirst() throws Exception {
        PullToRefreshListView pull = find(openTab(R.id.rb_main_tip, "tip"), PullToRefreshListView.class);
        ListView list = pull.getRefreshableView();
        // Position 9 is the last of the ten first-page rows, so the drag below starts at the end
        // of the list.
        list.setSelection(9);
        AppHost.idle();
        // the finger drags up at the bottom of the list
        long t = SystemClock.uptimeMillis();
        // The finger goes down mid-width, 20 px above the bottom; five moves 40 px apart and the
        // release at y - 200 make one 200 px upward drag.
        float x = pull.getWidth() / 2f, y = pull.getHeight() - 20;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 200, 0));
        settle();
        // The second page is appended: 20 rows, row 0 is still the first tip and row 10 is the
        // first tip of page two.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("洁面水温宜用温水", tip(list, 0).getT());
        assertEquals("油性皮肤控油", tip(list, 10).getT());

        // A pull-down refresh; once settled, the list holds only the ten first-page rows again.
        pull.doPullRefreshing(true, 0);
        settle();
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("洁面水温宜用温水", tip(list, 0).getT());
    }

    @Test
    public void praisingATipTurnsItsHeartOnAndAddsOneOnce() throws Exception {
        // The token is saved before the tab opens, so the tab's requests are made as this user.
        login(register("13800000001", "me"));
        PullToRefreshListView pull = find(openTab(R.id.rb_main_tip, "tip"), PullToRefreshListView.class);
        ListView list = pull.getRefreshableView();
        View row = list.getChildAt(0);
        row.findViewById(R.id.rl_itemtip_favor).performClick();
        settle();
        assertEquals("点赞成功+1", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favor, drawableId(row, R.id.iv_itemtip_favor));
        assertEquals("1", text(row, R.id.tv_itemtip_favor_num));

        // A second click on the same row must add nothing: no new toast beyond the first one, and
        // the count stays at 1.
        row.findViewById(R.id.rl_itemtip_favor).performClick();
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("1", text(row, R.id.tv_itemtip_favor_num));

        // the server keeps the praise: a reload shows it praised
        pull.doPullRefreshing(true, 0);
        settle();
        row = list.getChildAt(0);
        assertEquals(R.drawable.favor, drawableId(row, R.id.iv_itemtip_favor));
        assertEquals("1", text(row, R.id.tv_itemtip_favor_num));
    }

    @Test
    public void plainTipAdapterPraisesByEachRowsOwnStateAndKeepsIt() throws Exception {
        login(register("13800000001", "me"));
        // Fetches page one through the app's own Api and blocks on the Rx result, so the adapter
        // gets the tips as the server sends them.
        List<SkinTipsAfterBean.Tip> tips = Api.getDefault().GetTips(new Gson().toJsonTree(new SkinTipsBeforeBean(1)))
                .toBlocking().first().tips;
        for (int i = 1; i < tips.size(); i++) {
            tips.get(i).setIsPraise(1); // every row but the first is praised, so the last row bound is a praised one
        }
        // A bare Activity hosts TipAdaper1 on its own, outside MainActivity and its tip fragment.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ListView list = new ListView(host);
        host.setContentView(list);
        TipAdaper1 adapter = new TipAdaper1(host, tips);
        list.setAdapter(adapter);
        AppHost.idle();
        View row = list.getChildAt(0);
        row.findViewById(R.id.rl_itemtip_favor).performClick();
        settle();
        assertEquals(R.drawable.favor, drawableId(row, R.id.iv_itemtip_favor));
        // The click changes the model as well as the view: tip 0's isPraise becomes 1.
        assertEquals(1, tips.get(0).getIsPraise());

        // Rebinding from the tips shows that the praise and its count were kept in the model, not
        // only drawn on the old row view.
        adapter.notifyDataSetChanged(); // the list redraws from its tips
        AppHost.idle();
        assertEquals("1", text(list.getChildAt(0), R.id.tv_itemtip_favor_num));
        assertEquals(R.drawable.favor, drawableId(list.getChildAt(0), R.id.iv_itemtip_favor));
    }

    @Test
    public void tipsAnsweringAfterTheTabIsGoneCrashNothing() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TipFragment tips = TipFragment.getInstance();
        // commitNow adds the fragment at once, and the idle lets its first refresh send the
        // request.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tips).commitNow();
        AppHost.idle(); // its first refresh asks for the tips
        // The fragment is removed before the response is handled; assertNoCrashFor then idles for
        // 3000 ms of real time and fails on any exception thrown in the app's callbacks, including
        // ones passed to the main thread's uncaught-exception handler.
        host.getSupportFragmentManager().beginTransaction().remove(tips).commitNow();
        AppHost.assertNoCrashFor(3000);
    }

    @Test
    public void emptyTipsAnswerShowsNoTipsView() throws Exception {
        // The default server is stopped to free the port, since the new one binds the same
        // api_base_url port.
        server.stop();
        // The path is read relative to the test's working directory; only its "tips" entry is
        // replaced with an empty array.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("tips", new JsonArray());
        File file = tmp.newFile("data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only around startServer and cleared in finally, so servers started
        // by later tests do not see it.
        System.setProperty("stubserver.data", file.getPath());
        try {
            server = AppHost.startServer();
        } finally {
            System.clearProperty("stubserver.data");
        }
        View tab = openTab(R.id.rb_main_tip, "tip");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_no_tip).getVisibility());
        assertEquals(0, find(tab, PullToRefreshListView.class).getRefreshableView().getAdapter().getCount());
    }

    // ---------------------------------------------------------------- web page

    @Test
    public void tappedTipOpensItsPageWithTitleAndSharesItsStartingLink() throws Exception {
        ListView list = find(openTab(R.id.rb_main_tip, "tip"), PullToRefreshListView.class).getRefreshableView();
        // Clicks the second row (position 1, id 1); the app starts the next activity, and
        // nextStarted waits until its intent is recorded.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = AppHost.nextStarted();
        assertTrue(intent.getBooleanExtra("isShareWeb", false));
        // Robolectric records the started intent but does not launch that activity, so WebActivity
        // is built here from the same intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webView);
        String url = tip(list, 1).getActionUrl();
        // The second tip's actionUrl points at /tips/2 on the local server, and that is what the
        // WebView was asked to load.
        assertEquals("http://127.0.0.1:" + server.port() + "/tips/2", url);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // The shadow WebView loads no page, so the chrome client's title callback is called
        // directly; the title bar must then show that title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "护理前先清洁面部");
        assertEquals("护理前先清洁面部", text(web.getWindow().getDecorView(), R.id.tv_titletxt));
        // A followed link must load in the same WebView, making url#more the last loaded URL.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url + "#more");
        assertEquals(url + "#more", shadowOf(view).getLastLoadedUrl());

        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_title_right).getVisibility());
        web.findViewById(R.id.ll_title_right).performClick();
        String shared = pick("微信");
        // The trailing comma in the check matches the starting link only, so sharing uses that
        // link and not the url#more page last loaded.
        assertTrue(shared, shared.contains("title=护理前先清洁面部") && shared.contains("url=" + url + ","));
    }

    @Test
    public void webPageWithoutTitleOrSharing() throws Exception {
        main = AppHost.launch(MainActivity.class);
        // Started with sharing off, so the share icon is GONE.
        WebActivity.startWebView(main, "http://127.0.0.1:" + server.port() + "/tips/1", false);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, AppHost.nextStarted()).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webView);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "");
        // An empty title leaves this default title text in the title bar.
        assertEquals("美丽时光", text(web.getWindow().getDecorView(), R.id.tv_titletxt));
        assertEquals(View.GONE, web.findViewById(R.id.iv_title_right).getVisibility());
    }

    // ---------------------------------------------------------------- beauty ranking

    @Test
    @Config(qualifiers = "h1000dp")
    public void rankTabShowsTopCoverOwnPlaceAndShares() throws Exception {
        // The h1000dp screen is tall enough to lay out all four ranked rows as list children.
        // Scores: 小美 2 with a cover image, b and c 0, me 1, so the expected order is 小美, me, b, c,
        // with b ahead of c by registration.
        String top = register("13800000001", "小美");
        AppHost.post("ChangeBgpic", json("img", "http://img.example/cover.jpg"), top);
        care(top, 2);
        register("13800000002", "b");
        register("13800000003", "c");
        String me = register("13800000004", "me");
        care(me, 1);
        login(me);
        View tab = openTab(R.id.rb_main_rank, "rank");

        assertEquals("小美占领的封面", text(tab, R.id.tv_beautyrank_top));
        SimpleDraweeView cover = (SimpleDraweeView) tab.findViewById(R.id.sdv_beautyrank_bg);
        assertTrue(cover.getController().toString().contains("http://img.example/cover.jpg"));
        // me is second with score 1, so its own-place header shows 第2名 with the second crown.
        assertEquals("第2名", text(tab, R.id.tv_selfrank_rank));
        assertEquals("1", text(tab, R.id.tv_selfrank_num));
        assertEquals(R.drawable.crown2, drawableId(tab, R.id.iv_selfrank_crown));

        ListView list = find(tab, PullToRefreshListView.class).getRefreshableView();
        String[] names = {"小美", "me", "b", "c"};
        int[] crowns = {R.drawable.crown1, R.drawable.crown2, R.drawable.crown3};
        for (int i = 0; i < 4; i++) {
            // Child 0 is not a ranked row here, so ranked row i sits at child i + 1.
            View row = list.getChildAt(i + 1);
            assertEquals(names[i], text(row, R.id.tv_selfrank_name_item));
            assertEquals("" + (i + 1), text(row, R.id.tv_rank_num));
            assertEquals("第" + (i + 1) + "名", text(row, R.id.tv_selfrank_rank_item));
            boolean crowned = row.findViewById(R.id.iv_selfrank_crown_item).getVisibility() == View.VISIBLE;
            // Only the first three places show a crown, and places 1 to 3 use crown1 to crown3.
            assertEquals(i < 3, crowned);
            if (crowned) {
                assertEquals(crowns[i], drawableId(row, R.id.iv_selfrank_crown_item));
            }
        }

        tab.findViewById(R.id.ll_title_right).performClick();
        // The expected share text is fetched from the server (type 1) and compared with what the
        // QQ share logged.
        String shareText = AppHost.post("getShareContent", json("type", "1"), null)
                .getAsJsonObject("share").get("text").getAsString();
        assertTrue(pick("QQ").contains("text=" + shareText));
    }

    @Test
    public void ownPlaceCrownFollowsRankTiersOnPullDown() throws Exception {
        // others' scores; "me" registers last, so equal scores rank ahead of it
        int[] scores = {0, 1, 1, 1, 1, 1, 2, 3, 3, 4};
        // Ten other users get these scores. With ties ranked ahead of me, me's place is one more
        // than the count of others scoring at least as much: score 0 gives 11, 1 gives 10, 2 gives
        // 5 (2, 3, 3, 4), 3 gives 4, 4 gives 2 and 5 gives 1.
        for (int i = 0; i < scores.length; i++) {
            care(register("1390000000" + i, "u" + i), scores[i]);
        }
        String me = register("13800000009", "me");
        login(me);
        View tab = openTab(R.id.rb_main_rank, "rank");
        PullToRefreshListView pull = find(tab, PullToRefreshListView.class);
        int[] places = {11, 10, 5, 4, 2, 1};
        // Expected crowns per score: none at place 11, crown3 at places 10 and 5, crown2 at 4 and
        // 2, crown1 at 1.
        int[] crowns = {0, R.drawable.crown3, R.drawable.crown3, R.drawable.crown2, R.drawable.crown2, R.drawable.crown1};
        for (int score = 0; score < places.length; score++) {
            if (score > 0) {
                // Each later step adds one care record for me and reloads the tab by a pull-down
                // refresh.
                care(me, 1);
                pull.doPullRefreshing(true, 0);
                settle();
            }
            assertEquals("第" + places[score] + "名", text(tab, R.id.tv_selfrank_rank));
            assertEquals("" + score, text(tab, R.id.tv_selfrank_num));
            View crown = tab.findViewById(R.id.iv_selfrank_crown);
            assertEquals(crowns[score] != 0, crown.getVisibility() == View.VISIBLE);
            if (crowns[score] != 0) {
                assertEquals(crowns[score], drawableId(tab, R.id.iv_selfrank_crown));
            }
        }
    }

    @Test
    public void plainRankAdapterWithoutHeaderStartsAtTheFirstName() {
        BeautyRankAdapter1 adapter = new BeautyRankAdapter1(AppHost.app(), new java.util.ArrayList<>(Arrays.asList("小美", "me")));
        FrameLayout parent = new FrameLayout(AppHost.app());
        // Without a header, position 0 binds the first name and each rank number is position + 1.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Holders are created and bound directly, with no RecyclerView, into an unattached
            // FrameLayout parent.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            assertEquals(position == 0 ? "小美" : "me", text(holder.itemView, R.id.tv_selfrank_name_item));
            assertEquals("" + (position + 1), text(holder.itemView, R.id.tv_rank_num));
        }
    }

    @Test
    public void rankTabRequestsNothingWhenLoggedOut() throws Exception {
        // No token is saved here, so the app runs logged out.
        main = AppHost.launch(MainActivity.class);
        settle();
        // If the latest dialog is still the same one after the click and 500 ms of looper time,
        // the tab opened no progress dialog for a request.
        Dialog before = ShadowDialog.getLatestDialog();
        ((RadioButton) main.findViewById(R.id.rb_main_rank)).performClick();
        AppHost.advance(500);
        assertSame(before, ShadowDialog.getLatestDialog());
        View tab = main.getSupportFragmentManager().findFragmentByTag("rank").getView();
        ListView list = find(tab, PullToRefreshListView.class).getRefreshableView();
        // An adapter count equal to the header count means no ranked rows were added.
        assertEquals(list.getHeaderViewsCount(), list.getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    private View openTab(int tabId, String tag) throws Exception {
        main = AppHost.launch(MainActivity.class);
        ((RadioButton) main.findViewById(tabId)).performClick();
        // The tab's fragment is looked up by its tag only after settle, so its view holds the
        // first response.
        settle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Idles until no request's progress dialog is showing. */
    private static void settle() throws Exception {
        // waitFor idles for at most 10 s of real time; true means no shown dialog is a
        // ProgressDialog still showing.
        AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Picks a platform on the open share board; returns what the share stand-in logged. */
    private static String pick(String platform) throws Exception {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The share board is the latest AlertDialog; indexOf gives -1 when no item has the given
        // label.
        List<CharSequence> items = Arrays.asList(shadowOf(board).getItems());
        shadowOf(board).clickOnItem(items.indexOf(platform));
        settle();
        // Each pick expects the success toast before reading the log.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        // The newest ShareAction log message belongs to this share.
        return logs.get(logs.size() - 1).msg;
    }

    private static SkinTipsAfterBean.Tip tip(ListView list, int position) {
        return (SkinTipsAfterBean.Tip) list.getAdapter().getItem(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int drawableId(View root, int id) {
        // Compares images by the resource id Robolectric records for a drawable made from a
        // resource.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        // Depth-first, checking the root before its children in child order; null when nothing
        // matches.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void login(String token) {
        // Writes the token straight into SPManager under userToken; the tests call this before the
        // screen is opened.
        SPManager.saveString(AppHost.app(), "userToken", token);
    }

    /** Registers a user through the server's API as the app's register screens do; gives its token. */
    private static String register(String ph, String nick) throws Exception {
        // Every test account uses the password 123456, which AppHost.register hashes before
        // sending.
        return AppHost.register(ph, "123456", nick).get("userToken").getAsString();
    }

    /** Saves and finishes n care records for the user, as the care screen does: score + n. */
    private static void care(String token, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Each record starts now (in seconds) and is finished 600 s later with inten 20; every
            // save and finish pair adds one to the user's score.
            long start = System.currentTimeMillis() / 1000;
            String id = AppHost.post("saveCareRecord", json("start", "" + start, "lati", "30.28", "longi", "120.15",
                    "eId", "ETK-A1B2C3D4"), token).get("ID").getAsString();
            AppHost.post("finishCare", json("id", id, "end", "" + (start + 600), "inten", "20"), token);
        }
    }

    private static JsonObject json(String... pairs) {
        JsonObject o = new JsonObject();
        // Arguments are key, value pairs, all stored as strings; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }
}
