/*
 * Shows a web page whose address comes from the "url" extra, with pull-to-refresh and an error
 * view that offers a retry. initView must run before initData, because initData uses the
 * browserView that initView looks up. When a page finishes loading, the refresh spinner and any
 * dialog are closed, and the page's cookie string is saved to KeyValueStore under "cookie". For
 * addresses ending in "/index", the page's full HTML is also handed to the JavaScript object
 * registered as "Android".
 */
package com.hjq.demo.ui.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.widget.BrowserView;
import com.hjq.demo.widget.HintLayout;
import com.mivitor.lzpan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.core.action.StatusAction;
import app.base.core.aop.CheckNet;
import app.base.core.helper.HtmlJsInterface;
import app.data.store.KeyValueStore;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 *    desc   : 展示网页
 */
public final class BrowserUserActivity extends MyActivity
        implements OnRefreshListener, StatusAction {

    public HintLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public BrowserView browserView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView's history, and only falls to the superclass when there is
        // no earlier page to return to.
        if (keyCode ==  KeyEvent.KEYCODE_BACK && this.browserView.canGoBack()) {
            this.browserView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_user_activity;
    }

    @Override
    public void initData(){
        String url = getString("url");

        setTitle(url);
        // LOAD_DEFAULT uses cached copies while they are still valid and otherwise fetches from
        // the network.
        browserView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 把对象传递过去供JavaScript调用
        browserView.addJavascriptInterface(new HtmlJsInterface(), "Android");
        // 设置网页视图客户端
        browserView.setBrowserViewClient(new BrowserPageClient());
        // 加载 Url
        browserView.loadUrl(url);
    }

    @Override
    public void initView() {
        hintLayout = findViewById(R.id.hl_browser_hint);
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView = findViewById(R.id.wv_browser_view);

        // Pulling down calls onRefresh, which reloads the page; onPageFinished later stops the
        // spinner.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        browserView.reload();
    }

    /**
     * Does the same reload as onRefresh, but is called from the retry action shown in
     * onReceivedError.
     */
    @CheckNet
    public final void reloadPage() {
        browserView.reload();
    }

    /**
     * 浏览器视图客户端
     */
    public class BrowserPageClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {}

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends both a pull-to-refresh and any loading dialog, whichever one started this load.
            refreshLayout.finishRefresh();
            hideDialog();

            CookieManager cookieManager = CookieManager.getInstance();
            // getCookie returns null when the URL has no cookies, so null may be what gets stored.
            String CookieStr = cookieManager.getCookie(url);
            KeyValueStore.put("cookie", CookieStr);
            // The log shows the URL but only "***" or null in place of the cookie value.
            Log.e("==============", url+"=============" + "CookieStr:" + (CookieStr == null ? null : "***"));

            // 首页加载完成后把页面 HTML 交给 JS 接口
            if(url.endsWith("/index")){
                // Runs script in the page that passes document.documentElement.outerHTML to
                // processHTML on the "Android" interface added in initData.
                view.loadUrl("javascript:Android.processHTML"+"(document.documentElement.outerHTML);");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error view is posted to run after this callback returns, and its retry action
            // calls reloadPage.
            post(() -> showErrorRetry(v -> reloadPage()));
        }
    }
}
