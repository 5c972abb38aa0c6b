package app.home;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the web view's engine (a renderer Robolectric does not have): as a real web view
 * does, loadUrl starts the page, hands the page's request to the client's shouldInterceptRequest
 * on a worker thread and, for an HTML page, each request its script makes (fetch('...'), with the
 * page as Referer); then the page finishes. The page's HTML is kept in {@link #html}. A
 * javascript: address runs nothing.
 */
@Implements(WebView.class)
public class LoadingWebView extends ShadowWebView {
    private static final Pattern FETCH = Pattern.compile("fetch\\('([^']+)'");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @RealObject
    WebView view;
    public volatile String html;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:")) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> getWebViewClient().onPageStarted(view, url, null));
        new Thread(() -> {
            request(url, Collections.emptyMap());
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.header("Content-Type", "").startsWith("text/html")) {
                    html = response.body().string();
                    Matcher fetch = FETCH.matcher(html);
                    while (fetch.find()) {
                        request(HttpUrl.get(url).resolve(fetch.group(1)).toString(), Collections.singletonMap("Referer", url));
                    }
                }
            } catch (IOException e) {
                main.post(() -> getWebViewClient().onReceivedError(view, -2, e.toString(), url));
            }
            main.post(() -> getWebViewClient().onPageFinished(view, url));
        }).start();
    }

    private void request(String url, Map<String, String> headers) {
        getWebViewClient().shouldInterceptRequest(view, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return headers.isEmpty();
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
                return headers;
            }
        });
    }
}
