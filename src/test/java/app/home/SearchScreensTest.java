/*
 * Opens the search and DIY tag screens under Robolectric and checks what their PanListFragment
 * tabs list. The helpers build the search activity for a words extra, read a list's titles sorted,
 * wait until those equal an expected set, and find or tap rows. The tests cover the four source
 * tabs and the search dialog, the matches each tab lists for several words, loading a second page
 * with excluded words removed, ad items from a remote config file replacing page one, a result's
 * file link reaching the download menu, a parse failure that leaves the list unchanged, and the
 * DIY tag screen's title bar.
 */
package app.home;

import static testing.Loop.idleFor;
import static testing.Loop.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.hjq.bar.TitleBar;
import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;
import com.mivitor.pansearch.activity.DiyTagPanListActivity;
import com.mivitor.pansearch.activity.SearchPanListActivity;
import com.mivitor.pansearch.bean.PanItemBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The search screens against the search stand-ins (stubs/server, data/own.tsv,
 * huluxia.tsv, jzkj.tsv).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @After
    public void tearDown() {
        // Clears the config path the ad test sets, so the setting cannot carry over into other
        // tests in the same JVM.
        System.clearProperty("remote.config");
    }

    static SearchPanListActivity search(String words) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPanListActivity.class);
        return Robolectric.buildActivity(SearchPanListActivity.class, intent.putExtra("serach_words", words)).setup().get();
    }

    static List<String> titles(PanListFragment list) {
        List<String> titles = new ArrayList<>();
        for (PanItemBean item : list.adapter.items) {
            titles.add(item.getTitle());
        }
        // Sorting makes the order of arrival irrelevant, and it means the expected titles must
        // also be passed in sorted order.
        Collections.sort(titles);
        return titles;
    }

    static void waitForTitles(PanListFragment list, String... expected) {
        waitFor(() -> titles(list).equals(Arrays.asList(expected)));
    }

    /** Taps a row of a list as a user does, once the list shows it. */
    static void tapRow(RecyclerView list, int position) {
        // A row has a view holder only once it is laid out; performClick then goes through the
        // row's own click listener.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(100);
    }

    static int rowOf(PanListFragment list, String title) {
        for (int i = 0; i < list.adapter.items.size(); i++) {
            // Returns the first row whose title matches exactly; if no title matches, the test
            // fails with that title as the message.
            if (list.adapter.items.get(i).getTitle().equals(title)) {
                return i;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void searchScreenHasFourSourceTabsAndTheDialogsWordsSearchTheCurrentTab() {
        SearchPanListActivity activity = search("管理器");
        // Four source tabs; the first tab's fragment is kept so it can be checked again after
        // switching pages.
        assertEquals(4, activity.tabLayout.getTabCount());
        PanListFragment tab = (PanListFragment) activity.fragmentAdapter.currentFragment;
        waitForTitles(tab, "MT管理器 v2.13.apk", "NP管理器 v3.0.apk");
        idleFor(2000);
        // once the scroll has settled on the last tab, the pager drops the first tab's view; back there it still lists
        activity.viewPager.setCurrentItem(3, false);
        idleFor(100);
        activity.viewPager.setCurrentItem(0, false);
        idleFor(100);
        // Once its view is rebuilt, the first tab still shows the same two rows.
        assertEquals(2, tab.recyclerView.getAdapter().getItemCount());

        // A tap on the title opens the search dialog fragment, and the words confirmed there
        // replace the activity's words and reload the current tab.
        activity.getTitleBar().getTitleView().performClick();
        idleFor(100);
        Dialog dialog = activity.searchFragment.getDialog();
        ((EditText) dialog.findViewById(R.id.et_search_words)).setText("浏览器");
        dialog.findViewById(R.id.btn_search).performClick();

        assertEquals("浏览器", activity.searchWords);
        waitForTitles(tab, "Via浏览器 v5.2.apk", "夸克浏览器VIP版 v6.4.apk");
    }

    @Test
    public void eachSourceTabListsItsServersMatchesForEachWord() {
        SearchPanListActivity activity = search("管理器 播放器 部落冲突");
        // expected[i] is tab i's sorted titles; each source matches only some of the three words.
        String[][] expected = {{"MT管理器 v2.13.apk", "NP管理器 v3.0.apk"}, {"Kodi播放器 v20.1.apk", "VLC播放器 v3.5.apk"},
                {"部落冲突 v15.0"}, {"部落冲突 修改版"}};
        for (int i = 0; i < 4; i++) {
            activity.viewPager.setCurrentItem(i);
            idleFor(100);
            waitForTitles((PanListFragment) activity.fragmentAdapter.getItem(i), expected[i]);
        }
        // The words are logged as one event that holds the whole string, not as one event per
        // word.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.equals("search_word {words=管理器 播放器 部落冲突}")));
    }

    @Test
    public void loadMoreAsksForTheNextPageAndExcludedWordsAreFiltered() {
        PanListFragment tab = (PanListFragment) search("vip").fragmentAdapter.currentFragment;
        // Page one holds ten rows.
        waitFor(() -> tab.adapter.getItemCount() == 10);
        idleFor(2000);

        tab.refreshLayout.autoLoadMore();
        // the stand-in's second page holds four matches, one of them an excluded word (remove_keywords)
        waitFor(() -> tab.adapter.getItemCount() == 13);
        // Pages count from 1, so one load more brings page to 2.
        assertEquals(2, tab.page);
        assertTrue(titles(tab).contains("迅雷VIP会员版 v7.5.apk"));
        assertTrue(titles(tab).stream().noneMatch(title -> title.contains("无限制-搜蓝奏和90网盘")));
    }

    @Test
    public void adItemsOfAMatchingCpaTagReplacePageOneAndAShownLinkOpensTheBrowser() throws Exception {
        // A temporary file holds the remote config that the app finds through the remote.config
        // property.
        File config = File.createTempFile("remote-config", ".json");
        config.deleteOnExit();
        // Item template for a title, a link and a show flag; its quotes are escaped because the
        // item array is stored as a JSON string inside the config's JSON.
        String item = "{\\\"title\\\":\\\"%s\\\",\\\"downUrl\\\":\\\"%s\\\",\\\"fileSize\\\":\\\"1M\\\",\\\"dateSting\\\":\\\"\\\",\\\"logoUrl\\\":\\\"\\\",\\\"show\\\":%s}";
        // app_cpa_tags holds one group with tagId vip_ads whose tags include vip, and the vip_ads
        // key holds that group's items: one with show true and one with show false.
        Files.write(config.toPath(), ("{\"app_cpa_tags\": \"[{\\\"tags\\\":\\\"会员 vip\\\",\\\"tagId\\\":\\\"vip_ads\\\"}]\", "
                + "\"vip_ads\": \"[" + String.format(item, "会员助手", "http://ads.example/vip", "true") + ","
                + String.format(item, "下架项", "http://ads.example/old", "false") + "]\"}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("remote.config", config.getPath());
        SearchPanListActivity activity = search("vip");
        PanListFragment tab = (PanListFragment) activity.fragmentAdapter.currentFragment;
        // Only the shown item is listed: the item with show false is dropped, and the server's
        // results for vip do not appear alongside it.
        waitForTitles(tab, "会员助手");
        idleFor(2000);

        // Tapping an ad row opens its link in the browser.
        tapRow(tab.recyclerView, 0);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://ads.example/vip", browser.getDataString());
    }

    @Test
    public void anOwnServerResultGetsItsDecryptedFileLinkIntoTheDownloadMenu() {
        SearchPanListActivity activity = search("管理器");
        PanListFragment tab = (PanListFragment) activity.fragmentAdapter.currentFragment;
        waitForTitles(tab, "MT管理器 v2.13.apk", "NP管理器 v3.0.apk");
        idleFor(2000);

        tapRow(tab.recyclerView, rowOf(tab, "MT管理器 v2.13.apk"));
        // The menu is the latest dialog once it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the menu's "open in browser" shows the link it was given
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list), 1);
        // The same link that DownloadMenuTest uses as LINK.
        assertEquals("http://dl.search.example/apk/f1017.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAnswerThatFailsToParseLeavesTheListAsItWas() {
        // the own server answers JSON quoted with ' for ", which a title holding ' breaks
        PanListFragment tab = (PanListFragment) search("管理器 Creed").fragmentAdapter.currentFragment;
        // Waits for an error logged under that tag, the sign that one answer failed to parse, then
        // checks that the other word's rows are still listed.
        waitFor(() -> ShadowLog.getLogsForTag("============").stream().anyMatch(log -> log.type == Log.ERROR));
        waitForTitles(tab, "MT管理器 v2.13.apk", "NP管理器 v3.0.apk");
    }

    @Test
    public void diyTagListShowsItsTitleAndTheResultsForItsWords() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiyTagPanListActivity.class)
                .putExtra("title_tag", "实用工具").putExtra("serach_words", "管理器").putExtra("markt_type", 1);
        DiyTagPanListActivity activity = Robolectric.buildActivity(DiyTagPanListActivity.class, intent).setup().get();
        idleFor(100);
        PanListFragment list = (PanListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_fram_act)
                .getChildFragmentManager().findFragmentById(R.id.container_fram);
        // The DIY tag screen nests the list inside the container fragment, which is why it is
        // looked up through two fragment managers.
        waitForTitles(list, "MT管理器 v2.13.apk", "NP管理器 v3.0.apk");

        TitleBar bar = MyActivity.findTitleBar(activity.getSupportFragmentManager().findFragmentById(R.id.container_fram_act).getView());
        assertEquals("实用工具", bar.getTitleView().getText().toString());
        // The right view opens the search screen with empty words, not with the tag's words.
        bar.getRightView().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchPanListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("serach_words"));
        ((View) bar.getChildAt(0)).performClick();
        assertTrue(activity.isFinishing());
    }
}
