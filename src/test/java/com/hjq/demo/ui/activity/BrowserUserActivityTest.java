/*
 * Checks BrowserUserActivity against Robolectric's ShadowWebView, which records the loads and
 * reloads it is asked for. The first test checks the start URL and title, then checks that
 * finishing the page copies the CookieManager cookie for that URL into PrefsUtil and loads a
 * javascript: address. The second test checks that a load error shows the hint layout's retry
 * button, and that tapping it reloads once and hides the retry again.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import com.mivitor.lzpan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.util.prefs.PrefsUtil;

/**
 * The web page. Robolectric's WebView loads no page: it records what the screen asks of it,
 * and the test plays the page's side by calling the screen's WebViewClient (page finished, error).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserUserActivityTest {

    private static final String URL = "http://server.example/index";

    private BrowserUserActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserUserActivity.class).putExtra("url", URL);
        return Robolectric.buildActivity(BrowserUserActivity.class, intent).setup().get();
    }

    @Test
    public void loadsItsUrlAndKeepsTheCookie() {
        BrowserUserActivity activity = open();
        ShadowWebView web = shadowOf(activity.browserView);
        assertEquals(URL, web.getLastLoadedUrl());
        // The title bar shows the URL itself.
        assertEquals(URL, activity.getTitleBar().getTitleView().getText().toString());

        // The cookie is set before onPageFinished, because finishing the page is what copies it
        // into PrefsUtil.
        CookieManager.getInstance().setCookie(URL, "sid=42");
        web.getWebViewClient().onPageFinished(activity.browserView, URL);
        assertEquals("sid=42", PrefsUtil.getString("cookie", null));
        // an ".../index" page hands its HTML to the JS interface
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:Android.processHTML"));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void anErrorShowsTheRetryWhichReloads() {
        BrowserUserActivity activity = open();
        WebViewClient client = shadowOf(activity.browserView).getWebViewClient();
        client.onReceivedError(activity.browserView, WebViewClient.ERROR_HOST_LOOKUP, "no host", URL);
        // Idling runs anything the error handler posted to the main looper before the retry view
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        View retry = activity.hintLayout.findViewById(R.id.btn_hint_retry);
        assertTrue(retry.isShown());
        retry.performClick();
        assertEquals(1, shadowOf(activity.browserView).getReloadInvocations());
        // After the reload the hint and its retry button are hidden again.
        assertTrue(!retry.isShown());
    }
}
