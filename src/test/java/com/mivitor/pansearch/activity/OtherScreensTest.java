/*
 * Opens the remaining screens from their intents: two splash-ad activities from different
 * packages, LZHomeActivity and SplashActivity. setUp grants the splash permissions and waits for
 * the Application's ad init to log success, so every test starts with the ad networks started and
 * the config loaded. The navigation tests reach the pages through LZHomeActivity's static tabPages
 * adapter, and the find and adIn helpers search view trees depth-first.
 */
package com.mivitor.pansearch.activity;

import static testing.Loop.idleFor;
import static testing.Loop.settle;
import static testing.Loop.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import adstandin.Placeholder;
import app.framework.base.FragmentAdapter;
import app.home.AboutFragment;
import app.home.HomeFragment;
import app.home.PanListFragment;
import app.home.SearchResultFragment;

/**
 * The screens of the other versions, opened from their intents: the two splash ad screens
 * (against the ad server stand-in and the ad network stand-ins), LZHomeActivity and
 * SplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void setUp() {
        HomeScreensTest.grantSplashAdPermissions();
        // the Application's own PocketSdk.initSDK has fetched the config and started the networks
        waitFor(() -> ShadowLog.getLogsForTag(LoggerUtil.TAG).stream().anyMatch(item -> item.msg.equals("广告初始化成功")));
    }

    @Test
    public void eachSplashAdScreenShowsItsAdAndGoesHomeWhenItEnds() {
        // Both splash screens must show the ad, start nothing while it plays, then go home once
        // PLAY_MILLIS plus one second has passed.
        for (Class<? extends Activity> screen : Arrays.asList(com.hjq.demo.ui.activity.SplashADActivity.class,
                com.torsator.cloud.activity.SplashADActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            waitFor(() -> adIn(activity) != null);
            assertNull(shadowOf(activity).getNextStartedActivity());
            idleFor(Placeholder.PLAY_MILLIS + 1000);
            expectHome(activity);
        }
    }

    @Test
    public void aSplashAdThatFailsStartsTheAdSdkAndGoesHome() {
        // the networks not started and no ad config, as before the Application's initSDK answers
        Application app = RuntimeEnvironment.getApplication();
        // Initializing each network with an empty config and nulling the ad config returns the SDK
        // to its pre-init state, so the splash ad fails.
        TTAdSdk.init(app, new TTAdConfig.Builder().build());
        GDTADManager.getInstance().initWith(app, null);
        KsAdSDK.init(app, new SdkConfig.Builder().build());
        PocketAdConfig.sAdConfig = null;
        Activity activity = Robolectric.buildActivity(com.torsator.cloud.activity.SplashADActivity.class).setup().get();
        // peek leaves the intent queued so that expectHome can still remove it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNull(adIn(activity));
        expectHome(activity);
        // The failure path runs init again, which refills the ad config asynchronously.
        waitFor(() -> PocketAdConfig.sAdConfig != null);
    }

    @Test
    public void lzHomeShowsEachNavigationItemsPageAndASecondBackPressLeaves() {
        LZHomeActivity home = Robolectric.buildActivity(LZHomeActivity.class).setup().get();
        idleFor(100);
        // the config's version (the defaults) is not newer: no update dialog
        assertNull(ShadowDialog.getLatestDialog());
        List<Class<?>> pages = Arrays.asList(HomeFragment.class, SearchResultFragment.class, SearchResultFragment.class,
                AboutFragment.class);
        // Clicking from the last item to the first means every click changes the page, since the
        // pager starts at index 0.
        for (int i = pages.size() - 1; i >= 0; i--) {
            home.navigationRecycler.getChildAt(i).performClick();
            idleFor(100);
            assertEquals(i, home.viewPager.getCurrentItem());
            assertEquals(pages.get(i), LZHomeActivity.tabPages.currentFragment.getClass());
            for (int item = 0; item < pages.size(); item++) {
                // Only the clicked navigation item may be selected.
                assertEquals(item == i, home.navigationRecycler.getChildAt(item).isSelected());
            }
        }
        // Page 1 searches for .apk, while page 2 is set up with markType 1.
        assertEquals(".apk", ((SearchResultFragment) LZHomeActivity.tabPages.getItem(1)).searchWords);
        assertEquals(1, ((SearchResultFragment) LZHomeActivity.tabPages.getItem(2)).markType);
        // the 应用 page lists the own server's ".apk" matches (the list's default source), page 2 on load more
        PanListFragment apps = listOf(1);
        // The first load gives 10 rows and load more adds 9, making 19 on page 2.
        waitFor(() -> apps.adapter.getItemCount() == 10);
        idleFor(2000);
        apps.refreshLayout.autoLoadMore();
        waitFor(() -> apps.adapter.getItemCount() == 19);
        assertEquals(2, apps.page);
        // each result page holds one list of its own; back from 我的, the 应用 page still lists its rows
        home.navigationRecycler.getChildAt(3).performClick();
        settle(home.viewPager);
        home.navigationRecycler.getChildAt(1).performClick();
        settle(home.viewPager);
        // Each result page must still hold exactly one child fragment after the round trip through
        // 我的.
        for (int item = 1; item <= 2; item++) {
            assertEquals(1, LZHomeActivity.tabPages.getItem(item).getChildFragmentManager().getFragments().size());
        }
        assertEquals(19, listOf(1).recyclerView.getAdapter().getItemCount());

        HomeScreensTest.expectBackTwiceLeaves(home);
    }

    @Test
    public void lzHomeShowsTheUpdateDialogWhenTheConfigsVersionIsNewer() throws Exception {
        HomeScreensTest.remoteConfig("{\"umeng_vs\":\"{'prodVersionCode':59,'prodVersionName':'5.9'}\"}");
        // The finally block clears remote.config because this class has no @After to do it.
        try {
            Robolectric.buildActivity(LZHomeActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The update dialog's name ends with the configured prodVersionName, here v5.9.
            assertTrue(((TextView) dialog.findViewById(R.id.tv_update_name)).getText().toString().endsWith("v5.9"));
        } finally {
            System.clearProperty("remote.config");
        }
    }

    @Test
    public void splashActivityShowsItsThreeTabPagesAndTheDebugLabel() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(100);
        assertEquals("false", splash.debugLabel.getText().toString());
        // The debug label reads false and is invisible.
        assertEquals(View.INVISIBLE, splash.debugLabel.getVisibility());

        ViewGroup tabs = (ViewGroup) splash.findViewById(R.id.ad_div);
        // The TabLayout and the ViewPager are found by type within ad_div.
        TabLayout tabLayout = (TabLayout) find(tabs, TabLayout.class::isInstance);
        ViewPager pager = (ViewPager) find(tabs, ViewPager.class::isInstance);
        List<Class<?>> pages = Arrays.asList(HomeFragment.class, SearchResultFragment.class, AboutFragment.class);
        assertEquals(pages.size(), tabLayout.getTabCount());
        for (int i = pages.size() - 1; i >= 0; i--) {
            assertNotNull(tabLayout.getTabAt(i).getIcon());
            tabLayout.getTabAt(i).view.performClick();
            idleFor(100);
            assertEquals(i, pager.getCurrentItem());
            FragmentAdapter<?> adapter = (FragmentAdapter<?>) pager.getAdapter();
            assertEquals(pages.get(i), adapter.currentFragment.getClass());
            // The adapter's current fragment must match the tapped tab and be resumed.
            assertTrue(adapter.currentFragment.isResumed());
        }
    }

    private static PanListFragment listOf(int page) {
        // The result list is the child fragment held in container_fram of the given tab page.
        return (PanListFragment) LZHomeActivity.tabPages.getItem(page).getChildFragmentManager().findFragmentById(R.id.container_fram);
    }

    private static void expectHome(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomePanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.panapp", next.getStringExtra("start_main"));
        assertTrue(activity.isFinishing());
    }

    /** The splash ad the network stand-in shows in the screen's container, or null. */
    private static View adIn(Activity activity) {
        // The ad is recognized as any TextView reading AD under ad_div.
        return find(activity.findViewById(R.id.ad_div), view -> view instanceof TextView
                && "AD".contentEquals(((TextView) view).getText()));
    }

    /**
     * Pre-order depth-first search that returns the first matching view, the root included, or
     * null when nothing matches.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
