/*
 * Drives the pay-page activity under Robolectric with its web view shadowed by LoadingWebView, so
 * a test can read the HTML it was given and the last URL it loaded. One test reports no active
 * network and checks that the static start helper only toasts. Another loads the shop page, opens
 * the order-query dialog from the title bar's right view, and replays the started intent as a
 * second activity to check the order page. A third loads a path that makes no order request. Every
 * visibility check polls through Loop.waitFor because the page is revealed asynchronously.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Loop.waitFor;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.home.LoadingWebView;

/** The pay page, against the pay-site stand-in (stubs/server) through a web-view engine stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadingWebView.class)
public class PayBrowserActivityTest {

    private static final String URL = "https://m.kuaifaka.com/";

    @Test
    public void withoutNetworkOnlyTheToastShows() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is what the start helper treats as offline; the null
        // next-started-activity check then proves nothing was launched.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PayBrowserActivity.start(app, URL);
        assertEquals(app.getString(R.string.common_network), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loadsThePageAndTheOrderQueryOpensTheOrderPage() {
        // The url extra is the page the activity loads; building from an explicit intent bypasses
        // the start helper and its network check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBrowserActivity.class).putExtra("url", URL);
        PayBrowserActivity activity = Robolectric.buildActivity(PayBrowserActivity.class, intent).setup().get();
        assertEquals("支付", activity.getTitleBar().getTitleView().getText().toString());
        // the shop's page, shown once its own request (/purch/get_order_price) reaches the page client
        waitFor(() -> activity.browserView.getVisibility() == View.VISIBLE);
        assertTrue(page(activity).contains("<title>购卡</title>"));
        // The last load is a javascript: URL, which shows that once the page appeared the activity
        // injected a script defining setOrder into it.
        assertTrue(shadowOf(activity.browserView).getLastLoadedUrl().startsWith("javascript:function setOrder()"));

        activity.getTitleBar().getRightView().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(R.id.tv_dialog_confirm);
        // Confirming with an empty input must toast the prompt, keep the dialog open and start
        // nothing.
        confirm.performClick();
        assertEquals("请输入订单号，或预留的QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText("kfk123");
        confirm.performClick();
        assertTrue(!dialog.isShowing());
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayBrowserActivity.class.getName(), order.getComponent().getClassName());
        // The typed order number becomes the order query value on the base URL, so kfk123 yields
        // the order-details path ending in order=kfk123.
        assertEquals("https://m.kuaifaka.com/order_details_leng?order=kfk123", order.getStringExtra("url"));

        // the order page titles itself and has no query button
        PayBrowserActivity orderPage = Robolectric.buildActivity(PayBrowserActivity.class, order).setup().get();
        assertEquals("自助查单", orderPage.getTitleBar().getTitleView().getText().toString());
        assertEquals(View.GONE, orderPage.getTitleBar().getRightView().getVisibility());
        // hidden as the page starts, shown 1.5 s after its request of the order's details
        assertEquals(View.INVISIBLE, orderPage.browserView.getVisibility());
        waitFor(() -> orderPage.browserView.getVisibility() == View.VISIBLE);
        assertTrue(page(orderPage).contains("订单 kfk123：未支付"));
    }

    @Test
    public void aPageThatAsksNoOrderEndpointIsShownOnceLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBrowserActivity.class).putExtra("url", URL + "help");
        PayBrowserActivity activity = Robolectric.buildActivity(PayBrowserActivity.class, intent).setup().get();
        waitFor(() -> activity.browserView.getVisibility() == View.VISIBLE);
        assertTrue(page(activity).contains("没有这个页面"));
    }

    private static String page(PayBrowserActivity activity) {
        // Shadow.extract returns the LoadingWebView shadow installed through @Config, whose html
        // field holds the content the view was given.
        return ((LoadingWebView) Shadow.extract(activity.browserView)).html;
    }
}
