/*
 * Receives a web page's HTML from page JavaScript and logs the page title, parsed with Jsoup, with
 * the HTML's length.
 */
package app.base.core.helper;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.jsoup.Jsoup;

/**
 *    desc   : 供网页 JS 调用的接口：接收页面的 HTML
 */
public final class HtmlJsInterface {

    /**
     * Exposes the method to page scripts through WebView's JavaScript bridge.
     */
    @JavascriptInterface
    public void processHTML(String html) {
        Log.i("HtmlJsInterface", "page \"" + Jsoup.parse(html).title() + "\": " + html.length() + " chars");
    }
}
