/*
 * Opens a payment or order-query web page in a WebView that sits inside a pull-to-refresh layout,
 * and checks connectivity before it launches. ViewClient keeps the page hidden while it loads. It
 * watches the page's own requests for a set of endpoints and, when one is seen, runs injected
 * JavaScript that hides page elements, then makes the view visible again. A page that triggers
 * none of those endpoints is shown once it finishes loading. The title-bar right button opens an
 * order-lookup dialog, which launches a new instance of this activity on the order-details
 * address. JsSourceBridge lets page scripts pass HTML back for parsing.
 */
package com.hjq.demo.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.widget.BrowserView;
import com.mivitor.lzpan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.frame.base.BaseDialog;
import toast.ToastUtils;
import app.framework.core.manager.ActivityCollector;
import app.frame.core.ui.dialog.InputDialog;
import app.frame.core.ui.dialog.InputDialogListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 *    desc   : 支付页面
 */
public final class PayBrowserActivity extends MyActivity implements OnRefreshListener {

    public SmartRefreshLayout refreshLayout;
    public BrowserView browserView;

    public static void start(Context context, String url) {
        // 检查网络是否可用
        Application application = ActivityCollector.getInstance().application;
        // The connectivity check is skipped entirely when the application or the
        // ConnectivityManager is unavailable, so the page is then opened without knowing the
        // network state.
        if (application != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    ToastUtils.show(R.string.common_network);
                    return;
                }
            }
        }
        // A null or empty url opens nothing and gives no feedback, so initData can assume the
        // "url" extra is a non-empty string when launched through here.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, PayBrowserActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_browser_activity;
    }

    public String url;

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView = findViewById(R.id.wv_browser_view);
        refreshLayout.setOnRefreshListener(this);
      // The chat link is opened with ACTION_VIEW; if no installed app handles that scheme,
      // startActivity throws and the catch turns this into a toast instead of a crash.
      findViewById(R.id.btn_kefu).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              try {
                  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
              } catch (Exception e) {
                  e.printStackTrace();
                  toast("请检查是否安装QQ");
              }
          }
      });
    }

    /**
     * Pull-to-refresh only reloads the page; the spinner is stopped later in
     * ViewClient.onPageFinished, not here.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 刷新页面
        browserView.reload();
    }

    @Override
    public void initData() {
        // 支持 JavaScript
        browserView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can reach the bridge as window.local_obj, and only its @JavascriptInterface
        // method showSource is callable from JavaScript.
        browserView.addJavascriptInterface(new JsSourceBridge(), "local_obj");
        // 设置浏览器视图客户端
        browserView.setBrowserViewClient(new ViewClient());
        // 设置浏览器视图软件
        browserView.setBrowserChromeClient(new ChromeClient(browserView));
        // The url comes from the extra set in start; the contains check below would throw if this
        // activity were launched without it.
        url = getString("url");
        // 加载网页
        browserView.loadUrl(url);

        // 当前url判断是否需要右上角查单按钮
        boolean isKfkUrl = url.contains("/order_details_leng");
        // 如果是订单详情地址则不需要显示右上角查单
        getTitleBar().getRightView().setVisibility(isKfkUrl?View.GONE:View.VISIBLE);
        // 如果是订单详情地址则命名标题为自助查单
        String title = isKfkUrl?"自助查单":"支付";
        getTitleBar().getTitleView().setText(title);

    }

    @Override
    public void onDestroy() {
        browserView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        browserView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        browserView.onResume();
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and only falls through to the default behaviour
        // (closing the screen) when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果网页可以返回的话就优先回退网页
            if (browserView.canGoBack()) {
                browserView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * Builds the order-lookup dialog; confirming starts another PayBrowserActivity rather than
     * loading into this WebView, so this payment page stays underneath on the back stack.
     */
    @Override
    public void onRightClick(View v) {
        InputDialog.Builder dialog = new InputDialog.Builder(this);
        dialog.titleView.setText("订单查询");
        dialog.inputView.setHint("输入kfk开头的单号或您预留的QQ");
        dialog.confirmView.setText("查询");
        dialog.setCancel("取消");
        // With auto-dismiss off, an empty entry only shows a toast and the dialog stays open; it
        // closes only through a valid query or the cancel button, which dismisses it explicitly.
        dialog.autoDismiss = false;
        dialog.listener = new InputDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        if (!content.isEmpty()){
                            // The typed text becomes the order parameter; because this address
                            // contains "/order_details_leng", the new instance hides the right
                            // button and titles itself as the self-service lookup in initData.
                            PayBrowserActivity.start(PayBrowserActivity.this,"https://m.kuaifaka.com/order_details_leng?order="+content);
                            dialog.dismiss();
                        }else{
                            toast("请输入订单号，或预留的QQ");
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                };
        dialog.show();
    }

    /**
     * Drives the page's visibility: hidden on page start, shown on error, and shown on finish
     * unless an intercepted endpoint has taken over showing it after its script runs.
     */
    public class ViewClient extends BrowserView.BrowserViewClient {

        /** Set once the page asks one of the endpoints below, whose handler shows or hides the page; a new page clears it. */
        private volatile boolean handledByRequest;

        public ViewClient() {
        }

        /**
         * 网页加载错误时回调
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error the view is made visible again so the error page is not left hidden
            // behind the INVISIBLE state set in onPageStarted.
            browserView.setVisibility(View.VISIBLE);
        }

        /**
         * 网页开始加载的时候回调
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Hiding at the start of every load means the user never sees a page before its
            // elements have been hidden; something later must set it back to VISIBLE.
            browserView.setVisibility(View.INVISIBLE);
            Log.e("============", "==onPageStarted:隐藏：" + url);
        }

        /**
         * 网页加载完成的时候回调
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Called for both pull-to-refresh reloads and ordinary loads, so the refresh spinner
            // always stops when a page completes.
            refreshLayout.finishRefresh();
            // a page that asked none of the endpoints below is shown once it has loaded
            if (!handledByRequest) {
                browserView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 网页请求加载的时候回调，这里会回调多次
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this off the UI thread, which is why view work below is handed to post
            // or postDelayed and why handledByRequest is volatile.
            String method = request.getMethod();

            String url = request.getUrl().toString();
            // Only POST requests and GETs not ending in .js, .css or .png get through; for example
            // "logo.png?v=2" does not end in ".png", so it still passes the filter.
            if ("POST".equals(method) ||
                    (("GET".equals(method) && (!url.endsWith(".js") && !url.endsWith(".css") && !url.endsWith(".png"))))) {
                System.out.println("=======" + url);
                // A main-frame request marks the start of a new page, so the flag is cleared
                // before the OR below; sub-requests can only set it, never clear it.
                if (request.isForMainFrame()) {
                    handledByRequest = false;
                }
                // Example: a main-frame load clears the flag, then an XHR to
                // ".../purch/get_order_price" sets it true, so onPageFinished leaves the page
                // hidden until the posted script below shows it.
                handledByRequest |= url.contains("/getTips") || url.contains("/purch/get_order_price") || url.contains("/purch/get_order_detail")
                        || url.contains("/pc/order_query") || url.contains("/pc/cards_query");

                //判断是否为订单查询请求
                if (url.contains("/getTips")){
                    //隐藏webView
                    post(new Runnable() {
                        @Override
                        public void run() {
                            browserView.setVisibility(View.INVISIBLE);
                            Log.e("============","==getTips:隐藏："+url);
                        }
                    });
                }
                // 订单价格接口，隐藏下单页面多余元素
                if (url.contains("/purch/get_order_price")) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // 调用 JS 方法
                            browserView.loadUrl(
                                    "javascript:function setOrder(){" +
                                            "document.querySelector('.hide').style.display='none';" +
                                            "document.querySelector('.card_pr_hide').style.display='none';" +
                                            "document.querySelector('.classification').style.display='none';" +
                                            "document.querySelector('.user_info_leng').style.display='none';" +
                                            "document.querySelector('.discount_box').style.display='none';" +
                                            "document.querySelector('.coupon').style.display='none';" +
                                            "document.querySelector('.kfk_kf').style.display='none';" +
                                            "document.querySelector('.cons').style.display='none';" +
                                            "document.querySelector('.to_pay').style.height='60px';" +
                                            "}" +
                                            "setOrder();"
                            );
                            // 显示WebView
                            browserView.setVisibility(View.VISIBLE);
                        }
                    });

                } else if (url.contains("/purch/get_order_detail")) {
                    // 延迟 1.5 秒执行
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 1500 ms after the request is seen, not after its response
                            // arrives; the page stays hidden for that time and is shown only once
                            // the script has been injected.
                            browserView.loadUrl(
                                    "javascript:function setpay(){" +
                                            "document.querySelector('.hide').style.display='none';" +
                                            "document.querySelector('.mint-msgbox-wrapper').style.display='none';" +
                                            "document.querySelector('.v-modal').style.display='none';" +
                                            "document.querySelector('.dakai').style.display='none';" +
                                            "document.querySelector('.tishi').style.display='none';" +
                                            "}" +
                                            "setpay();"
                            );
                            browserView.setVisibility(View.VISIBLE);

                        }
                    }, 1500);
                }else if(url.contains("purch/get_order_state")){
                    // 定义Map<String, String>对象，用于存储请求头信息
                    Map<String, String> requestHeaders = request.getRequestHeaders();

                    // 遍历请求头部信息，找到属性为Referer的请求头
                    String refererUrl = "";
                    // The header name is matched exactly as "Referer"; if no such header exists,
                    // refererUrl stays empty.
                    for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                        if (entry.getKey().equals("Referer")) {
                            refererUrl = entry.getValue();
                            break;
                        }
                    }

                    // 取出 Referer 中 =kfk 之后的部分
                    int index = refererUrl.indexOf("=kfk");
                    // Takes everything after "=kfk", dropping those four characters: a Referer
                    // ending in "order=kfk123" gives "123", and a missing "=kfk" gives an empty
                    // id.
                    String orderId = index == -1 ? "" : refererUrl.substring(index + 4);
                }

                // 自动隐藏查单页面元素
                else if (url.contains("/pc/order_query")) {
                    //隐藏查单界面元素
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // 调用 JS 方法
                            browserView.loadUrl(
                                    "javascript:function setSearch(){" +
                                            "document.getElementById('hides').style.display='none';" +
                                            "document.querySelector('.invite_friends').style.display='none';" +
                                            "}" +
                                            "setSearch();"
                            );
                            Log.e("============", "===========yes");
                            // 显示WebView
                            browserView.setVisibility(View.VISIBLE);


                        }
                    });
                }else if (url.contains("/pc/cards_query")) {
                    // 卡密查询，延迟 0.5 秒执行
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 500 ms after the card-query request is seen, then hides the
                            // result page's extra parts by class and child index before showing
                            // the view.
                            browserView.loadUrl(
                                    "javascript:function setRes(){" +
                                            "document.querySelector('.wrap_hide').style.visibility='hidden';" +
                                            "document.getElementsByClassName('car_s_ord')[0].children[2].style.display='none';" +
                                            "document.getElementsByClassName('btn_box')[0].children[1].style.display='none';" +
                                            "document.getElementsByClassName('order_info_leng')[3].style.display='none';" +
                                            "document.querySelector('.mint-msgbox').style.display='none';" +
                                            "document.querySelector('.v-modal').style.display='none';" +
                                            "document.querySelector('.pwd_box').style.display='none';" +
                                            "document.querySelector('.wrap_hide').style.display='none';" +
                                            "}" +
                                            "setRes();"
                            );
                            browserView.setVisibility(View.VISIBLE);

                        }
                    }, 500);
                }
            }

            // Always returns the parent's result, so no request is replaced; this override only
            // observes traffic to trigger the posted view changes.
            return super.shouldInterceptRequest(view, request);
        }

    }

    /**
     * 自定义 Chrome 客户端
     */
     public class ChromeClient extends BrowserView.BrowserChromeClient {

        public ChromeClient(BrowserView view) {
            super(view);
        }

        /**
         * 网页标题改变时回调
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        /**
         * 网页加载进度改变时回调
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Lets page scripts hand the current HTML back for jsoup to parse; showSource only logs what
     * it extracts and changes nothing.
     */
    public class JsSourceBridge {
        @JavascriptInterface
        public void showSource(String htmlStr) {
            //使用jsoup获取html中特定class值的方法
            Document doc = Jsoup.parse(htmlStr);
            Element body = doc.body();
//获取body中class为buzhu_leng的元素
            Elements spanLengElements = body.getElementsByClass("buzhu_leng");
//获取body中class为pay_qrcode_img的元素
            Elements qrodeElements = body.getElementsByClass("pay_qrcode_img");
            // Joins the combined text of every "buzhu_leng" element with the src attribute of the
            // first "pay_qrcode_img" element that has one, separated by one space.
            String text = spanLengElements.text()+" "+qrodeElements.attr("src");
        // Splitting on a single space also breaks multi-word element text into separate values, so
        // the source address is not always at a fixed index.
        String[] values = text.split(" ");
            for (String value : values) {
//遍历每个值
                Log.e("HTML=====htmlStr======", "value：" + value);
            }
        }
    }

}
