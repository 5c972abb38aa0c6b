/*
 * Builds the About screen, whose setting rows open help and disclaimer markdown from assets, copy
 * a feedback group number, share or open the download URL, and check for updates against a remote
 * config value. initView binds the views and attaches every click handler. initData then loads the
 * circular logo and runs a non-interactive update check, so it relies on logoView already being
 * bound.
 */
package app.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.MarkDownActivity;
import com.hjq.widget.layout.SettingBar;
import com.mivitor.lzpan.R;
import com.jingewenku.abrahamcaijin.commonutil.AppResourceMgr;
import com.umeng.cconfig.UMRemoteConfig;

import app.frame.core.common.AppUtils;
import app.framework.core.common.BaseFragment;

/**
 * 关于，包括使用教程、反馈群、免责声明啥的
 */
public final class AboutFragment extends BaseFragment<CopyActivity> {

    /**
     * The fragment reads no arguments, so no Bundle is attached.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    public AppCompatImageView logoView;
    public SettingBar helpBar, feedbackBar, shareBar, versionBar, disclaimerBar, moreBar;

    public AppCompatTextView searchHintView;


    @Override
    public int getLayoutId() {
        return R.layout.aboult_fragment;
    }

    @Override
    public void initView() {
        logoView = findViewById(R.id.iv_find_circle);
        helpBar = findViewById(R.id.sb_userhelp);//使用教程
        feedbackBar = findViewById(R.id.sb_kefuqq);//反馈群
        shareBar = findViewById(R.id.sb_share);//分享
        versionBar = findViewById(R.id.sb_checkvs);//检查更新
        disclaimerBar = findViewById(R.id.sb_mzsm);//免责申明
        moreBar = findViewById(R.id.sb_my_more);//更多应用

        searchHintView = findViewById(R.id.chark_by);
        // The hint view is cleared on every view creation.
        searchHintView.setText("");

        helpBar.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The asset is read again on each tap, and its whole text is handed to
                // MarkDownActivity along with the screen title.
                String data = AppResourceMgr.readStringFromAssets(getActivity(), "user_help.md");
                MarkDownActivity.start(getActivity(), "使用教程", data);
            }
        });

        feedbackBar.leftView.setText("反馈群");
        feedbackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number appears in rightView only after the first tap, and it is the same text that
                // gets copied.
                feedbackBar.rightView.setText("100200300");
                Context ctx = getContext();
                try{
                    // If getContext returns null after detach, the NullPointerException is caught
                    // here like any clipboard failure: the stack trace is printed and no toast
                    // appears.
                    ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", "100200300"));
                    AppUtils.toast("已复制");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        shareBar.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The shared text is a fixed slogan, a newline, then the download URL;
                // createChooser makes the user pick a target app each time.
                String shareBody = "蓝搜app-兰奏盘应用搜索，海量应用每天更新！\n"+AppUtils.getDownloadUrl();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                getActivity().startActivity(Intent.createChooser(sharingIntent, "蓝搜app-蓝奏网盘搜索"));
            }
        });

        // The version label joins a string resource with a fixed literal, so it has to be edited
        // by hand when the app version changes.
        String currentversion=getString(R.string.vson)+": v3.2";
        versionBar.leftView.setText(currentversion);
        versionBar.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Runs the same check as initData with the remote "umeng_vs" value, but passes
                // true here when the user taps the row instead of false.
                AppUtils.checkUpdate(activity,UMRemoteConfig.getInstance().getConfigValue("umeng_vs"),true);
            }
        });
        disclaimerBar.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                String data = AppResourceMgr.readStringFromAssets(getActivity(), "user_xy.md");
                MarkDownActivity.start(getActivity(), "免责协议", data);
            }
        });
        moreBar.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The download URL is opened as a browsable VIEW intent; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(AppUtils.getDownloadUrl()));
                startActivity(intent);
            }
        });
        findViewById(R.id.tosey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }



    @Override
    public void initData() {
        // The logo comes from the launcher mipmap, cropped to a circle by Glide.
        GlideApp.with(this).load(R.mipmap.launcher_ic) .circleCrop().into(logoView);
        // Each time the data loads, an update check runs with the flag set to false.
        AppUtils.checkUpdate(activity,UMRemoteConfig.getInstance().getConfigValue("umeng_vs"),false);
    }
}
