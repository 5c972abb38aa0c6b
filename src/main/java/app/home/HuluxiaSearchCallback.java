/*
 * Turns a parsed game-app search response into list rows and appends them to the fragment's
 * adapter, so results from later pages add to the rows already shown. For each entry it copies the
 * title, the logo, the download link taken from the entry's local URL object, and the size with
 * "m" appended; the date is left blank. Any exception while mapping is caught and discarded, so
 * that response appends nothing.
 */
package app.home;

import com.mivitor.pansearch.bean.HLXAppListBean;
import com.mivitor.pansearch.bean.PanItemBean;

import app.frame.http.listener.HttpCallback;
import app.frame.http.listener.RequestHolder;

import java.util.ArrayList;
import java.util.List;

public class HuluxiaSearchCallback extends HttpCallback<HLXAppListBean> {
public final PanListFragment fragment;
    public HuluxiaSearchCallback(PanListFragment fragment, RequestHolder holder){
        super(holder);
        this.fragment=fragment;
    }
    @Override
    public void onSucceed(HLXAppListBean result) {
        super.onSucceed(result);
        try {

            List<PanItemBean> items=new ArrayList<PanItemBean>();
            for(int i=0;i<result.getGameapps().size();i++)
            {
                PanItemBean item=new PanItemBean();
                HLXAppListBean.Gameapps gameapps=result.getGameapps().get(i);
                item.setTitle(gameapps.getApptitle());
                item.setDownUrl(gameapps.getLocalurl().getUrl());
                item.setFileSize(gameapps.getAppsize()+"m");
                item.setDateSting("");
                item.setLogoUrl(gameapps.getApplogo());
                items.add(item);
            }

            fragment.adapter.addItems(items);
        } catch (Exception e) {
        }

    }
}
