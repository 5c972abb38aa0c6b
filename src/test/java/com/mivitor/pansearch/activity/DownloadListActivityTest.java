/*
 * Checks that the downloads screen lists the files of the LanSou folder under public Downloads,
 * and that a refresh picks up a file added afterwards. Files are written before the activity is
 * built or refreshed, and awaitRows polls because the list fills asynchronously.
 */
package com.mivitor.pansearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitor.lzpan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The downloads list shows the files in Downloads/LanSou, and a pull to refresh reloads them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {

    @Test
    public void listsTheFolderAndRefreshes() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/LanSou");
        // 2048 bytes is 2.0 in kilobytes, which is why the size label is expected to start with
        // 2.0.
        write(new File(dir, "a.apk"), 2048);
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_status_list);
        awaitRows(list, 1);
        assertEquals("a.apk", text(list, 0, R.id.tv_file_name));
        assertTrue(text(list, 0, R.id.tv_file_size).startsWith("2.0"));

        write(new File(dir, "b.zip"), 10);
        // autoRefresh runs the same reload as a pull gesture, which must rescan the folder to find
        // b.zip.
        activity.refreshLayout.autoRefresh();
        awaitRows(list, 2);
        assertEquals("b.zip", text(list, 1, R.id.tv_file_name));
    }

    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    private static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        // At most 300 rounds, each a 10 ms sleep plus 100 ms of looper time.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        // RecyclerView binds no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null and text throws. A 480x800 layout leaves
        // room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
