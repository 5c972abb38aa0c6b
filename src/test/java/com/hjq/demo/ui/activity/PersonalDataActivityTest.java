/*
 * Exercises the personal-data screen for a signed-in user that is stored through UserInfoBeanDoKV
 * before each activity is built, so setup reads that user. Tests drive the nickname, avatar,
 * VIP-card and logout actions through the screen's views. They fill the shared input dialog with
 * confirm, then poll with await until the server's answer has been handled on the main looper.
 * Results are checked both on the views and on the stored user bean, which the screen updates.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.hjq.demo.http.response.UserInfoBean;
import com.hjq.demo.http.response.UserInfoBeanDoKV;
import com.mivitor.lzpan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The personal-data screen, against the user server stand-in (stubs/server, user 10001). */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

    private PersonalDataActivity activity;

    @Before
    public void signIn() {
        UserInfoBean user = new UserInfoBean();
        user.setUser("10001");
        user.setPasswd("123456");
        user.setNick("蓝搜用户一号");
        UserInfoBeanDoKV.get().setUserInfoBean(user);
        // The user must be stored before the activity is built, because setup fills the user-id
        // and nickname bars from the stored bean.
        activity = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
    }

    /** Lets the main looper run until the condition holds (the server's answer has been handled). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 1000 times with a 10 ms sleep, roughly 10 s, draining the main looper each
        // round so replies posted from other threads get handled. The final assert fails the test
        // if the condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Dialog confirm(String text) {
        // Takes whichever dialog was shown last, so the caller must have just opened an input
        // dialog. The dialog is returned so the test can check whether confirming closed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText(text);
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        return dialog;
    }

    @Test
    public void showsTheUserAndChangesTheNicknameThroughTheServer() throws Exception {
        assertEquals("10001", activity.userIdBar.rightView.getText().toString());
        assertEquals("蓝搜用户一号", activity.nameBar.getRightText());

        activity.nameBar.performClick();
        // Four characters are under the five-character minimum, so only the toast follows and the
        // nickname is unchanged.
        confirm("四个字符");
        assertEquals("至少5个字符", ShadowToast.getTextOfLatestToast());

        activity.nameBar.performClick();
        confirm("新的昵称12345");
        // The bar changes only once the server's success reply is handled, so waiting on it also
        // proves the request's round trip.
        await(() -> "新的昵称12345".equals(activity.nameBar.getRightText()));
        assertEquals("新的昵称12345", UserInfoBeanDoKV.get().getNick());
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedAvatarIsUploadedAndSet() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 64x64 JPEG is written so the upload has a decodable image to send.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.avatarContainer.performClick();
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectActivity.class.getName(), select.getComponent().getClassName());
        // Returning RESULT_OK with the path in the picture string-list extra stands for the user
        // picking that file.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picture", new ArrayList<>(Collections.singletonList(picked.getPath()))));

        // The stored headimg stays null until the upload's reply sets it, so waiting for non-null
        // is enough.
        await(() -> UserInfoBeanDoKV.get().getHeadimg() != null);
        String headimg = UserInfoBeanDoKV.get().getHeadimg();
        assertTrue(headimg, headimg.startsWith("http://server.example/uploads/"));
        // the avatar now opens its preview
        activity.avatarView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void theVipCardKeyIsRefused() throws Exception {
        activity.vipBar.performClick();
        // An empty key is refused locally with the input hint. The dialog is not checked as closed
        // here, and the next confirm takes the latest dialog again.
        Dialog dialog = confirm("");
        assertEquals(activity.getString(R.string.vip_card_input_hint), ShadowToast.getTextOfLatestToast());

        confirm("VIP-0000-0000");
        assertFalse(dialog.isShowing());
        // This toast comes only after the server answers, so it is polled rather than read at
        // once.
        await(() -> "卡密无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.vipUnlocked);
        assertEquals("", activity.vipBar.getRightText());

        // "去购卡" opens the pay page
        activity.vipBar.performClick();
        // In this dialog the cancel button is the buy-card action and starts the pay page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayBrowserActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheStoredUserAndCloses() {
        activity.logoutButton.performClick();
        // Logout takes effect only after its confirmation dialog is confirmed; then the stored
        // user is cleared and the activity finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertNull(UserInfoBeanDoKV.get().getUserInfoBean());
        assertTrue(activity.isFinishing());
    }
}
