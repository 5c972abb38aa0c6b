package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.mivitor.lzpan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18, the pay page (Robolectric's WebView loads no page: the test reads the address it was given). */
@RunWith(RobolectricTestRunner.class)
public class PayBrowserActivityTest {

    private static final String URL = "https://m.kuaifaka.com/";

    @Test
    public void withoutNetworkOnlyTheToastShows() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PayBrowserActivity.start(app, URL);
        assertEquals(app.getString(R.string.common_network), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loadsThePageAndTheOrderQueryOpensTheOrderPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBrowserActivity.class).putExtra("url", URL);
        PayBrowserActivity activity = Robolectric.buildActivity(PayBrowserActivity.class, intent).setup().get();
        assertEquals(URL, shadowOf(activity.browserView).getLastLoadedUrl());
        assertEquals("支付", activity.getTitleBar().getTitleView().getText().toString());

        activity.getTitleBar().getRightView().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(R.id.tv_dialog_confirm);
        confirm.performClick();
        assertEquals("请输入订单号，或预留的QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText("kfk123");
        confirm.performClick();
        assertTrue(!dialog.isShowing());
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayBrowserActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("https://m.kuaifaka.com/order_details_leng?order=kfk123", order.getStringExtra("url"));

        // the order page titles itself and has no query button
        PayBrowserActivity orderPage = Robolectric.buildActivity(PayBrowserActivity.class, order).setup().get();
        assertEquals("自助查单", orderPage.getTitleBar().getTitleView().getText().toString());
        assertEquals(View.GONE, orderPage.getTitleBar().getRightView().getVisibility());
    }
}
