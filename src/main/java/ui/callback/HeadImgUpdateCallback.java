package ui.callback;

import com.hjq.demo.http.response.UserInfoBean;
import com.hjq.demo.http.response.UserInfoBeanDoKV;
import com.hjq.demo.ui.activity.PersonalDataActivity;

import d.m.d.h.a;
import d.m.d.h.d_2;

/**
 * Handles the avatar update reply. The local avatar changes only when getOnline is true, but the
 * data is stored, the screen refreshed and the message shown either way.
 */
public class HeadImgUpdateCallback
        extends a {
    public final PersonalDataActivity activity;
    public final String headImg;

    public HeadImgUpdateCallback(PersonalDataActivity activity, d_2 holder, String str) {
        super(holder);
        this.activity = activity;
        headImg = str;
    }

    @Override
    public void a(Object result) {
        // A result that is not a UserInfoBean throws ClassCastException.
        result = (UserInfoBean) result;
        if (((UserInfoBean) result).getOnline()) {
            activity.userInfo.setHeadimg(headImg);
        }
        UserInfoBeanDoKV.get().setUserInfoBean(activity.userInfo);
        activity.initData();
        activity.toast((CharSequence) ((UserInfoBean) result).getMsg());
    }
}
