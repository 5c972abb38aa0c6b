/*
 * Shows search results from one source, chosen by searchType, and drives the whole path from
 * search to download. onResume or setSearchWords starts a pull-to-refresh, and onRefresh and
 * onLoadMore set page before calling searchByKeywords, which sends one request per space-separated
 * word. The callbacks append rows to the shared adapter, except that on the first page searchPans
 * may replace the list with promoted entries from remote config. Tapping a row opens a web page,
 * shows the download menu directly, or first resolves the row's relative link through
 * ReleaseServer. PanWebViewClient is the client of the browser that loads a chosen link and
 * catches package downloads and links to hand to other apps.
 */
package app.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.http.server.ReleaseServer;
import com.hjq.demo.widget.BrowserView;
import com.hjq.widget.layout.WrapRecyclerView;
import com.mivitor.lzpan.R;
import com.mivitor.pansearch.activity.LoadADActivity;
import com.mivitor.pansearch.activity.SearchPanListActivity;
import com.mivitor.pansearch.bean.AppListBean;
import com.mivitor.pansearch.bean.DownLoadAppbean;
import com.mivitor.pansearch.bean.PanItemBean;
import com.mivitor.pansearch.bean.YMADTag;
import com.jingewenku.abrahamcaijin.commonutil.AppPhoneMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsator.cloud.helps.DownloadUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;

