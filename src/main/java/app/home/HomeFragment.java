/*
 * Builds the home screen from remote configuration values read through UMRemoteConfig: a looping
 * image banner, a flow of search tags, a broadcast line and a list of custom tag cards, each
 * opening a search or web page when tapped. initView binds the views and may start a forced
 * update. initData then fills them, but until the "banner" value is non-empty it reschedules
 * itself every 200 ms, so nothing below the banner is filled before that either. The banner is
 * rebuilt by writing straight into the Banner's fields: its entries, indicator dots, adapter and
 * start page, in the order the pager needs.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.geek.banner.Banner;
import com.geek.banner.PageClickListener;
import com.geek.banner.loader.BannerEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.http.response.UpDataBean;
import com.hjq.demo.widget.TagsFlowlayout;
import com.mivitor.lzpan.R;
import com.mivitor.pansearch.activity.DiyTagPanListActivity;
import com.mivitor.pansearch.activity.SearchPanListActivity;
import com.mivitor.pansearch.bean.AdBean;
import com.mivitor.pansearch.bean.BannerBean;
import com.mivitor.pansearch.bean.DiyTags;
import com.jingewenku.abrahamcaijin.commonutil.AppPhoneMgr;
import com.umeng.cconfig.UMRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import app.frame.core.common.AppUtils;
import app.framework.core.common.BaseFragment;

public final class HomeFragment extends BaseFragment<MyActivity> {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    //banner
    public Banner banner;
    public TagsFlowlayout tagsLayout;
    /**
     * Fallback tags, used when no "def_tags" value is returned. initData shows only the first 40
     * characters of whichever value it uses.
     */
    public String defaultTags="破解 磁力 解锁 vip 最新 工具 小说 视频 音乐 电视 影视 VIP 修改 阅读 辅助 系统 便捷 影音 播放 抖音 直播 自拍 精简 网络 插件 拍摄 破解 阅读 学习 办公 原创 休闲 娱乐 社交 聊天 系统 Vip 地图 导航 拍照 运动 健康 出行 实用 工具 文档 商务 学习";

    public TextView broadcastText;
    public LinearLayout diyTagLayout;


    @Override
    public int getLayoutId() {
        return R.layout.main_fragment;
    }

    @Override
    public void initView() {
        banner=findViewById(R.id.banner);
        tagsLayout=findViewById(R.id.tfl);
        broadcastText=findViewById(R.id.div_brodcast);
        diyTagLayout=findViewById(R.id.diy_tagview);
        findViewById(R.id.div_one_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch("");
            }
        });

        // The update check runs only when AppUtils reports the feature enabled. Gson returns null
        // for a null JSON string, and that skips the check.
        if(AppUtils.isFeatureEnabled()){
            String umenVsJson = UMRemoteConfig.getInstance().getConfigValue("umeng_vs");
            UpDataBean upDataBean = (new Gson()).fromJson(umenVsJson, UpDataBean.class);
            if (upDataBean != null) {
                // forced update when the remote version differs from this build
                if (upDataBean.getForceUpdateFlag() == 1 && (upDataBean.getProdVersionCode() != 32 || !upDataBean.getProdVersionName().equals("3.2"))) {
                    // The update page opens and a long toast is shown, but initView carries on, so
                    // the screen is still built.
                    AppPhoneMgr.openWebSite(getActivity(), upDataBean.getUpdataUrl());
                    Toast.makeText(getActivity(),R.string.update_title,Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void initData() {
        //umeng config
        String bannerJson=UMRemoteConfig.getInstance().getConfigValue("banner");
        // While the banner config is still empty, this method is scheduled to run again 200 ms
        // later and fills nothing now.
        if(bannerJson==null||bannerJson.equals("")){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            },200);
            return;
        }
        // Each parsed AdBean is copied into a BannerBean of image URL, title and link. This same
        // list goes to the click listener, so tap positions index the items the pages were built
        // from.
        List<AdBean> adBeans=(new Gson()).fromJson(bannerJson,new TypeToken<List<AdBean>>() {}.getType());
        List<BannerBean> list =new ArrayList<>();
        // With the feature disabled the list stays empty, and the banner shows only its default
        // image.
        if(adBeans!=null&&AppUtils.isFeatureEnabled()){
            for(int i=0;i<adBeans.size();i++){
                AdBean bean=adBeans.get(i);
                list.add(new BannerBean(bean.getImgUrl(),bean.getTitle(),bean.getLinkUrl()));
            }
        }

        // The loader and click listener are replaced on every run, so each load is bound to its
        // own new list.
        banner.mBannerLoader=new BannerImageLoader(HomeFragment.this);
        banner.setOnBannerClickListener(new BannerClickListener(HomeFragment.this,list));
        // clear the items of a previous load
        if(!banner.mBannerEntry.isEmpty()){
            // Auto-play is stopped first, so the posted runnable does not page through entries
            // while they are being cleared.
            banner.mHandler.removeCallbacks(banner.mBannerPlayRunnable);
            banner.mBannerEntry.clear();
            banner.mBannerItems.clear();
            banner.mRealPagers=0;
            banner.mNeedPagers=0;
            banner.mCurIndicatorIndex=0;
            if(banner.mIntervalTime<3000){
                Banner.BannerPagerAdapter oldAdapter=banner.mBannerPagerAdapter;
                if(oldAdapter!=null){
                    banner.mViewPager.setAdapter(oldAdapter);
                }
            }
        }
        // A lone image left by an earlier one-item load is removed. The one-item branch below adds
        // it again only when there is exactly one item.
        View onlyOneView=banner.findViewById(com.geek.banner.R.id.only_one_pager);
        if(onlyOneView!=null){
            banner.removeView(onlyOneView);
        }
        // The default image is hidden first and shown again only when the list is empty.
        banner.mDefaultImg.setVisibility(View.GONE);
        if(list.isEmpty()){
            banner.mDefaultImg.setVisibility(View.VISIBLE);
        }else{
            // mRealPagers holds the real item count, not counting the wrap-around copies added below.
            banner.mRealPagers=list.size();
            if(list.size()==1){
                // a single item is shown as a plain image instead of a pager
                BannerEntry bannerItem=list.get(0);
                Context context=banner.mViewPager.getContext();
                ImageView imageView=new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                banner.mBannerLoader.loadView(banner.mViewPager.getContext(),bannerItem,0,imageView);
                imageView.setOnClickListener(new PageClickListener(banner));
                // The id lets the next load find this view and remove it.
                imageView.setId(com.geek.banner.R.id.only_one_pager);
                banner.addView(imageView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
                // An adapter from an earlier load is told its data changed, since mBannerEntry was
                // cleared above.
                PagerAdapter adapter=banner.mBannerPagerAdapter;
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }else{
                // One indicator dot is made per real item, e.g. three dots for three items, each
                // with the default size, left margin and drawable. Old dots are removed first, so
                // a reload does not add to them.
                int pointCount=banner.mRealPagers;
                if(banner.mShowIndicator){
                    banner.mIndicatorLl.removeAllViews();
                    for(;pointCount>0;pointCount--){
                        View pointView=new View(banner.getContext());
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(banner.mIndicatorDefaultW,banner.mIndicatorDefaultH);
                        params.setMargins(banner.mIndicatorSpacing,0,0,0);
                        pointView.setLayoutParams(params);
                        pointView.setBackgroundResource(banner.mIndicatorDefaultD);
                        banner.mIndicatorLl.addView(pointView);
                    }
                }
                // extra copies at both ends make the pager loop
                int mode=banner.mShowModel;
                // Both branches need at least two items, which holds because one item is handled
                // above. With items a,b,c the first branch gives c,a,b,c,a and mNeedPagers=5. The
                // second branch gives b,c,a,b,c,a,b and mNeedPagers=7.
                if(mode!=2&&mode!=3){
                    int size=banner.mRealPagers;
                    banner.mNeedPagers=size+2;
                    banner.mBannerEntry.add(list.get(size-1));
                    banner.mBannerEntry.addAll(list);
                    banner.mBannerEntry.add(list.get(0));
                }else{
                    int size=banner.mRealPagers;
                    banner.mNeedPagers=size+4;
                    banner.mBannerEntry.add(list.get(size-2));
                    banner.mBannerEntry.add(list.get(banner.mRealPagers-1));
                    banner.mBannerEntry.addAll(list);
                    banner.mBannerEntry.add(list.get(0));
                    banner.mBannerEntry.add(list.get(1));
                }
                // mCurrentIndex points at the first real item, just past the leading copies: index
                // 1 in c,a,b,c,a and index 2 in b,c,a,b,c,a,b.
                int startMode=banner.mShowModel;
                if(startMode!=2&&startMode!=3){
                    banner.mCurrentIndex=1;
                }else{
                    banner.mCurrentIndex=2;
                }
                // The adapter and the page listener are created only once. Later loads reuse the
                // adapter, so the banner is not registered as a page listener twice.
                if(banner.mBannerPagerAdapter==null){
                    banner.mBannerPagerAdapter=banner.new BannerPagerAdapter();
                    banner.mViewPager.addOnPageChangeListener(banner);
                }
                // The adapter is set after mBannerEntry is filled, so the pager reads the final
                // page count. Passing false to setCurrentItem jumps to the first real item without
                // a scroll animation.
                banner.mViewPager.setAdapter(banner.mBannerPagerAdapter);
                banner.mViewPager.setFocusable(true);
                banner.mViewPager.setCurrentItem(banner.mCurrentIndex,false);
                if(banner.mCanAutoPlay){
                    banner.startAutoPlay();
                }
            }
        }

        String defTags=UMRemoteConfig.getInstance().getConfigValue("def_tags");
        if(defTags!=null){
            // A non-null "def_tags" value replaces the default, and the field keeps it for later
            // runs of initData.
            defaultTags=defTags;
        }
        // Only the first 40 characters are split on spaces, so a word that crosses that point is
        // cut. For example, with a 50-character value the last 10 characters are dropped.
        String [] tags=defaultTags.substring(0,Math.min(40,defaultTags.length())).split(" ");
        tagsLayout.setTags(tags);
        tagsLayout.setOnTagClickListener(new TagsFlowlayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {

            }
        });
        String brodcast=UMRemoteConfig.getInstance().getConfigValue("brodcast");
        // The broadcast text is replaced only by a non-empty value. Otherwise the layout's own
        // text stays.
        if(brodcast!=null&&!brodcast.equals("")){
            broadcastText.setText(brodcast);
        }
        broadcastText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the text as currently shown and opens everything from the first
                // "http" to the end. For example, "notice: http…" opens the part that starts at
                // "http". Text without "http" does nothing.
                String brocast=((TextView)view).getText().toString();
                if(brocast.contains("http")){
                    AppPhoneMgr.openWebSite(getContext(),brocast.substring(brocast.indexOf("http")));
                }
            }
        });
        String mainDiy=UMRemoteConfig.getInstance().getConfigValue("main_diy");
        //多个DIY标签
        List<DiyTags> tagsList =new Gson().fromJson(mainDiy,new TypeToken<List<DiyTags>>() {}.getType());
        // Old cards are removed first, so a rerun of initData does not add them twice.
        diyTagLayout.removeAllViews();
        if(tagsList!=null){
            for(int i=1;i<tagsList.size();i++) {
                DiyTags diyTags = tagsList.get(i);
                View itemView = getLayoutInflater().inflate(R.layout.diy_tigs_item,null);
                TextView titleText = itemView.findViewById(R.id.div_title);
                TextView discribeText=itemView.findViewById(R.id.div_discription);
                TextView tagsText=itemView.findViewById(R.id.div_tags);
                LinearLayout mainL=itemView.findViewById(R.id.diy_item_main);
                // parseColor needs a colour string such as "#RRGGBB". The card's background,
                // title, description and tags all come from this DiyTags entry.
                mainL.setBackgroundColor(Color.parseColor(diyTags.getColorStr()));
                titleText.setText(diyTags.getTitle());
                discribeText.setText(diyTags.getDiscrption());
                tagsText.setText(diyTags.getTags());
                // The listener captures this entry's DiyTags and passes its title, tags and market
                // type as extras to DiyTagPanListActivity.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent subIntent=new Intent(getActivity(), DiyTagPanListActivity.class);
                        subIntent.putExtra("title_tag",diyTags.getTitle());
                        subIntent.putExtra("serach_words",diyTags.getTags());
                        subIntent.putExtra("markt_type",diyTags.getMarktType());
                        startActivity(subIntent);
                    }
                });
                diyTagLayout.addView(itemView);
            }
        }
        AppUtils.checkUpdate(activity,UMRemoteConfig.getInstance().getConfigValue("umeng_vs"),false);
    }
    @Override
    public void onRightClick(View view) {

        // The title bar's right action and the search button both open the search page with empty
        // search words.
        openSearch("");
    }

    /**
     * <p>search page</p>
     */
    public void openSearch(String searchWords) {
        // The words go under the "serach_words" extra, the same key the custom tag cards use for
        // their tags.
        Intent intent=new Intent(getActivity(), SearchPanListActivity.class);
        intent.putExtra("serach_words",searchWords);
        startActivity(intent);
    }
}
