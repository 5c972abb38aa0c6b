/*
 * Handles a tap on a banner page: the tapped position indexes the same BannerBean list the
 * fragment built the banner from, opens that bean's link through AppPhoneMgr, and records a
 * "banner_ad" analytics event that carries the bean's indicator text under "ad_name".
 */
package app.home;

import com.geek.banner.Banner;
import com.mivitor.pansearch.bean.BannerBean;
import com.jingewenku.abrahamcaijin.commonutil.AppPhoneMgr;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class BannerClickListener implements Banner.OnBannerClickListener {
    public final List bannerList;
    public final HomeFragment fragment;
    public BannerClickListener(HomeFragment fragment, List list) {
        this.fragment=fragment;
        this.bannerList=list;
    }

    public void onBannerClick(int position) {
        // Positions at or past the list size are ignored, so nothing opens and no event is sent.
        if(position<bannerList.size()) {
            String url=((BannerBean) bannerList.get(position)).getLinkUrl();
            // A missing or empty link opens nothing, but the event below is still recorded.
            if(url!=null&&!url.equals("")){
                AppPhoneMgr.openWebSite(fragment.getContext(),url);
            }
            HashMap<String, Object> map=new HashMap<>();
            map.put("ad_name",((BannerBean) bannerList.get(position)).getIndicatorText());
            MobclickAgent.onEventObject(fragment.getContext(),"banner_ad",map);
        }
    }

}
