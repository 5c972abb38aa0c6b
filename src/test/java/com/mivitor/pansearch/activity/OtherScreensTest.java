package com.mivitor.pansearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.mivitor.lzpan.R;
import com.qq.e.comm.managers.GDTADManager;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.utils.LoggerUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import adstandin.Placeholder;

/**
 * The screens of the other versions, opened from their intents: the two splash ad screens (against
 * the ad server stand-in and the ad network stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // the Application's own PocketSdk.initSDK has fetched the config and started the networks
        waitFor(() -> ShadowLog.getLogsForTag(LoggerUtil.TAG).stream().anyMatch(item -> item.msg.equals("广告初始化成功")));
    }

    @Test
    public void eachSplashAdScreenShowsItsAdAndGoesHomeWhenItEnds() {
        for (Class<? extends Activity> screen : Arrays.asList(com.hjq.demo.ui.activity.SplashADActivity.class,
                com.torsator.cloud.activity.SplashADActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            waitFor(() -> findAd(activity.findViewById(R.id.ad_div)) != null);
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Placeholder.PLAY_MILLIS + 1000));
            expectHome(activity);
        }
    }

    @Test
    public void aSplashAdThatFailsStartsTheAdSdkAndGoesHome() {
        // the networks not started and no ad config, as before the Application's initSDK answers
        Application app = RuntimeEnvironment.getApplication();
        TTAdSdk.init(app, new TTAdConfig.Builder().build());
        GDTADManager.getInstance().initWith(app, null);
        KsAdSDK.init(app, new SdkConfig.Builder().build());
        PocketAdConfig.sAdConfig = null;
        Activity activity = Robolectric.buildActivity(com.torsator.cloud.activity.SplashADActivity.class).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(null, findAd(activity.findViewById(R.id.ad_div)));
        expectHome(activity);
        waitFor(() -> PocketAdConfig.sAdConfig != null);
    }

    private static void expectHome(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.mivitor.pansearch.activity.HomePanActivity", next.getComponent().getClassName());
        assertEquals("com.example.panapp", next.getStringExtra("start_main"));
        assertTrue(activity.isFinishing());
    }

    private static View findAd(View view) {
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findAd(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
