/*
 * Opens the DIY tag list for one keyword, waits for its two results, and then exercises the dialog
 * that opens when a result is chosen. menu() returns the latest dialog's menu list only while that
 * dialog is showing, so null means another dialog, or none, is up. The tests cover a direct
 * download that saves the file, posts a notification and starts the package install, and a failed
 * download that falls back to the browser. They also check that a report is accepted only for the
 * exact title, that the reward prompt replaces the menu at a listed count, and that share and
 * encourage each raise the download_count kept in PrefsUtil.
 */
package app.home;

import static testing.Loop.idleFor;
import static testing.Loop.waitFor;
import static app.home.SearchScreensTest.rowOf;
import static app.home.SearchScreensTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitor.lzpan.R;
import com.mivitor.pansearch.activity.DiyTagPanListActivity;
import com.mivitor.pansearch.activity.LoadADActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util.prefs.PrefsUtil;

/** The download menu of a result list, against the search and file stand-ins (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadingWebView.class)
public class DownloadMenuTest {
    /**
     * The title of one row in that listing, and LINK the file link its menu is expected to carry.
     */
    static final String TITLE = "MT管理器 v2.13.apk";
    static final String LINK = "http://dl.search.example/apk/f1017.apk";

    DiyTagPanListActivity activity;
    PanListFragment list;

    /** The own server's results for "管理器", as the DIY tag screen lists them. */
    void open() {
        // as on a device, the public Downloads folder lies in external storage (FileProvider's root)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiyTagPanListActivity.class)
                .putExtra("serach_words", "管理器").putExtra("markt_type", 1);
        activity = Robolectric.buildActivity(DiyTagPanListActivity.class, intent).setup().get();
        // Fragment transactions commit asynchronously, so the looper is idled before the nested
        // fragments are looked up.
        idleFor(100);
        list = (PanListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_fram_act)
                .getChildFragmentManager().findFragmentById(R.id.container_fram);
        waitFor(() -> list.adapter.getItemCount() == 2);
        idleFor(2000);
    }

    /** The menu's list when the latest dialog is the download menu, else null. */
    static RecyclerView menu() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing rules out a dismissed menu that is still the latest dialog; any other dialog
        // yields null from findViewById.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.rv_menu_list);
    }

    @Test
    public void directDownloadSavesTheFilePostsTheNotificationAndOffersTheInstall() throws Exception {
        open();
        tapRow(list.recyclerView, rowOf(list, TITLE));
        waitFor(() -> menu() != null);
        // Five entries. The tests here use position 0 to download, 2 to report, 3 to share and 4
        // to encourage, and SearchScreensTest uses 1 to open in a browser.
        assertEquals(5, menu().getAdapter().getItemCount());
        tapRow(menu(), 0);

        // The download runs off the test thread, and the install intent is the sign that it has
        // finished.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is saved in a LanSou folder under the public Downloads folder and is named by
        // the result's title, not by the link's file name.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/LanSou"), TITLE);
        assertEquals(44000, file.length());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("stand-in file /apk/f1017.apk\n"));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the title's hashCode, so each file gets its own notification.
        Notification notification = shadowOf(manager).getNotification(TITLE.hashCode());
        assertEquals(TITLE, shadowOf(notification).getContentTitle());
        assertEquals("已完成", shadowOf(notification).getContentText());
        // The completed download is counted once.
        assertEquals(1, PrefsUtil.getInt("download_count", 0));
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndOpensTheLinkInTheBrowser() {
        open();
        String missing = "http://dl.search.example/apk/gone.apk";
        // Opens the menu straight away for a link the server lacks, without tapping a list row.
        list.showChoseDialog(missing, "gone.apk");
        tapRow(menu(), 0);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(missing, browser.getDataString());
        assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
        // The failed download leaves no file behind.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/LanSou"), "gone.apk").exists());
    }

    @Test
    public void reportIsSubmittedOnlyUnderTheResourcesFullName() {
        open();
        // A short name first and then the full title; only the second must be accepted.
        for (String typed : new String[]{"MT管理器", TITLE}) {
            list.showChoseDialog(LINK, TITLE);
            tapRow(menu(), 2);
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_dialog_input)).setText(typed);
            input.findViewById(R.id.tv_dialog_confirm).performClick();
            idleFor(2100);
            assertEquals(typed.equals(TITLE) ? "提交成功，请等待核实！" : "提交失败，资源名称不匹配", ShadowToast.getTextOfLatestToast());
        }
        // Exactly one log line under that tag names the title, so only the accepted report was
        // logged.
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").stream()
                .filter(log -> log.msg.equals("jb_list {jb_name=" + TITLE + "}")).count());
        // After two rounds through the menu the counter stands at 2, although only one report was
        // accepted.
        assertEquals(2, PrefsUtil.getInt("download_count", 0));
    }

    @Test
    public void atAListedCountTheRewardPromptShowsInsteadOfTheMenuUnlessTodaysAdWasSeen() {
        open();
        // 10 is one of the counts at which the prompt replaces the menu.
        PrefsUtil.putInt("download_count", 10);
        list.showChoseDialog(LINK, TITLE);
        // No menu: the latest dialog is the prompt.
        assertNull(menu());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("鼓励一下", ((TextView) prompt.findViewById(R.id.tv_dialog_title)).getText().toString());
        prompt.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming the prompt starts the ad screen and asks it for a reward ad.
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadADActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("reward_ad", ad.getStringExtra("ad_type"));

        // Once today's ad is marked as seen, the menu shows at the same count and the flag is
        // cleared, so the flag lets the menu through only once.
        PrefsUtil.putBoolean("isTodaySee", true);
        list.showChoseDialog(LINK, TITLE);
        assertEquals(5, menu().getAdapter().getItemCount());
        assertFalse(PrefsUtil.getBoolean("isTodaySee", false));
    }

    @Test
    public void shareAndEncourageEachCountOneDownload() {
        open();
        list.showChoseDialog(LINK, TITLE);
        tapRow(menu(), 3);
        // The share goes through a system chooser that wraps an ACTION_SEND intent carrying the
        // text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("蓝搜app"));

        list.showChoseDialog(LINK, TITLE);
        tapRow(menu(), 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("reward_ad", shadowOf(activity).getNextStartedActivity().getStringExtra("ad_type"));
        // One share and one encourage, each counted once, leave the counter at 2.
        assertEquals(2, PrefsUtil.getInt("download_count", 0));
    }
}
