/*
 * Shows the cached user profile (avatar, id, nickname, VIP state) and lets the user change the
 * avatar, nickname and password, redeem a VIP card, or log out. initData reads the stored
 * UserInfoBean and fills the views; it runs again after a password reset and after a successful
 * card redemption. Dialog and image-picker listeners receive this activity; uploadAvatar and
 * updateNickname are public and build their requests against ReleaseUserServer. userInfo must be
 * loaded by initData before updateNickname runs, since its user and password fields go into the
 * request.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.http.request.UpdateImageApi;
import com.hjq.demo.http.request.UserApi;
import com.hjq.demo.http.response.UserInfoBean;
import com.hjq.demo.http.response.UserInfoBeanDoKV;
import com.hjq.demo.http.server.ReleaseUserServer;
import com.hjq.widget.layout.SettingBar;
import com.mivitor.lzpan.R;
import com.jingewenku.abrahamcaijin.commonutil.AppDateMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppImageMgr;

import app.frame.base.BaseDialog;
import app.framework.core.aop.SingleClick;
import app.kit.demo.support.VipInputListener;
import ui.callback.HeadImgUploadCallback;
import ui.callback.LogoutListener;
import ui.callback.NickUpdateCallback;
import ui.callback.PersonalImageSelectListener;
import ui.callback.PersonalInputListener;
import app.frame.core.ui.dialog.InputDialog;
import app.frame.core.ui.dialog.MessageDialog;
import app.util.prefs.PrefsUtil;
import app.frame.http.listener.HttpCallback;
import app.frame.http.request.HttpRequest;
import app.frame.http.request.HttpRequestImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 *    desc   : 个人资料
 */
public final class PersonalDataActivity extends MyActivity {

    public ViewGroup avatarContainer;
    public ImageView avatarView;
    public SettingBar userIdBar;
    public SettingBar nameBar;
    public SettingBar passwordBar;
    public SettingBar vipBar;
    public AppCompatButton logoutButton;


    public UserInfoBean userInfo;
    public String avatarPath;
    /**
     * When true, tapping the VIP bar does nothing; it is set from the VIP date check or the
     * "isoldpay" preference in initData.
     */
    public boolean vipUnlocked = false;


    @Override
    public int getLayoutId() {
        return R.layout.personal_data_activity;
    }

    @Override
    public void initView() {
        avatarContainer = findViewById(R.id.fl_person_data_avatar);
        avatarView = findViewById(R.id.iv_person_data_avatar);
        userIdBar = findViewById(R.id.sb_person_data_id);
        nameBar = findViewById(R.id.sb_person_data_name);
        passwordBar = findViewById(R.id.sb_person_data_repwd);
        vipBar = findViewById(R.id.sb_person_data_vip_time);
        logoutButton = findViewById(R.id.user_logout);

        setOnClickListener(avatarContainer, avatarView, nameBar, vipBar);
        // After the password reset screen returns, initData runs again so the views reflect the
        // stored user data, whatever the result code.
        passwordBar.setOnClickListener(v -> startActivityForResult(new Intent(this, PasswordResetActivity.class), null, (resultCode, data) -> {// 刷新个人信息
           initData();
        }));
        logoutButton.setOnClickListener(view -> {
            MessageDialog.Builder dialog = new MessageDialog.Builder(this);
            dialog.titleView.setText("退出登陆");
            dialog.messageView.setText("您确定要退出登陆吗？");
            dialog.confirmView.setText("确定");
            dialog.setCancel("取消");
            dialog.setCancelable(false);
            // Dialog is not cancelable, so it can only be closed by its buttons, whose handling
            // lives in LogoutListener.
            dialog.listener = new LogoutListener(this);
            dialog.show();

        });
    }

