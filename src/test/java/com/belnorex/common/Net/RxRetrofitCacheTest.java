/*
 * Runs the app's cached requests against a stub server and checks which answer comes back while
 * the server is up and after it stops. load wraps RxRetrofitCache.load and waits until either a
 * value or an error text has been recorded. share, tips and version issue three calls with the
 * keys, expiry and forceRefresh the screens use, and reduce each answer to one comparable field or
 * to the error text.
 */
package com.belnorex.common.Net;

import com.belnorex.etiekang.AppHost;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.common.GetShareContentAfter;
import com.belnorex.etiekang.business.common.GetShareContentBefore;
import com.belnorex.etiekang.business.loginregister.models.PhoneTypeBean;
import com.belnorex.etiekang.business.loginregister.models.VersionBean;
import com.belnorex.etiekang.business.tips.models.SkinTipsAfterBean;
import com.belnorex.etiekang.business.tips.models.SkinTipsBeforeBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cache rules, through the app's own calls (keys, expiry and forceRefresh as its screens pass them). */
@RunWith(RobolectricTestRunner.class)
public class RxRetrofitCacheTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Each test starts its own server. The second test stops it part way through to make the
        // server unreachable.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Subscribes as the app's screens do; the result, or "error: <message>". */
    private static <T> Object load(String key, long expireTime, Observable<T> call, boolean forceRefresh)
            throws Exception {
        // A one-slot array lets the anonymous subscriber hand its result out. The wait below ends
        // only once a value or an error text has been set.
        Object[] out = new Object[1];
        // The call passes through RxHelper.handleResult before RxRetrofitCache.load, the order the
        // screens use. Failures reach _onError as a message and are recorded with an "error: "
        // prefix.
        RxRetrofitCache.load(AppHost.app(), key, expireTime, call.compose(RxHelper.<T>handleResult()), forceRefresh)
                .subscribe(new RxSubscribe<T>(AppHost.app(), "正在请求数据") {
                    @Override
                    protected void _onNext(T t) {
                        out[0] = t;
                    }

                    @Override
                    protected void _onError(String message) {
                        out[0] = "error: " + message;
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
        AppHost.waitFor(() -> out[0] != null);
        return out[0];
    }

    private static Object share(String type) throws Exception {
        Object r = load("getShareContent", 36000, Api.getDefault()
                .getShareContent(new Gson().toJsonTree(new GetShareContentBefore(type))), false);
        // Returns the share text on success, or the error string unchanged.
        return r instanceof GetShareContentAfter ? ((GetShareContentAfter) r).share.text : r;
    }

    private static Object tips() throws Exception {
        Object r = load("GetTips", 36000L, Api.getDefault()
                .GetTips(new Gson().toJsonTree(new SkinTipsBeforeBean(1))), true);
        // tips passes forceRefresh true, so the test expects its stored answer to go unused once
        // the server is gone.
        return r instanceof SkinTipsAfterBean ? ((SkinTipsAfterBean) r).tips.size() : r;
    }

    private static Object version(long expireTime) throws Exception {
        Object r = load("VersionInfo", expireTime, Api.getDefault()
                .getVersion(new Gson().toJsonTree(new PhoneTypeBean(2))), false);
        // version alone takes the expiry as an argument, so one key can be stored with expiry 0
        // and later read with 36000.
        return r instanceof VersionBean ? ((VersionBean) r).version.getVersion() : r;
    }

    @Test
    public void everyCallReachesTheServerEvenWithAStoredResult() throws Exception {
        // Share types "1" and "2" share one key: the second call still gets its own answer.
        assertEquals("我在美丽排行榜上的成绩，快来和我比一比！", share("1"));
        assertEquals("我在用这款美容仪做皮肤护理，推荐给你。", share("2"));
    }

    @Test
    public void onlyAnUnreachedServerFallsBackToAnUnexpiredStoredResultWithoutForceRefresh() throws Exception {
        // Type 2 succeeds first and type 9 is then refused under the same key. The later
        // share("2") is still expected to return type 2's text, so the refusal must not replace
        // the stored success.
        assertEquals("我在用这款美容仪做皮肤护理，推荐给你。", share("2"));
        assertEquals("error: 没有这种分享", share("9")); // the server's refusal, under the same key
        assertEquals(10, tips());
        assertEquals("1.0.1", version(0));
        Thread.sleep(5); // expireTime 0: stored "until now", so expired once a millisecond has passed
        // From here no call reaches the server. share returns its stored, unexpired answer; tips
        // fails because of forceRefresh; version fails because its copy was stored with expiry 0,
        // even though this call passes 36000.
        server.stop();

        assertEquals("我在用这款美容仪做皮肤护理，推荐给你。", share("2"));
        assertTrue(String.valueOf(tips()).startsWith("error: "));
        assertTrue(String.valueOf(version(36000L)).startsWith("error: "));
    }
}
