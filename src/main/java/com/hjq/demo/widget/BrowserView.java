package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: pages set their client through setBrowserViewClient and
 * setBrowserChromeClient, and the screen ends it with onDestroy.
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /** Stops loading, leaves the view tree and frees the page. */
    public void onDestroy() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    /** The page client the screens extend. */
    public static class BrowserViewClient extends WebViewClient {
    }

    /** The chrome client the screens extend, for the view it serves. */
    public static class BrowserChromeClient extends WebChromeClient {
        public final BrowserView view;

        public BrowserChromeClient(BrowserView view) {
            this.view = view;
        }
    }
}
