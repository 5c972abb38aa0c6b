/*
 * Shows the files in the LanSou subfolder of the public Downloads directory as a refreshable list.
 * initView creates an adapter seeded with an empty list and registers this activity as the refresh
 * listener. initData reads the folder on a worker thread, then posts the list back to the UI
 * thread for the adapter. initData uses the adapter and refresh layout assigned in initView.
 * Pull-to-refresh and load-more both rerun initData, so each gesture reloads the whole folder.
 */
package com.mivitor.pansearch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.demo.common.MyActivity;

import com.mivitor.lzpan.R;
import com.jingewenku.abrahamcaijin.commonutil.FileUtils;

import download.DownloadFileAdapter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public final class DownloadListActivity extends MyActivity implements OnRefreshLoadMoreListener {
    public RecyclerView rvList;
    public SmartRefreshLayout refreshLayout;
    public DownloadFileAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadListActivity.class);
        // startActivity from a non-Activity context, such as an application context, requires
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        //加载下载目录中的文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Listing the folder is disk I/O, so it runs off the main thread.
                final List files = FileUtils.getFilesArray(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/LanSou").getPath());
                // Views and their adapter must be touched on the UI thread, so the result is
                // handed back through post.
                post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(files);
                        // Both indicators are stopped whichever gesture started the load, since
                        // the same code serves refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        }).start();
    }

    @Override
    public void initView() {
        rvList = findViewById(R.id.rv_status_list);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        adapter = new DownloadFileAdapter(getContext());
        // The empty list keeps the view blank until the background read finishes.
        adapter.setData(new ArrayList<>());
        rvList.setAdapter(adapter);
        //设置刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No paging: load-more reloads the full folder just like a refresh.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_list_act;
    }
}
