/*
 * Handles the server reply to an avatar change. When the reply reports online, the new image path
 * is written into the activity's user info. The info is then saved, the screen refreshed and the
 * reply message toasted.
 */
package ui.callback;

import com.hjq.demo.http.response.UserInfoBean;
import com.hjq.demo.http.response.UserInfoBeanDoKV;
import com.hjq.demo.ui.activity.PersonalDataActivity;

import app.frame.http.listener.HttpCallback;
import app.frame.http.listener.RequestHolder;

public class HeadImgUpdateCallback
        extends HttpCallback<UserInfoBean> {
    public final PersonalDataActivity activity;
    public final String headImg;

    public HeadImgUpdateCallback(PersonalDataActivity activity, RequestHolder holder, String headImg) {
        super(holder);
        this.activity = activity;
        this.headImg = headImg;
    }

    @Override
    public void onSucceed(UserInfoBean result) {
        if (result.getOnline()) {
            activity.userInfo.setHeadimg(headImg);
        }
        // Saving and refreshing run even when getOnline is false; the saved info then keeps its
        // old head image.
        UserInfoBeanDoKV.get().setUserInfoBean(activity.userInfo);
        activity.initData();
        activity.toast(result.getMsg());
    }
}
