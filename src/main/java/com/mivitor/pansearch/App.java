package com.mivitor.pansearch;

import android.app.Application;

import com.mivitor.lzpan.R;
import com.umeng.cconfig.UMRemoteConfig;
import com.zh.pocket.PocketSdk;

import app.framework.core.manager.ActivityCollector;
import leavesc.hello.dokv.DoKV;
import app.util.prefs.PrefsUtil;
import toast.ToastUtils;

/**
 * The application: sets up once what the screens need.
 */
public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsUtil.init(this);
        ToastUtils.init(this);
        ActivityCollector.getInstance().init(this);
        UMRemoteConfig.getInstance().setDefaults(this, R.xml.remote_config_defaults);
        DoKV.init(this);
        // As the splash screen's failure path does: the ad config is fetched and the networks started.
        PocketSdk.initSDK(this, "public", "YOUR_APP_ID");
    }
}