import app.frame.base.BaseAdapter;
import app.frame.base.BaseDialog;
import app.frame.core.aop.PermissionCheck;
import app.frame.core.common.AppUtils;
import app.framework.core.common.BaseFragment;
import app.frame.core.ui.dialog.ConfirmDialogListener;
import app.frame.core.ui.dialog.MessageDialog;
import app.frame.http.listener.HttpCallback;
import app.frame.http.request.HttpRequest;
import app.frame.http.request.HttpRequestImpl;
import app.ui.adapter.PanListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PanListFragment extends BaseFragment<MyActivity>implements  BaseAdapter.RecyclerViewItemClickListener, OnRefreshLoadMoreListener{
    /**
     * Uptime in milliseconds of the last accepted item tap; a tap within one second of it is
     * dropped.
     */
    public long lastClickTime;
    public SmartRefreshLayout refreshLayout;

    public PanListAdapter adapter;
    public WrapRecyclerView recyclerView;

    /**
     * 1 and 2 query the shared search host and pass this value as z_type; 3 and 4 query the hosts
     * whose replies HuluxiaSearchCallback and JzkjSearchCallback parse; any other value makes
     * searchByKeywords send nothing.
     */
    public int searchType=1;//默认1
    public String keyWords="";
    public int page=1;
    /**
     * Sentinel that no normal keyword matches, so the first onResume triggers a refresh.
     */
    public String lastKeyWords="*****";
    /**
     * searchPans drops results whose titles contain any of these strings. When the remote config
     * "remove_keywords" is non-empty, searchPans replaces this array with that value split on
     * single spaces.
     */
    public String[] excludeKeywords = new String[]{"无限制-搜蓝奏和90网盘","福利-超清1080P-零缓冲","红人-盒子_湿直Bo","嗨*秀*神*盒v1.0破解版"};

    @Override
    public int getLayoutId() {
        return R.layout.pan_list_frg;
    }
    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.rl_status_refresh);
        recyclerView = findViewById(R.id.rv_status_list);

        // The adapter starts with an empty list; onRefresh clears it, and the search callbacks
        // append to it or replace it.
        adapter=new PanListAdapter(getActivity());
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        adapter.checkState();
        adapter.itemClickListener=this;
        recyclerView.setAdapter(adapter);
        // This fragment receives both pull-to-refresh and load-more, and these two events are what
        // change page.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initHeader() {
    }
    /**
     * The no-argument constructor lets the framework recreate the fragment. The fragment then
     * keeps searchType 1 and an empty keyword until onResume reads the activity's words.
     */
    public PanListFragment(){

    }
    public PanListFragment(int searchType,String keyWords){
        this.searchType=searchType;
        this.keyWords=keyWords;

    }


    @Override
    public void onResume() {

        super.onResume();
        try {
            // Takes the current words from the host activity when it is a SearchPanListActivity. A
            // failed cast or a missing activity is caught, and the keyword from the constructor
            // stays.
            keyWords=((SearchPanListActivity) getActivity()).searchWords;

        }catch (Exception e) {
        }

        // An empty keyword falls back to a default query, so a search always has words to send.
        if(keyWords.isEmpty()){
            keyWords="vip 会员";
        }
        Log.e("===============",keyWords+"======keyWords:"+lastKeyWords);
       // Refreshes only when the words changed since the last search, so returning with the same
       // words keeps the current list and page. Each new search word is also recorded as an
       // analytics event.
       if(!keyWords.equals(lastKeyWords)) {
           refreshLayout.autoRefresh();
           lastKeyWords=keyWords;
           //友盟统计搜索词
           HashMap<String, Object> map = new HashMap<>();
           map.put("words", keyWords);
           MobclickAgent.onEventObject(getContext(), "search_word", map);
       }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A further page is requested only when more than 5 rows are shown, so a short or empty
        // first page stops paging. The indicator finishes at once because the results arrive later
        // in the callbacks.
        List<PanItemBean> items=adapter.items;
        if (items!=null) {
            if(items.size()>5)
            {
                ++page;
                searchByKeywords(keyWords);
            }
        }
        this.refreshLayout.finishLoadMore();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
           // Clearing first keeps old rows out of the new page-one results. The refresh indicator
           // closes after a fixed second, whether or not the responses have arrived.
           List<PanItemBean> items=adapter.items;
        if (items!=null) {
            if(items.size()!=0) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
        }
        page=1;
        searchByKeywords(keyWords);
        postDelayed(() -> this.refreshLayout.finishRefresh(), 1000);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // 1秒内的重复点击不处理
        long uptimeMillis = SystemClock.uptimeMillis();
        if (uptimeMillis - lastClickTime < 1000) return;
        lastClickTime = uptimeMillis;
        // Routing depends on the row's link. A link ending in ".apk" goes straight to the download
        // menu, and an "http" link with the show flag set opens in the system browser. Anything
        // else, such as "/down_file?fid=7&down_type=2" built in searchPans, is treated as a path
        // on ReleaseServer.
        PanItemBean showItem=adapter.items.get(position);
        if (showItem.getDownUrl().endsWith(".apk")){
            showChoseDialog(showItem.getDownUrl(),showItem.getTitle());
        }else if(showItem.getDownUrl().startsWith("http")&&showItem.isShow()){
            //外部URL
            AppPhoneMgr.openWebSite(getContext(),showItem.getDownUrl());
        }
        else{
            // ReleaseServer supplies the host, path, client and request type for this one request.
            HttpRequest<HttpRequestImpl> request = new HttpRequestImpl(this);
            ReleaseServer server = new ReleaseServer();
            request.requestHost = server;
            request.requestPath = server;
            request.requestClient = server;
            request.requestType = server;
            request.api(showItem.getDownUrl());
            request.request(new HttpCallback<String>(this) {
                        @Override
                        public void onSucceed(String result) {
                            super.onSucceed(result);
                            // The reply is encrypted text. After decryption, single quotes are
                            // swapped for double quotes so Gson can parse it, and the resolved url
                            // is shown in the download menu under the row's title.
                            String json = AppUtils.decrypt(result,"YOUR_16_CHAR_KEY");
                            json=json.replace("'","\"");
                            DownLoadAppbean downLoadAppbean =new Gson().fromJson(json, DownLoadAppbean.class);
                            String downUrl= downLoadAppbean.getUrl();

                            showChoseDialog(downUrl,showItem.getTitle());
                        }
                    });
        }



    }

    /**
     * 弹出激励广告提示框
     */
    public void showRewardDialog(){
        // Math.random()*10 truncated to an int is 0 to 9, so only 0 and 1 add the extra line,
        // about one time in five.
        boolean playVideo= (int) (Math.random() * 10) < 2;
        String msg=getString(R.string.ad_back)+ (playVideo ? "\n" + getString(R.string.need_play_click) : "");
        MessageDialog.Builder builder = new MessageDialog.Builder(getActivity());
        builder.setTitle(R.string.gl);
        builder.messageView.setText(msg);
        builder.confirmView.setText(builder.getString(R.string.ok));
        builder.setCancel(null);
        builder.setCanceledOnTouchOutside(true);
        builder.autoDismiss = true;
        builder.listener = new ConfirmDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirm opens the ad screen with the "reward_ad" tag before this prompt
                        // closes.
                        LoadADActivity.startLoadAd(getActivity(), "reward_ad");
                        dialog.dismiss();
                    }
                };
        builder.show();
    }

    @PermissionCheck({ "android.permission.MANAGE_EXTERNAL_STORAGE"})
    public void showChoseDialog(String downLoadUrl,String title){
        // The fragment, link and title are passed in that order, with a trailing null slot, and
        // run receives an empty argument array. The annotation names the all-files storage
        // permission.
        new ShowDownloadMenu(new Object[]{this, downLoadUrl, title, null}).run(new Object[0]);
    }

    /** The download count reached a limit: the reward prompt instead of the menu. */
    public void onDownloadLimitReached() {
        showRewardDialog();
    }

    /** New words from the search dialog: this list searches them again. */
    public void setSearchWords(String words) {
        // Setting lastKeyWords as well stops a later onResume that reads the same words from
        // starting a second refresh.
        keyWords = words;
        lastKeyWords = words;
        refreshLayout.autoRefresh();
    }

    /**
     * Client for the browser that loads a chosen resource; title is the resource name used for the
     * downloaded file.
     */
    public class PanWebViewClient extends BrowserView.BrowserViewClient {
        public String title;
        public PanWebViewClient(String title){
            this.title=title;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
        @Override
        public void onPageFinished(WebView view, String url) {
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs for every resource the page requests. A detached fragment skips all handling,
            // and the request always goes on to the default handling, so the page still loads.
            if (getActivity() != null) {
                String url = request.getUrl().toString();
                // Matches package links with or without a query string, so both ".../a.apk" and
                // ".../a.apk?t=1" download. Question marks are removed from the title before it is
                // used as the download name.
                if (url.contains(".apk?") || url.endsWith(".apk")) {
                    toast("开始下载");
                    try {
                        new DownloadUtils().downloadFile(getActivity(), title.replace("?", ""), url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                //其他打开到外部应用
                if(url.contains(".lanzoux.com/")&&!url.contains("lanzoux.com/favicon.ico")&&!url.contains("lanzoux.com/images")){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }

            return super.shouldInterceptRequest(view, request);
        }
    }

    //获取配置项的搜索结果
    public
    List<PanItemBean> getConfigItems(String key){
        List<PanItemBean> items=new ArrayList<>();
        // An absent or empty config value gives an empty list. Otherwise the value must be a JSON
        // array of items, and only the items whose show flag is set are kept, in their order.
        String configVal= UMRemoteConfig.getInstance().getConfigValue(key);
        if(configVal!=null&&!configVal.equals("")) {

            List<PanItemBean> configItems = new Gson().fromJson(configVal,
                    new TypeToken<List<PanItemBean>>() {
                    }.getType());
            if (configItems != null) {
                for (int i = 0; i < configItems.size(); i++) {
                    if (configItems.get(i).isShow())
                        items.add(configItems.get(i));
                }
            }
        }
        return items;
    }
    public void searchByKeywords(String keyword) {
        // Splits on runs of spaces, so "vip  会员" sends two separate requests, "vip" and "会员", and
        // each appends its own results.
        String[] keys=keyword.trim().split(" +");
        for (int i = 0; i < keys.length; i++) {
            String key=keys[i];
            if(searchType==1) {
                searchPans(key, 1);
            }
            else if(searchType==2) {
                searchPans(key, 2);
            }
            else if(searchType==3){
                HttpRequest<HttpRequestImpl> request=new HttpRequestImpl(getActivity());
                request.host("http://search.huluxia.com");
                // The start offset is (page-1)*20 with count 20, so page 3 asks for entries 40 to
                // 59. The word is URL-encoded.
                request.api("/game/search/ANDROID/4.0.1?platform=2&gkey=000000&app_version=4.1.0.1.1&versioncode=20141443&market_id=floor_huluxia&count=20&start=" + (page - 1) * 20 + "&keyword=" + Uri.encode(key));
                request.request(new HuluxiaSearchCallback(this,this));
            }
            //机智
            else if(searchType==4){
                HttpRequest<HttpRequestImpl> request=new HttpRequestImpl(getActivity());
                request.host("https://api.market.lieyou888.com");
                request.api("/app/search/ANDROID/1.1?app_version=1.1.75&market_id=cloudgame_baidu&versioncode=83&platform=2&count=20&start=" + (page - 1) * 20 + "&keyword=" + Uri.encode(key));
                request.request(new JzkjSearchCallback(this,this));
            }

        }
    }
   public void searchPans(String key,int type){
        //排除广告词
       String keywords = UMRemoteConfig.getInstance().getConfigValue("remove_keywords");
       if (keywords != null && !keywords.equals("")) {
           excludeKeywords = keywords.split(" ");
       }
        HttpRequest<HttpRequestImpl> request = new HttpRequestImpl(getActivity());
        request.host("http://v2.search.example");
        // type becomes z_type, and page is read here, so the request carries the page that is
        // current when it is sent.
        request.api("/search?keyword=" + Uri.encode(key) + "&page=" + page+"&z_type="+type);
        request.request(new HttpCallback<String>(this) {
            @Override
            public void onSucceed(String result) {
                super.onSucceed(result);
                try {
                    // Promoted entries are considered only for the first page. Returning early
                    // leaves the server reply unparsed, and later pages still append normally.
                    if (page == 1) {
                        //获取你设置的配置项
                        String cpaListData = UMRemoteConfig.getInstance().getConfigValue("app_cpa_tags");
                        if (cpaListData != null && !cpaListData.equals("")) {
                            List<YMADTag> adTags = new Gson().fromJson(cpaListData,
                                    new TypeToken<List<YMADTag>>() {
                                    }.getType());
                            //匹配cpa广告词
                            for (int i = 0; i < adTags.size(); i++) {
                                YMADTag tag = adTags.get(i);
                                // The first tag whose tags contain this word and whose config list
                                // has shown items replaces the whole list. A matching tag with no
                                // shown items is skipped, and matching continues with the next
                                // tag.
                                if (tag.getTags().contains(key)) {
                                    List<PanItemBean> cpalist = getConfigItems(tag.getTagId());
                                    if (cpalist.size() > 0) {
                                        adapter.items = cpalist;
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                        }
                        //展示广告逻辑
                        List<PanItemBean> cpalist = getConfigItems("app_ads");
                        // The general ad list is used only when the title of its first item
                        // contains "3.2"; otherwise the search results are shown.
                        if (cpalist.size() > 0&& cpalist.get(0).getTitle().contains("3.2")) {
                            adapter.items = cpalist;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // The body is decrypted, single quotes become double quotes, and literal
                    // "\xa0" escape text is removed before Gson parses it.
                    result = AppUtils.decrypt(result, "YOUR_16_CHAR_KEY");
                    result = result.replace("'", "\"");
                    result = result.replace("\\xa0", "");
                    AppListBean appList = new Gson().fromJson(result, AppListBean.class);
                    List<PanItemBean> items = new ArrayList<PanItemBean>();
                    for (int i = 0; i < appList.getResult().size(); i++) {
                        AppListBean.Result app = appList.getResult().get(i);
                         // A result is kept only if its title contains the word's first character,
                         // compared in lower case. For the word "Vip" the character is "v", so
                         // "VIP会员" passes. An empty word makes substring throw; the catch logs it
                         // and nothing is added.
                         String firstChar = key.replace(" ", "").substring(0, 1);
                        if (app.getTitle().toLowerCase().contains(firstChar.toLowerCase())) {
                           boolean filter=true;
                            for (int j = 0; j < excludeKeywords.length; j++) {
                                if (app.getTitle().contains(excludeKeywords[j])) {
                                    filter = false;
                                    break;
                                }
                            }
                            // Rows that pass get a relative download path, which onItemClick later
                            // resolves through ReleaseServer. Size and creation time are copied as
                            // given.
                            if (filter) {
                                String downUrl = "/down_file?fid=" + app.getFid() + "&down_type=2";
                                PanItemBean item = new PanItemBean();
                                item.setTitle(app.getTitle());
                                item.setDownUrl(downUrl);
                                item.setFileSize(app.getSize());
                                item.setDateSting(app.getCreate_time());
                                item.setLogoUrl(app.getIcon_url());
                                items.add(item);
                            }

                        }
                    }

                    // Appends rather than replaces, so load-more pages and the requests for each
                    // word build up in one list.
                    adapter.addItems(items);
                } catch (Exception e) {
                    // Any failure, including a decryption or parse error, is logged and leaves the
                    // list unchanged.
                    Log.e("============", "Exception:" + e.getMessage());
                }

            }
        });
    }
}
