package app.base.core.helper;

import android.app.Activity;
import android.content.Intent;

import com.mivitor.pansearch.activity.HomePanActivity;
import com.zh.pocket.PocketSdk;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.http.bean.LEError;

/**
 * What a splash screen does when its ad ends: it goes on to the home screen. A failed ad first
 * starts the ad SDK again, as the app's own splash screen does.
 */
public class SplashAdListener implements SplashADListener {

    private final Activity activity;

    public SplashAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADDismissed() {
        navigateToHome();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onFailed(LEError error) {
        PocketSdk.initSDK(activity, "public", "YOUR_APP_ID");
        navigateToHome();
    }

    private void navigateToHome() {
        Intent intent = new Intent(activity, HomePanActivity.class);
        // the value HomePanActivity accepts
        intent.putExtra("start_main", "com.example.panapp");
        activity.startActivity(intent);
        activity.finish();
    }
}
