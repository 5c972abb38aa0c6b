/*
 * Acts on the choice made in a resource's option list and holds the fragment, title and link it
 * needs. Every selection first adds one to the "download_count" record, whatever the position.
 * Position 0 loads the link in a new browser view driven by PanWebViewClient, 1 hands it to
 * another app, 2 opens the report dialog whose confirm is checked against this title, 3 shares the
 * app link, and 4 shows the reward prompt. Any other position only counts.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;

import com.hjq.demo.widget.BrowserView;

import app.frame.base.BaseDialog;
import app.frame.core.common.AppUtils;
import app.frame.core.ui.dialog.InputDialog;
import app.frame.core.ui.dialog.SelectDialogListener;

public class ResourceOptionListener implements SelectDialogListener {
    public final String title;
     public final String url;

    public final PanListFragment fragment;
    public ResourceOptionListener(PanListFragment fragment,String title, String url){
        this.title=title;
        this.url=url;
        this.fragment=fragment;
    }
    @Override
    public void onSelected(BaseDialog dialog, int position, Object object) {
        AppUtils.recordCount(fragment.getContext(), "download_count", 1);
        if(position==0) {
            // The view is created with JavaScript enabled and is not added to a layout here.
            // PanWebViewClient watches its requests for packages and for links to pass on.
            BrowserView webView = new BrowserView(fragment.getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setBrowserViewClient(fragment. new PanWebViewClient(title));
            webView.loadUrl(url);
        }else if(position==1){
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            fragment.startActivity(intent);
        }else if(position==2){
            InputDialog.Builder builder=new InputDialog.Builder(fragment.getActivity());
            builder.titleView.setText("举报该资源");
            builder.messageView.setText("净网行动，关系你我，请在此举报色情赌博等非法资源，核实后立即下架处理！");
            builder.inputView.setHint("请输入举报的资源名全称");
            // ReportConfirmListener reads this listener's title and fragment when the input is
            // confirmed.
            builder.listener = new ReportConfirmListener(this);
            builder.show();
        }
        else if(position==3){
            String shareText = "蓝搜app-兰奏盘应用搜索，海量应用每天更新！\n "+ AppUtils.getShareLink();

            Intent intent = new Intent();//创建Intent对象
            intent.setAction(Intent.ACTION_SEND);//为Intent设置action属性
            intent.putExtra(Intent.EXTRA_TEXT,shareText);//为Intent设置附加数据
            intent.setType("text/plain");//设置Intent的数据类型属性
            // The chooser lets the user pick which app sends the share text.
            fragment. getActivity().startActivity(Intent.createChooser(intent, "蓝搜app-蓝奏网盘搜索"));//显示系统应用列表供用户选择使用应用
        }
        else if(position==4){
            fragment.showRewardDialog();
        }
    }
}
