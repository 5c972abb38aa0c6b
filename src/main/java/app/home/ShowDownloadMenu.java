/*
 * Runs as the body of an AspectJ around advice that shows a resource's download menu. Its state
 * array carries the PanListFragment, link URL, title and join point. When the feature is enabled
 * and the stored download count equals a value from the remote "jlad_config", the fragment's
 * download-limit prompt is shown instead of the menu. Otherwise a centred menu of five options
 * opens, and ResourceOptionListener handles taps for that fragment, title and URL.
 */
package app.home;

import android.view.Gravity;

import com.umeng.cconfig.UMRemoteConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.ArrayList;

import app.frame.core.common.AppUtils;
import app.dialog.MenuAdapter;
import app.dialog.MenuDialogBuilder;
import app.util.prefs.PrefsUtil;

public class ShowDownloadMenu extends AroundClosure {
   public ShowDownloadMenu(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      PanListFragment fragment = (PanListFragment)this.state[0];
      String url = (String)this.state[1];
      String title = (String)this.state[2];
      JoinPoint joinPoint = (JoinPoint)this.state[3];
      boolean enabled = AppUtils.isFeatureEnabled();
      if (enabled) {
         // at the download counts listed in "jlad_config" the limit prompt is shown instead of the menu
         int downloadCount = AppUtils.getInt(fragment.getContext(), "download_count", 0);
         String config = UMRemoteConfig.getInstance().getConfigValue("jlad_config");
         String[] counts;
         if (config != null && !config.equals("")) {
            // The config holds counts separated by slashes, e.g. "3/10", where a stored count of
            // 10 matches the second entry. Integer.parseInt throws on any part that is not a whole
            // number.
            counts = config.split("/");

            for(int i = 0; i < counts.length; i++) {
               if (Integer.parseInt(counts[i]) == downloadCount) {
                  // A stored true flag is cleared, the count starts again at 1 and the menu opens,
                  // so the prompt is skipped only once per set flag.
                  if (PrefsUtil.getBoolean("isTodaySee", false)) {
                     PrefsUtil.putBoolean("isTodaySee", false);
                     PrefsUtil.putInt("download_count", 1);
                  } else {
                     fragment.onDownloadLimitReached();
                     return null;
                  }
               }
            }
         }
      }

      ArrayList items = new ArrayList();
      items.add("直接下载");
      items.add("浏览器打开");
      items.add("资源举报");
      items.add("分享链接");
      items.add("鼓励一下");
      MenuDialogBuilder builder = new MenuDialogBuilder(fragment.getActivity()).setGravity(Gravity.CENTER);
      MenuAdapter adapter = builder.adapter;
      // The options are set straight on the adapter's data field and refreshed before the dialog
      // is shown.
      adapter.data = items;
      adapter.notifyDataSetChanged();
      builder.listView.addOnLayoutChangeListener(builder);
      builder.listener = new ResourceOptionListener(fragment, title, url);
      builder.show();
      return null;
   }
}
