/*
 * Walks the launch path and the home screens as the app links them: the launcher intent into the
 * splash, the home pager starting the splash-ad screen, that screen's countdown, failure and
 * no-agreement paths, the bottom navigation, the home, today's-new and about tabs, and the guide
 * pages. Remote configuration is supplied by writing JSON to a temp file and pointing the
 * remote.config system property at it; tearDown clears the property so one test's config never
 * reaches the next. Time is advanced through Loop.idleFor, waitFor and settle. The helpers build
 * home with its start_main extra and pop started intents from the application shadow one at a
 * time.
 */
package com.mivitor.pansearch.activity;

import static testing.Loop.idleFor;
import static testing.Loop.settle;
import static testing.Loop.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivitor.lzpan.R;
import com.zh.pocket.PocketSdk;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.config.LEConfig;
import com.zh.pocket.http.bean.LEError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.hjq.demo.ui.activity.MarkDownActivity;

import adstandin.Placeholder;
import app.framework.core.ui.adapter.GuidePagerAdapter;
import app.home.AboutFragment;
import app.home.HomeFragment;
import app.home.PanListFragment;
import app.home.SearchResultFragment;
import app.util.prefs.PrefsUtil;

/**
 * The launch, splash-ad, home pager, home tab, today's-new tab, about tab and guide screens as
 * the app joins them; remote-config values come from a file as the service's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("remote.config");
    }

    @Test
    public void launcherOpensHomeWhichOpensTheSplashAd() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashPanActivity splash = Robolectric.buildActivity(SplashPanActivity.class, launch).setup().get();
        // After 400 ms nothing has started yet, and after 100 ms more home has, so the splash
        // moves on somewhere between 400 and 500 ms.
        idleFor(400);
        assertNull(shadowOf(app).getNextStartedActivity());
        idleFor(100);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomePanActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomePanActivity pager = Robolectric.buildActivity(HomePanActivity.class, home).setup().get();
        // Home starts the splash-ad screen as part of its own setup.
        assertEquals(SplashADActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashAdShowsAnAdCountsDownAndGoesHome() {
        grantSplashAdPermissions();
        // Clearing the config first means the wait below can only pass on a fresh answer from this
        // initSDK call.
        PocketAdConfig.sAdConfig = null;
        PocketSdk.initSDK(app, "public", "YOUR_APP_ID");
        waitFor(() -> PocketAdConfig.sAdConfig != null);

        SplashADActivity splash = Robolectric.buildActivity(SplashADActivity.class).setup().get();
        assertEquals("3s", splash.skipText.getText().toString());
        waitFor(() -> hasText(splash.adContainer, "AD"));
        idleFor(1200);
        // After 1.2 s the countdown has ticked below 3s without leaving yet.
        assertTrue(splash.skipText.getText().toString().matches("[0-2]s"));
        assertNull(shadowOf(app).getNextStartedActivity());
        idleFor(6000);
        // Once the ad has played out, the skip text is empty and home has been started.
        assertEquals("", splash.skipText.getText().toString());
        assertHome(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedAdSetsTheSdkUpAgainAndGoesHome() {
        SplashADActivity splash = Robolectric.buildActivity(SplashADActivity.class).setup().get();
        // Nulling the app id first lets the assert show that onFailed sets the SDK up again with
        // its id.
        LEConfig.sAppId = null;
        // onFailed is called directly to take the failure path without an ad load.
        splash.onFailed(new LEError(4002, "no ad"));
        assertEquals("YOUR_APP_ID", LEConfig.sAppId);
        assertHome(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAgreementHomeOpensOnceAndNoAdIsAskedFor() {
        grantSplashAdPermissions();
        // With agreed set to false the screen goes home at once, and no further start may appear
        // in the time an ad would take.
        PrefsUtil.putBoolean("agreed", false);
        Robolectric.buildActivity(SplashADActivity.class).setup();
        assertHome(started());
        // as long as an asked-for ad would take to come and play out
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        idleFor(Placeholder.PLAY_MILLIS + 1000);
        assertNull(started());
    }

    @Test
    public void navigationShowsEachPageAndBackTwiceLeaves() {
        HomePanActivity home = home();
        // Clicking about, new, then home moves the pager to 2, 1, then 0, which is why the
        // expected index is 2 - i.
        int[] items = {R.id.home_aboult, R.id.up_new, R.id.menu_homes};
        List<Class<?>> pages = Arrays.asList(AboutFragment.class, SearchResultFragment.class, HomeFragment.class);
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            idleFor(100);
            assertEquals(2 - i, home.viewPager.getCurrentItem());
            assertEquals(pages.get(i), home.fragmentAdapter.currentFragment.getClass());
            // The adapter's currentFragment must be the page for that item and must be resumed.
            assertTrue(home.fragmentAdapter.currentFragment.isResumed());
        }

        // the keyboard takes the lower half of the window's visible frame, then goes
        View content = home.findViewById(android.R.id.content);
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = content.getRootView().getHeight();
        // Half the window height plus a global-layout dispatch is what the activity reads as the
        // keyboard open, so the bottom navigation hides. Restoring the height and dispatching
        // again must bring it back.
        display.setHeight(height / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, home.bottomNavigation.getVisibility());
        display.setHeight(height);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, home.bottomNavigation.getVisibility());

        expectBackTwiceLeaves(home);
    }

    @Test
    public void homeTabShowsTheRemoteConfigAndItsTapsOpenTheirLinks() throws Exception {
        // Eight tag words are configured, but the tags layout is expected to hold six whole words
        // and a seventh child reading g, with hotel absent.
        remoteConfig("{\"def_tags\":\"alpha bravo charlie delta echo foxtrot golf hotel\"}");
        HomePanActivity home = home();
        HomeFragment page = (HomeFragment) home.fragmentAdapter.currentFragment;

        // three banner items from the defaults, with a copy at each end; a tap opens the shown one
        assertEquals(3, page.banner.mRealPagers);
        // Five adapter pages for three items: the real three plus a copy at each end.
        assertEquals(5, page.banner.mViewPager.getAdapter().getCount());
        assertEquals(3, page.banner.mIndicatorLl.getChildCount());
        String[][] items = {{"蓝搜：网盘应用搜索", ""}, {"今日上新", "new"}, {"使用教程", "help"}};
        // The expected link suffix and event name follow whichever item the banner currently
        // shows; for example, indicator index 1 expects the suffix new.
        String[] shown = items[page.banner.mCurIndicatorIndex];
        page.banner.mBannerItems.get(page.banner.mViewPager.getCurrentItem()).performClick();
        assertEquals("http://dl.search.example/lansou/" + shown[1], started().getDataString());
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MobclickAgent");
        // The newest line under this analytics tag must be the banner_ad event carrying the
        // clicked item's name.
        assertEquals("banner_ad {ad_name=" + shown[0] + "}", events.get(events.size() - 1).msg);

        List<String> tags = new ArrayList<>();
        for (int i = 0; i < page.tagsLayout.getChildCount(); i++) {
            tags.add(((TextView) page.tagsLayout.getChildAt(i)).getText().toString());
        }
        assertEquals("[alpha, bravo, charlie, delta, echo, foxtrot, g]", tags.toString());

        page.broadcastText.performClick();
        assertEquals("http://dl.search.example/lansou/", started().getDataString());

        // the first DIY tag is the second page's; the others are cards
        assertEquals(2, page.diyTagLayout.getChildCount());
        page.diyTagLayout.getChildAt(0).performClick();
        Intent diy = started();
        assertEquals(DiyTagPanListActivity.class.getName(), diy.getComponent().getClassName());
        assertEquals("实用工具", diy.getStringExtra("title_tag"));
        assertEquals("工具 办公", diy.getStringExtra("serach_words"));
        // The default extra of 0 means reading 1 proves the tag's markt_type was passed.
        assertEquals(1, diy.getIntExtra("markt_type", 0));

        // while the banner config is empty the tab waits for it, then fills once, each card once
        remoteConfig("{\"banner\":\"\"}");
        HomeFragment refilled = (HomeFragment) home().fragmentAdapter.currentFragment;
        idleFor(1000);
        // With an empty banner value the tab has not filled after a second, so no DIY cards exist
        // yet.
        assertEquals(0, refilled.diyTagLayout.getChildCount());
        remoteConfig("{\"banner\":\"[{'title':'无链接'}]\"}");
        idleFor(1000);
        // Once the banner arrives the tab fills a single time; two cards, not four, shows that no
        // card is added twice.
        assertEquals(2, refilled.diyTagLayout.getChildCount());
        // a banner without a link opens nothing and records its event
        refilled.banner.findViewById(com.geek.banner.R.id.only_one_pager).performClick();
        assertNull(started());
        events = ShadowLog.getLogsForTag("MobclickAgent");
        assertEquals("banner_ad {ad_name=无链接}", events.get(events.size() - 1).msg);
    }

    @Test
    public void theForcedUpdateOpensTheUpdateLinkOnlyForAnotherVersion() throws Exception {
        // A template taking a version code and a version name, with forceUpdateFlag 1 and the
        // update URL.
        String update = "{\"umeng_vs\":\"{'prodVersionCode':%d,'prodVersionName':'%s','forceUpdateFlag':1,'updataUrl':'http://dl.search.example/v'}\"}";
        remoteConfig(String.format(update, 32, "3.2"));
        home();
        // Version 32 with name 3.2 starts nothing, while 33 and 3.3 below open the update URL.
        assertNull(shadowOf(app).getNextStartedActivity());

        remoteConfig(String.format(update, 33, "3.3"));
        HomePanActivity home = home();
        assertEquals("http://dl.search.example/v", started().getDataString());
        // 我的 shows its own update dialog; back on 首页 the home tab does not show another
        home.findViewById(R.id.home_aboult).performClick();
        settle(home.viewPager);
        home.findViewById(R.id.menu_homes).performClick();
        settle(home.viewPager);
        // Exactly two dialogs may be showing; the trip from 我的 back to 首页 must not add a third.
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void todaysNewPageListsTheFirstDiyTagOrTheBuiltInWords() throws Exception {
        remoteConfig("{\"main_diy\":\"[{'title':'工具','tags':'管理器','marktType':1}]\"}");
        // The today's-new page takes its title from the first main_diy entry and lists that
        // entry's matches; with main_diy empty it falls back to its built-in title and words.
        assertEquals("[MT管理器 v2.13.apk, NP管理器 v3.0.apk]", todaysNew("工具"));
        remoteConfig("{\"main_diy\":\"\"}");
        assertEquals("[百度网盘VIP会员版 v11.1.apk, 小说阅读VIP版 v4.2.apk]", todaysNew("今日上新"));
    }

    @Test
    public void aboutTabOpensHelpCopiesSharesAndChecksTheVersion() throws Exception {
        HomePanActivity home = home();
        home.findViewById(R.id.home_aboult).performClick();
        idleFor(100);
        AboutFragment about = (AboutFragment) home.fragmentAdapter.currentFragment;

        about.helpBar.performClick();
        MarkDownActivity help = Robolectric.buildActivity(MarkDownActivity.class, started()).setup().get();
        assertEquals("使用教程", help.getTitle().toString());
        assertTrue(((TextView) help.findViewById(R.id.tv_markdown)).getText().toString().contains("下拉刷新，上拉加载更多。"));

        about.feedbackBar.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100200300", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        about.shareBar.performClick();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://dl.search.example/lansou/"));
        about.moreBar.performClick();
        assertEquals("http://dl.search.example/lansou/", started().getDataString());

        about.versionBar.performClick();
        assertEquals(home.getString(R.string.dialog_latest_version), ShadowToast.getTextOfLatestToast());
        // No dialog may exist yet because, with the default config, the version check only toasts.
        assertNull(ShadowDialog.getLatestDialog());
        remoteConfig("{\"umeng_vs\":\"{'prodVersionCode':33,'prodVersionName':'3.3'}\"}");
        about.versionBar.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void guideShowsDoneOnlyOnTheLastPageAndDoneOpensHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(View.INVISIBLE, guide.completeButton.getVisibility());
        // Starts at page 1 because page 0 was already checked before the loop.
        for (int page = 1; page < GuidePagerAdapter.pages.length; page++) {
            guide.viewPager.setCurrentItem(page, true);
            settle(guide.viewPager);
            // completeButton must be visible on the last page only.
            assertEquals(page == GuidePagerAdapter.pages.length - 1, guide.completeButton.getVisibility() == View.VISIBLE);
        }
        guide.completeButton.performClick();
        Intent home = started();
        assertEquals(HomePanActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The result titles the second page lists, once it has them, and checks its title. */
    private String todaysNew(String title) {
        // Opens the up_new tab, asserts its title, finds the PanListFragment in container_fram of
        // that page's child manager, waits until it has items, and returns their titles as a list
        // string.
        HomePanActivity home = home();
        home.findViewById(R.id.up_new).performClick();
        SearchResultFragment page = (SearchResultFragment) home.fragmentAdapter.currentFragment;
        assertEquals(title, page.title);
        PanListFragment list = (PanListFragment) page.getChildFragmentManager().findFragmentById(R.id.container_fram);
        waitFor(() -> list.adapter.items.size() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.adapter.items.size(); i++) {
            titles.add(list.adapter.items.get(i).getTitle());
        }
        return titles.toString();
    }

    private HomePanActivity home() {
        // assertHome expects this start_main value on the intents the splash screens start.
        Intent intent = new Intent(app, HomePanActivity.class).putExtra("start_main", "com.example.panapp");
        HomePanActivity home = Robolectric.buildActivity(HomePanActivity.class, intent).setup().get();
        idleFor(100);
        return home;
    }

    /** The permissions the splash-ad screens ask for, granted. */
    static void grantSplashAdPermissions() {
        // Granted through the application shadow so the splash-ad screens pass their permission
        // checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A first back press and one after the double-press window only hint; a second within it leaves. */
    static void expectBackTwiceLeaves(Activity home) {
        // The first press hints; after 2 s the window has passed, so the second press only hints
        // again. A third press within 400 ms leaves.
        home.onBackPressed();
        idleFor(2000);
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        idleFor(400);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        idleFor(400);
        assertTrue(home.isFinishing());
    }

    private static void assertHome(Intent intent) {
        assertEquals(HomePanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.panapp", intent.getStringExtra("start_main"));
    }

    private Intent started() {
        // Each call removes one intent from the application's queue, so successive calls see
        // successive starts and null once it is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    static void remoteConfig(String json) throws Exception {
        // deleteOnExit removes the file when the JVM ends; the remote.config property names the
        // file the config is read from.
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remote.config", file.getPath());
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search that matches a TextView whose text equals the given string, checking
        // the root first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
