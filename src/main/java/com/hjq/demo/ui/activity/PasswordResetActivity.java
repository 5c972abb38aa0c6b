/*
 * Screen where the user types a new password. Tapping the commit button sends it to the user
 * server together with the stored user name and current password. After a positive reply the new
 * password is saved and the screen closes with RESULT_OK.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.http.request.UserApi;
import com.hjq.demo.http.response.UserInfoBean;
import com.hjq.demo.http.response.UserInfoBeanDoKV;
import com.hjq.demo.http.server.ReleaseUserServer;
import com.mivitor.lzpan.R;

import app.frame.http.listener.HttpCallback;
import app.frame.http.request.HttpRequestImpl;

/**
 *    desc   : 重置密码（新密码交给用户服务器）
 */
public final class PasswordResetActivity extends MyActivity {

    private EditText passwordView;
    private Button commitView;

    @Override
    public int getLayoutId() {
        return R.layout.password_reset_activity;
    }

    @Override
    public void initView() {
        passwordView = findViewById(R.id.et_password_reset_password);
        commitView = findViewById(R.id.btn_password_reset_commit);
        setOnClickListener(commitView);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        // Only the commit button is handled, and the field's text is sent exactly as typed.
        if (view == commitView) {
            resetPassword(passwordView.getText().toString());
        }
    }

    /**
     * 提交新密码：成功后保存并关闭
     */
    public void resetPassword(String npwd) {
        UserInfoBeanDoKV user = UserInfoBeanDoKV.get();
        HttpRequestImpl request = new HttpRequestImpl(this);
        ReleaseUserServer server = new ReleaseUserServer();
        // One ReleaseUserServer object supplies all four roles of this request: host, path, client
        // and type.
        request.requestHost = server;
        request.requestPath = server;
        request.requestClient = server;
        request.requestType = server;
        // The request type is up_Pwd; it carries the user name and old password from the stored
        // user, plus npwd as the new password.
        request.api(new UserApi().setType("up_Pwd").setUser(user.getUser()).setPass(user.getPasswd()).setNpwd(npwd));
        request.request(new HttpCallback<UserInfoBean>(this) {
            @Override
            public void onSucceed(UserInfoBean result) {
                super.onSucceed(result);
                toast(result.getMsg());
                // The server's message is shown as a toast in every case. The new password is
                // saved and the screen closed only when getOnline is true; otherwise the screen
                // stays open so the user can try again.
                if (result.getOnline()) {
                    user.setPasswd(npwd);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