    @Override
    public void initData() {
        userInfo = UserInfoBeanDoKV.get().getUserInfoBean();
        // With no cached user the method stops here, leaving every field blank and vipUnlocked
        // unchanged.
        if (userInfo ==null){return;}
        avatarPath = userInfo.getHeadimg();
        GlideApp.with(getActivity())
                .load(userInfo.getHeadimg())
                .placeholder(R.drawable.headimg)
                .error(R.drawable.headimg)
                .circleCrop()
                .into(avatarView);
        userIdBar.rightView.setText(userInfo.getUser());

        nameBar.rightView.setText(userInfo.getNick());
        // Compares the user's vip value with its time value through AppDateMgr.dateIsBefore; only
        // when that returns true does the bar show "至 " followed by the vip value.
        vipUnlocked = AppDateMgr.dateIsBefore(userInfo.getVip(),userInfo.getTime());
        if (vipUnlocked){
            vipBar.rightView.setText("至 "+userInfo.getVip());
        }

        // A stored "isoldpay" flag overrides the date check: it forces vipUnlocked to true and
        // replaces the bar text whatever the dates say.
        boolean isOldVip = (Boolean) PrefsUtil.getBoolean("isoldpay", false);
        if (isOldVip){
            vipUnlocked = true;
            vipBar.rightView.setText("已解锁并绑定本机");
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == avatarContainer) {
            // 头像选择
            ImageSelectActivity.start(this, 1, new PersonalImageSelectListener(this));
        } else if (view == avatarView) {

            // 查看头像
            if (!TextUtils.isEmpty(avatarPath)) {
                ImagePreviewActivity.start(getActivity(),avatarPath);
            }else{
                // With no avatar address to preview, tapping the image behaves like tapping its
                // container and opens the single-image picker.
                onClick(avatarContainer);
            }

        }  else if (view == nameBar) {
            InputDialog.Builder inputDialog =new InputDialog.Builder(this);
            String hint = getString(R.string.personal_data_name_hint);
            inputDialog.titleView.setText(hint);
            inputDialog.inputView.setText(nameBar.getRightText());
            inputDialog.listener = new PersonalInputListener(this);

            inputDialog.show();
        }else if (view==vipBar){
            // The card dialog appears only while VIP is locked; once unlocked, taps on this bar
            // are ignored.
            if (!vipUnlocked){
                // On success the cached profile is reloaded into the views and the server's
                // message is shown as a toast.
                HttpCallback<UserInfoBean> httpCallback = new HttpCallback<UserInfoBean>(this) {
                    @Override
                    public void onSucceed(UserInfoBean result) {
                        UserInfoBean userInfoBean = (UserInfoBean) result;
                        super.onSucceed(userInfoBean);
                        PersonalDataActivity.this.initData();
                        PersonalDataActivity.this.toast(userInfoBean.getMsg());

                    }
                };

                UserInfoBean userInfoBean = UserInfoBeanDoKV.get().getUserInfoBean();
                InputDialog.Builder inputDialog =new InputDialog.Builder(this);
                inputDialog.titleView.setText("成为会员后解除限制");
                inputDialog.inputView.setHint("请输入vip卡密");
                inputDialog.confirmView.setText("确定");
                inputDialog.setCancel("去购卡");
                // Auto-dismiss is off, so the dialog stays open until the listener dismisses it;
                // the cancel button is labelled to send the user to buy a card.
                inputDialog.autoDismiss = false;
                inputDialog.listener = new VipInputListener(this,userInfoBean,httpCallback);

                inputDialog.show();
            }
        }
    }

    /**
     * 提交头像
     */
    public void uploadAvatar(List<String> data) {
        // Only the first selected path is used, so the list must hold at least one entry; the
        // image is first reduced by AppImageMgr.getSmallBitmap.
        Bitmap cameraBitmap = AppImageMgr.getSmallBitmap(data.get(0));


        HttpRequest<HttpRequestImpl> request = new HttpRequestImpl(this);
        ReleaseUserServer server = new ReleaseUserServer();
        // The same ReleaseUserServer instance supplies host, path, client and type for the
        // request.
        request.requestHost = server;
        request.requestPath = server;
        request.requestClient = server;
        request.requestType = server;
        //压缩bitmap文件
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Recompressed in memory as JPEG at quality 50 before being written out, which shrinks the
        // upload.
        cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        // One fixed file at the external storage root, overwritten by each upload.
        String path = Environment.getExternalStorageDirectory() + "/" + "temp.jpg";

        File head = new File(path);
        try {
            head.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(head)) {
                byte[] buffer = baos.toByteArray();
                InputStream inputStream = new ByteArrayInputStream(buffer);

                int len;
                // Copies the compressed bytes to the file in 102400-byte chunks.
                byte[] maxBuffer = new byte[1024 * 100];
                while ((len = inputStream.read(maxBuffer)) != -1) {
                    fos.write(maxBuffer, 0, len);
                }
            }

        } catch (Exception e) {
            // A failure while writing is only logged; the request below still sends whatever the
            // file holds.
            e.printStackTrace();
        }
        request.api(new UpdateImageApi(head));
        request.request(new HeadImgUploadCallback(this,this));
    }

    /**
     * 修改昵称
     */
    public void updateNickname(BaseDialog dialog, String nick){
        // Names shorter than five characters are rejected before any request: "abcd" (4) shows the
        // toast, while "abcde" (5) is sent.
        if (nick.length() < 5){
            toast("至少5个字符");
            return;
        }

        HttpRequest<HttpRequestImpl> request = new HttpRequestImpl(this);
        ReleaseUserServer server = new ReleaseUserServer();
        request.requestHost = server;
        request.requestPath = server;
        request.requestClient = server;
        request.requestType = server;
        // The request carries the type "up_Nick", the cached user's id and password, and the new
        // nickname; NickUpdateCallback also receives that nickname.
        request.api(new UserApi().setType("up_Nick").setUser(userInfo.getUser()).setPass(userInfo.getPasswd()).setNick(nick));
        request.request(new NickUpdateCallback(this,this,nick));
    }

}
