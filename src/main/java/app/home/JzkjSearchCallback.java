/*
 * Maps an app-list search response into list rows and appends them to the fragment's adapter after
 * the rows from earlier pages. Title, icon and URL are copied directly and the date is left blank.
 * Any exception during mapping is swallowed, so that response adds nothing.
 */
package app.home;

import com.mivitor.pansearch.bean.JZKJAppListBean;
import com.mivitor.pansearch.bean.PanItemBean;

import app.frame.http.listener.HttpCallback;
import app.frame.http.listener.RequestHolder;

import java.util.ArrayList;
import java.util.List;

public class JzkjSearchCallback extends HttpCallback<JZKJAppListBean> {
public final PanListFragment fragment;
    public JzkjSearchCallback(PanListFragment fragment, RequestHolder holder){
        super(holder);
        this.fragment=fragment;
    }
    @Override
    public void onSucceed(JZKJAppListBean result) {
        super.onSucceed(result);
        try {
           List<PanItemBean> items=new ArrayList<>();
            for(int i=0;i<result.getList().size();i++)
            {
                PanItemBean item=new PanItemBean();
               JZKJAppListBean.Lists app=result.getList().get(i);
                item.setTitle(app.getTitle());
                item.setDownUrl(app.getUrl());
                // The package size is divided by 1024 twice before "m" is appended; with integer
                // arithmetic 5242880 gives "5m", and any value below 1048576 gives "0m".
                item.setFileSize(app.getPackageSize()/1024/1024+"m");
                item.setDateSting("");
                item.setLogoUrl(app.getIcon());
                items.add(item);
            }

            fragment.adapter.addItems(items);
        } catch (Exception e) {
        }

    }
}
