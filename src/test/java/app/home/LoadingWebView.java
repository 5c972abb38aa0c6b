package app.home;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the web view's engine (a renderer Robolectric does not have): as a real web view
 * does, loadUrl hands the page's request to the client's shouldInterceptRequest on a worker thread.
 */
@Implements(WebView.class)
public class LoadingWebView extends ShadowWebView {
    @RealObject
    WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
        new Thread(() -> getWebViewClient().shouldInterceptRequest(view, request)).start();
    }
}
