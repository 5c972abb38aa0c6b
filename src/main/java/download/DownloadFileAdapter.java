/*
 * Lists downloaded files in a RecyclerView through the app's base adapter, one row each with the
 * file's name and its size. setData swaps the whole list and redraws every row. Each holder reads
 * its file by position from the shared items list when bound.
 */
package download;

import android.content.Context;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitor.lzpan.R;

import java.io.File;
import java.util.List;

import app.core.common.support.AppBaseAdapter;
import app.frame.base.BaseAdapter;

/**
 * The downloaded files of DownloadListActivity, one row each with its name and size.
 */
public final class DownloadFileAdapter extends AppBaseAdapter<File> {

    public DownloadFileAdapter(Context context) {
        super(context);
    }

    /** Shows these files in place of the ones listed before. */
    public void setData(List<File> files) {
        // The given list is used as it is, so later changes to it by the caller show up on the
        // next bind.
        items = files;
        // A full refresh, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout.
        return new FileHolder();
    }

    public final class FileHolder extends BaseAdapter.BaseItemHolder {
        public final TextView nameView;
        public final TextView sizeView;

        private FileHolder() {
            super(R.layout.download_file_item);
            nameView = findViewById(R.id.tv_file_name);
            sizeView = findViewById(R.id.tv_file_size);
        }

        @Override
        public void bind(int position) {
            // Reads the list at bind time, so the row shows whatever the list holds at that
            // position now.
            File file = items.get(position);
            nameView.setText(file.getName());
            // length() is 0 for a file that no longer exists. The size is formatted for the locale
            // in units such as KB or MB.
            sizeView.setText(Formatter.formatFileSize(context, file.length()));
        }
    }
}
