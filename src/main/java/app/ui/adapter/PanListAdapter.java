/*
 * RecyclerView adapter that shows each PanItemBean in one PanItemHolder row inflated from
 * paninfo_item. bind reads the bean at the given position from the inherited items list and fills
 * the title, a summary line and a Glide-loaded logo.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.http.glide.GlideApp;
import com.mivitor.lzpan.R;
import com.mivitor.pansearch.bean.PanItemBean;

import app.frame.base.BaseAdapter;
import app.core.common.support.AppBaseAdapter;

public final class PanListAdapter extends AppBaseAdapter<PanItemBean> {
    public PanListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new PanItemHolder();
    }

    public final class PanItemHolder extends BaseAdapter.BaseItemHolder {
        public TextView titleView;
        public TextView summaryView;
        public ImageView logoView;

        private PanItemHolder() {
            super(R.layout.paninfo_item);
            titleView = findViewById(R.id.tv_status_text);
            summaryView=findViewById(R.id.tv_more_msg);
            logoView=findViewById(R.id.app_logo);

        }

        @Override
        public void bind(int position) {
            PanItemBean item = items.get(position);
            titleView.setText(item.getTitle());
            // With an empty date string the summary is just "大小：" plus the size; otherwise "时间：",
            // the date and two tabs come first.
            String dt=!item.getDateSting().equals("")?("时间："+item.getDateSting()+"\t\t"):"";
            summaryView.setText(dt+"大小："+item.getFileSize());
            GlideApp.with(context)
                    .load(item.getLogoUrl())
                    .error(position %2 == 0 ? R.mipmap.def_app_logo: R.mipmap.defut_app_icon)
                    .into(logoView);
        }
    }
}
