/*
 * Handles the report dialog for one resource: cancel just closes it, and confirm waits two seconds
 * before accepting the report, only when the typed text equals the resource title exactly. A match
 * is recorded as an analytics event with the title and shows a success toast; a mismatch shows a
 * failure toast.
 */
package app.home;

import com.hjq.demo.common.MyActivity;
import com.umeng.analytics.MobclickAgent;

import app.frame.base.BaseDialog;
import app.frame.core.ui.dialog.InputDialogListener;

import java.util.HashMap;

public class ReportConfirmListener implements InputDialogListener {
    public final ResourceOptionListener listener;
    public ReportConfirmListener( ResourceOptionListener listener){
        this.listener=listener;
    }
    @Override
    public void onCancel(BaseDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(BaseDialog dialog,String content) {
        listener. fragment.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(listener.title.equals(content)) {
                    //友盟统计举报
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("jb_name", listener.title);
                    MobclickAgent.onEventObject(listener.fragment.getContext(), "jb_list", map);
                    listener.fragment.toast("提交成功，请等待核实！");
                }else {
                    listener.fragment.toast("提交失败，资源名称不匹配");
                }
                // attachActivity can be null if the fragment was detached during the two-second
                // delay, so the dialog is hidden only when an activity is still attached.
                MyActivity activity=listener. fragment.attachActivity;
                if (activity != null) {
                    activity.hideDialog();
                }
            }
        },2000);

    }
}
