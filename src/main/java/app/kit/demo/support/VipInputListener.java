/*
 * Handles the two buttons of the VIP card input dialog. On confirm, empty text shows a hint and
 * keeps the dialog open. Any other text is sent as the card, with the account's user name and
 * password, to the user server, and the answer goes to the given callback. On cancel, the payment
 * page opens at the configured address.
 */
package app.kit.demo.support;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.http.request.UserApi;
import com.hjq.demo.http.response.UserInfoBean;
import com.hjq.demo.http.server.ReleaseUserServer;
import com.hjq.demo.ui.activity.PayBrowserActivity;
import com.mivitor.lzpan.R;

import app.frame.base.BaseDialog;
import app.frame.core.ui.dialog.InputDialogListener;
import app.frame.http.listener.HttpCallback;
import app.frame.http.request.HttpRequestImpl;

/**
 *    desc   : VIP 卡密输入：确定把卡密交给用户服务器核对，取消（去购卡）打开支付页面
 */
public final class VipInputListener implements InputDialogListener {

    private final MyActivity activity;
    private final UserInfoBean userInfo;
    private final HttpCallback<UserInfoBean> callback;

    public VipInputListener(MyActivity activity, UserInfoBean userInfo, HttpCallback<UserInfoBean> callback) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.callback = callback;
    }

    @Override
    public void onConfirm(BaseDialog dialog, String content) {
        // The text is not trimmed, so input made only of spaces passes this check.
        if (content.isEmpty()) {
            activity.toast(activity.getString(R.string.vip_card_input_hint));
            return;
        }
        HttpRequestImpl request = new HttpRequestImpl(activity);
        ReleaseUserServer server = new ReleaseUserServer();
        // One server object supplies the host, the path, the client and the body type of the
        // request.
        request.requestHost = server;
        request.requestPath = server;
        request.requestClient = server;
        request.requestType = server;
        request.api(new UserApi().setType("up_Vip").setUser(userInfo.getUser()).setPass(userInfo.getPasswd()).setCard(content));
        request.request(callback);
        // The dialog closes right after the request is sent, before any answer arrives.
        dialog.dismiss();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        PayBrowserActivity.start(activity, activity.getString(R.string.vip_buy_url));
    }
}
