/*
 * Tests the reward-ad screen as started from its intent. It first waits for the Application's own
 * initSDK call to log success, so the ad configuration exists before the screen asks for an ad.
 * Progress is read from the screen's log lines and from the isTodaySee preference, and the looper
 * is advanced past the placeholder ad's play time.
 */
package com.mivitor.pansearch.activity;

import static testing.Loop.idleFor;
import static testing.Loop.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zh.pocket.utils.LoggerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adstandin.Placeholder;
import app.util.prefs.PrefsUtil;

/**
 * The reward-ad screen from its intent, against the ad server stand-in and the network
 * stand-ins, after the Application's own PocketSdk.initSDK has fetched the config.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadADActivityTest {

    @Test
    public void rewardAdPlaysOutSetsTheDailyFlagAndFinishes() {
        waitFor(() -> logs(LoggerUtil.TAG).contains("广告初始化成功"));
        LoadADActivity activity = start("reward_ad");
        // Exposure means the ad is on screen; until it plays out, the daily flag stays false and
        // the activity stays open.
        waitFor(() -> logs("=============").contains("=======onADExpose===="));
        assertFalse(PrefsUtil.getBoolean("isTodaySee", false));
        assertFalse(activity.isFinishing());

        // Placeholder.PLAY_MILLIS plus one second lets the ad finish, after which the callbacks
        // are logged in order: loaded, expose, video complete, reward, closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Placeholder.PLAY_MILLIS + 1000));
        assertEquals("[=======onADLoaded====, =======onADExpose====, =======onVideoComplete====, "
                + "=======onReward====, =======onADClosed====]", logs("=============").toString());
        assertTrue(PrefsUtil.getBoolean("isTodaySee", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAdTypeClosesAtOnceAndRewardAd2AsksForNothingWithItsEmptyId() {
        // Without an ad_type extra the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(LoadADActivity.class).setup().get().isFinishing());

        LoadADActivity activity = start("reward_ad_2");
        // reward_ad_2 has an empty placement id, so the SDK logs that it could not get the slot
        // config, and the activity stays open.
        assertTrue(logs(LoggerUtil.TAG).contains("获取广告位配置失败"));
        assertFalse(activity.isFinishing());
    }

    private static LoadADActivity start(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadADActivity.class)
                .putExtra("ad_type", type);
        return Robolectric.buildActivity(LoadADActivity.class, intent).setup().get();
    }

    private static List<String> logs(String tag) {
        // Messages are returned in the order they were logged.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

}
