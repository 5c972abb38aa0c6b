/*
 * Drives each ad wrapper the way the app calls it (splash, reward video, banner, native,
 * interstitial and fullscreen) inside a LoadADActivity whose container is left empty, and checks
 * both the listener calls and the reports sent to the ad server. setUp builds the activity, waits
 * for layout and runs initSdk, so every test starts with a freshly fetched ad config. The shared
 * Recorder turns each listener callback into a short word in events, and on a load callback it
 * runs whatever onLoaded holds. A report counts once a logged request to its endpoint carries the
 * wrapper's request token and an answer with code 1. Callbacks are posted to the main looper, so
 * the tests move it forward themselves through waitFor and idleFor.
 */
package com.zh.pocket;

import static testing.Loop.idleFor;
import static testing.Loop.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.mivitor.pansearch.activity.LoadADActivity;
import com.qq.e.comm.managers.GDTADManager;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.ads.reward_video.IRewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.ads.reward_video_2.RewardVideoAD2;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.ADConfigBean;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.LoggerUtil;
import com.zh.pocket.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import adstandin.Placeholder;

/**
 * The ad layer through its public wrappers, as the app calls them, against the ad server stand-in
 * (stubs/server, data/ad-config.tsv) and the ad network stand-ins. Reports to the server are read
 * from what BizInterceptor logs of each request and its answer. The host is the app's LoadADActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PocketAdTest {
    private LoadADActivity activity;
    private FrameLayout container;
    /**
     * Listener calls in arrival order as words such as "exposure" or "failed 4002"; tests compare
     * its toString, for example "[loaded, exposure, click]", so each case clears it before the
     * next ad.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Run by the Recorder on every load callback, so it must be set before any load that succeeds,
     * or the run call throws a NullPointerException.
     */
    private Runnable onLoaded;

    @Before
    public void setUp() {
        // An ad type the screen does not handle leaves it open with its container empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadADActivity.class).putExtra("ad_type", "host");
        activity = Robolectric.buildActivity(LoadADActivity.class, intent).setup().get();
        container = activity.container;
        // Ads are placed into this container and a native ad waits for its container's width, so
        // layout has to run before any test.
        waitFor(() -> container.getWidth() > 0);
        // Runs after the activity exists because the SDK start calls take it as their context.
        initSdk();
    }

    @Test
    public void initSdkFetchesTheConfigAndEachNetworkShowsASplash() {
        // The fetched config maps the app's placeholder splash id to an id for the SourceDef.BYTE
        // network, and the copy cached in shared preferences must hold as many ad entries as the
        // live config.
        assertEquals("887000001", PocketAdConfig.getSourceAdId(SourceDef.BYTE, "YOUR_SPLASH_AD_ID"));
        ADConfigBean cached = SharedPreferencesHelper.getObject("ad_config", ADConfigBean.class);
        assertEquals(PocketAdConfig.sAdConfig.getAd().size(), cached.getAd().size());

        // One id per network; clearing the container and events first means each splash is shown
        // alone and its events start empty.
        for (String id : Arrays.asList("splash_gdt", "YOUR_SPLASH_AD_ID", "splash_ks")) {
            container.removeAllViews();
            events.clear();
            SplashAD ad = new SplashAD(activity, id, recorder);
            ad.show(container);
            waitFor(() -> events.contains("exposure"));
            tapAd();
            // Moves the clock past the countdown, PLAY_MILLIS plus a second, so the splash ends
            // and reports dismissed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Placeholder.PLAY_MILLIS + 1000));
            assertEquals(id, "[exposure, click, dismissed]", events.toString());
            waitForReports(ad, "ad/exposure", "ad/click");
        }
    }

    @Test
    public void rewardVideoPlaysThroughEachNetwork() {
        // Three RewardVideoAD ids and one RewardVideoAD2, played in turn; the cast to
        // IRewardVideoAD gives both wrapper types the same showAD for onLoaded.
        for (BaseAD ad : Arrays.asList(new RewardVideoAD(activity, "reward_gdt"), new RewardVideoAD(activity, "reward_byte"),
                new RewardVideoAD(activity, "YOUR_REWARD_AD_ID"), new RewardVideoAD2(activity, "reward_gdt"))) {
            events.clear();
            onLoaded = ((IRewardVideoAD) ad)::showAD;
            load(ad);
            waitFor(() -> events.contains("exposure"));
            tapAd();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Placeholder.PLAY_MILLIS + 1000));
            // The reward arrives after the video completes and before the close.
            assertEquals("[loaded, exposure, click, complete, reward, closed]", events.toString());
            waitForReports(ad, "ad/exposure", "ad/click", "ad/reward_video_play_complete");
        }
    }

    @Test
    public void aSlotMissingFromTheConfigIsRetriedOnceAndARefusalFailsAtOnce() {
        RewardVideoAD noSlot = new RewardVideoAD(activity, "no_slot");
        load(noSlot);
        waitFor(() -> !events.isEmpty());
        // The failure reaches the listener before the error reports are sent, so this second wait
        // is needed; two ad/info requests and two error reports, with re_request false and then
        // true, show exactly one retry.
        waitFor(() -> requests("ad/error_report").size() == 2);
        assertEquals("[failed 4002]", events.toString());
        assertEquals(2, requests("ad/info").size());
        assertTrue(requests("ad/error_report").get(0).contains("re_request:false\n"));
        assertTrue(requests("ad/error_report").get(1).contains("re_request:true\n"));

        events.clear();
        load(new RewardVideoAD(activity, "unknown_ad"));
        waitFor(() -> !events.isEmpty());
        // The refused id records only one failure and needs no report wait.
        assertEquals("[failed 4006]", events.toString());
    }

    @Test
    public void bannerNativeInterstitialAndFullscreenLoadAndShow() {
        BannerAD banner = new BannerAD(activity, "banner_gdt");
        banner.setBannerADListener(recorder);
        // A banner shows itself into the container it is given, so no onLoaded step and no
        // "loaded" event is expected.
        banner.loadAD(container);
        expectShown(banner, "[exposure, click]");

        NativeAD nativeAD = new NativeAD(activity, container, "native_byte");
        nativeAD.setNativeADListener(recorder);
        onLoaded = nativeAD::show;
        nativeAD.loadAD();
        expectShown(nativeAD, "[loaded, exposure, click]");

        InterstitialAD interstitial = new InterstitialAD(activity, "interstitial_ks");
        interstitial.setInterstitialADListener(recorder);
        onLoaded = interstitial::show;
        interstitial.loadAD();
        expectShown(interstitial, "[loaded, exposure, click, closed]");

        FullscreenVideoAD fullscreen = new FullscreenVideoAD(activity, "fullscreen_byte");
        fullscreen.setFullscreenVideoADListener(recorder);
        // The fullscreen video needs the activity to cover when shown.
        onLoaded = () -> fullscreen.showAD(activity);
        fullscreen.loadAD();
        expectShown(fullscreen, "[loaded, exposure, click, complete, closed]");
        // Beyond exposure and click, the fullscreen wrapper must also report that its video played
        // to the end.
        waitForReports(fullscreen, "ad/full_screen_video_play_complete");
    }

    @Test
    public void aBannerRetriedOnAnotherNetworkShowsOnlyTheNewBanner() {
        // GDT, the id's first network, not started: its banner fails and ByteDance's replaces it
        GDTADManager.getInstance().initWith(activity, null);
        BannerAD banner = new BannerAD(activity, "banner_retry");
        banner.setBannerADListener(recorder);
        banner.loadAD(container);
        waitFor(() -> events.contains("exposure"));
        // A single child shows that the failed first banner left nothing behind in the container.
        assertEquals(1, container.getChildCount());
        // Two ad/info requests show that the retry asked the server again.
        assertEquals(2, requests("ad/info").size());
    }

    @Test
    public void wrappersDestroyedBeforeTheirAdInfoArrivesBuildNothing() {
        RewardVideoAD2 reward = new RewardVideoAD2(activity, "reward_gdt");
        FullscreenVideoAD fullscreen = new FullscreenVideoAD(activity, "fullscreen_byte");
        reward.loadAD();
        fullscreen.loadAD();
        // Destroyed straight after loadAD, before the ad/info answers come back on the network
        // threads.
        reward.destroy();
        fullscreen.destroy();
        waitFor(() -> requests("ad/info").size() == 2);
        // Another 500 ms after both answers are logged, so that any work they posted to the main
        // looper has run before the checks.
        idleFor(500);
        assertNull(reward.mRewardVideoAD);
        assertNull(fullscreen.mIFullscreenVideoAD);
    }

    @Test
    public void aNativeAdShownBeforeItLoadsShowsNothingAndAMissingGdtSlotFails() {
        // a container not laid out yet: the ByteDance ad waits for its width
        FrameLayout notLaidOut = new FrameLayout(activity);
        // This container is never attached or laid out, so its width stays zero.
        NativeAD waiting = new NativeAD(activity, notLaidOut, "native_byte");
        waiting.loadAD();
        waitFor(() -> waiting.mNativeAD != null);
        // The inner ad already exists, yet show must add nothing while the container has no width.
        waiting.show();
        assertEquals(0, notLaidOut.getChildCount());

        NativeAD noSlot = new NativeAD(activity, container, "no_slot_gdt");
        noSlot.setNativeADListener(recorder);
        noSlot.loadAD();
        waitFor(() -> !events.isEmpty());
        assertEquals("[failed 4002]", events.toString());
    }

    /** PocketSdk.initSDK as the splash screen's failure path calls it, from networks not started. */
    private void initSdk() {
        // Starts the three network SDKs with default configs, then clears sAdConfig so the wait
        // below sees a config fetched now and not one left by an earlier test.
        TTAdSdk.init(activity, new TTAdConfig.Builder().build());
        GDTADManager.getInstance().initWith(activity, null);
        KsAdSDK.init(activity, new SdkConfig.Builder().build());
        PocketAdConfig.sAdConfig = null;
        PocketSdk.initSDK(activity, "public", "YOUR_APP_ID");
        waitFor(() -> PocketAdConfig.sAdConfig != null);
    }

    private void load(BaseAD ad) {
        // Sets the recorder through the concrete wrapper; any BaseAD other than RewardVideoAD or
        // RewardVideoAD2 fails the cast with a ClassCastException.
        if (ad instanceof RewardVideoAD) {
            ((RewardVideoAD) ad).setRewardVideoADListener(recorder);
        } else {
            ((RewardVideoAD2) ad).setRewardVideoADListener(recorder);
        }
        ((IRewardVideoAD) ad).loadAD();
    }

    /** Waits for the exposure, taps the ad, lets it play out and checks what was reported. */
    private void expectShown(BaseAD ad, String expected) {
        waitFor(() -> events.contains("exposure"));
        tapAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Placeholder.PLAY_MILLIS + 1000));
        assertEquals(expected, events.toString());
        waitForReports(ad, "ad/exposure", "ad/click");
        // Leaves an empty container and event list for the next wrapper in the same test.
        container.removeAllViews();
        events.clear();
    }

    private void tapAd() {
        // Fails the test when no "AD" text view exists anywhere under the window's decor view.
        View ad = find(activity.getWindow().getDecorView());
        if (ad == null) {
            fail("no ad on screen");
        }
        ad.performClick();
        // Runs whatever the click posted to the main looper before the caller checks events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first, children in index order; returns the first TextView whose text is exactly "AD",
     * or null when there is none.
     */
    private static View find(View view) {
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each request to the ad server once (every registered BizInterceptor logs it), with its answer. */
    private static List<String> requests(String endpoint) {
        // A set, because each registered interceptor logs the same message: two identical log
        // lines count as one request, and insertion order keeps log order.
        Set<String> found = new LinkedHashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LoggerUtil.TAG)) {
            // The endpoint must end its line, so "ad/exposure" does not also match a longer path
            // that starts with it.
            if (item.msg.contains("https://ad-service.example/" + endpoint + "\n")) {
                found.add(item.msg);
            }
        }
        return new ArrayList<>(found);
    }

    private static void waitForReports(BaseAD ad, String... endpoints) {
        for (String endpoint : endpoints) {
            waitFor(() -> {
                for (String request : requests(endpoint)) {
                    // Both the token line and an answer starting with code 1 must be in the same
                    // logged request; otherwise the wait keeps polling until waitFor times out.
                    if (request.contains("request_token:" + ad.mRequestToken + "\n") && request.contains("{\"code\":1,")) {
                        return true;
                    }
                }
                return false;
            });
        }
    }

    private final Recorder recorder = new Recorder();

    /** Records what each wrapper tells the app; calls onLoaded when an ad has loaded. */
    private class Recorder implements SplashADListener, RewardVideoADListener, BannerADListener, NativeADListener,
            InterstitialADListener, FullscreenVideoADListener {
        /**
         * onADExposure and onADExpose come from different listener interfaces and both record
         * "exposure"; onFailed and onError likewise both record "failed" plus the error code.
         */
        @Override public void onADExposure() { events.add("exposure"); }
        @Override public void onADExpose() { events.add("exposure"); }
        @Override public void onADClicked() { events.add("click"); }
        @Override public void onADClosed() { events.add("closed"); }
        @Override public void onADDismissed() { events.add("dismissed"); }
        @Override public void onVideoComplete() { events.add("complete"); }
        @Override public void onReward() { events.add("reward"); }
        @Override public void onSkippedVideo() { events.add("skipped"); }
        @Override public void onSuccess() { events.add("success"); }
        @Override public void onFailed(LEError error) { events.add("failed " + error.getCode()); }
        @Override public void onError(LEError error) { events.add("failed " + error.getCode()); }
        /**
         * Both load callbacks funnel into loaded, which records the event and then runs onLoaded.
         */
        @Override public void onADLoaded() { loaded(); }
        @Override public void onAdLoader() { loaded(); }
        /**
         * These callbacks record nothing, so they never show up in the expected event lists.
         */
        @Override public void onADTick(long millisUntilFinished) { }
        @Override public void onADShow() { }
        @Override public void onVideoCached() { }
        @Override public void onPreload() { }

        private void loaded() {
            events.add("loaded");
            onLoaded.run();
        }
    }
}
