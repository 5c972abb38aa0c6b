/*
 * Handles the server reply to a nickname change. When the reply reports online, the new nick is
 * written into the activity's user info. The info is then saved, the screen refreshed and the
 * reply message toasted.
 */
package ui.callback;

import com.hjq.demo.http.response.UserInfoBean;
import com.hjq.demo.http.response.UserInfoBeanDoKV;
import com.hjq.demo.ui.activity.PersonalDataActivity;

import app.frame.http.listener.HttpCallback;
import app.frame.http.listener.RequestHolder;

public class NickUpdateCallback
        extends HttpCallback<UserInfoBean> {

    public final PersonalDataActivity activity;
    public final String nick;

    public NickUpdateCallback(PersonalDataActivity activity, RequestHolder holder, String nick) {
        super(holder);
        this.activity = activity;
        this.nick = nick;
    }

    @Override
    public void onSucceed(UserInfoBean result) {
        if (result.getOnline()) {
            activity.userInfo.setNick(nick);
        }
        // Saving and refreshing run even when getOnline is false; the saved info then keeps its
        // old nick.
        UserInfoBeanDoKV.get().setUserInfoBean(activity.userInfo);
        activity.initData();
        activity.toast(result.getMsg());
    }
}
