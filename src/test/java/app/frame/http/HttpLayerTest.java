/*
 * Drives HttpRequestImpl from end to end under Robolectric. Each test builds a request from a host
 * and an api path, sends it with a Recorder callback, and checks what reached onSucceed or onFail.
 * Recorder raises a flag once the network layer's onResponse or onFailure has returned. await
 * polls that flag and then idles the main looper, so any delivery posted there has run before the
 * assertions. The tests cover a JSON answer parsed into the callback's bean on the main thread, a
 * non-JSON answer and an error status each reaching onFail, and silence once the holder activity
 * is destroyed.
 */
package app.frame.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParseException;
import com.mivitor.pansearch.bean.AppListBean;
import com.mivitor.pansearch.bean.JZKJAppListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.frame.http.listener.HttpCallback;
import app.frame.http.listener.RequestHolder;
import app.frame.http.request.HttpRequest;
import app.frame.http.request.HttpRequestImpl;
import okhttp3.Call;
import okhttp3.Response;

/** The HTTP layer as the result lists drive it, against the search stand-ins (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /**
     * An activity that is also a RequestHolder, so its lifecycle can be tied to the callbacks
     * created for it.
     */
    public static class HolderActivity extends FragmentActivity implements RequestHolder {
    }

    /** Records what reaches it, and whether onSucceed ran on the main thread. */
    static class Recorder<T> extends HttpCallback<T> {
        /**
         * In arrival order: each result, or the marker string if onSucceed ran off the main
         * thread, and each failure exception.
         */
        final List<Object> answers = new ArrayList<>();
        final AtomicBoolean answered = new AtomicBoolean();

        Recorder(RequestHolder holder) {
            super(holder);
        }

        @Override
        public void onSucceed(T result) {
            answers.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off the main thread");
        }

        @Override
        public void onFail(Exception e) {
            answers.add(e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            // super runs first, so the flag is raised only after the layer's own handling has
            // returned; await depends on that order.
            super.onResponse(call, response);
            answered.set(true);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            super.onFailure(call, e);
            answered.set(true);
        }

        /** Lets the main looper run until the server has answered and the answer is handed on. */
        Recorder<T> await() throws InterruptedException {
            // At most 1000 polls of 10 ms, about ten seconds, and then the looper is idled anyway;
            // a timeout shows up as an empty answers list.
            for (int i = 0; i < 1000 && !answered.get(); i++) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        }
    }

    static HttpRequest<HttpRequestImpl> request(HolderActivity owner, String host, String api) {
        HttpRequest<HttpRequestImpl> request = new HttpRequestImpl(owner);
        request.host(host);
        request.api(api);
        return request;
    }

    @Test
    public void marketSearchAnswerIsParsedIntoTheCallbacksBeanOnTheMainThread() throws Exception {
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();
        // The empty anonymous subclass records JZKJAppListBean in its generic superclass, where
        // reflection can read it; a plain new Recorder<JZKJAppListBean>(…) keeps no such record at
        // runtime.
        Recorder<JZKJAppListBean> callback = new Recorder<JZKJAppListBean>(activity) {
        };
        request(activity, "https://api.market.lieyou888.com", "/app/search/ANDROID/1.1?app_version=1.1.75"
                + "&market_id=cloudgame_baidu&versioncode=83&platform=2&count=20&start=20&keyword=修改版")
                .request(callback);

        // The message prints every answer, so a failure shows which exception or marker arrived
        // instead of the bean.
        assertTrue(String.valueOf(callback.await().answers), callback.answers.get(0) instanceof JZKJAppListBean);
        JZKJAppListBean page = (JZKJAppListBean) callback.answers.get(0);
        assertEquals(1, page.getList().size());
        assertEquals("率土之滨 修改版", page.getList().get(0).getTitle());
        assertEquals("http://dl.search.example/apk/j40027.apk", page.getList().get(0).getUrl());
    }

    @Test
    public void unparsableAnswerAndErrorStatusReachOnFail() throws Exception {
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();
        // the own server's answers are encrypted text, not JSON
        Recorder<AppListBean> unparsable = new Recorder<AppListBean>(activity) {
        };
        request(activity, "http://v2.search.example", "/search?keyword=vip&page=1&z_type=1").request(unparsable);
        Recorder<String> missing = new Recorder<String>(activity) {
        };
        request(activity, "http://v2.search.example", "/down_file?fid=none&down_type=2").request(missing);

        // Exactly one answer for each callback: a failure does not also reach onSucceed.
        assertEquals(1, unparsable.await().answers.size());
        assertTrue(String.valueOf(unparsable.answers), unparsable.answers.get(0) instanceof JsonParseException);
        assertEquals(1, missing.await().answers.size());
        assertTrue(String.valueOf(missing.answers), missing.answers.get(0) instanceof IOException);
    }

    @Test
    public void nothingIsDeliveredOnceTheHolderIsDestroyed() throws Exception {
        ActivityController<HolderActivity> controller = Robolectric.buildActivity(HolderActivity.class).setup();
        Recorder<String> callback = new Recorder<String>(controller.get()) {
        };
        request(controller.get(), "http://search.huluxia.com", "/game/search/ANDROID/4.0.1?count=20&start=0&keyword=我的世界")
                .request(callback);
        controller.pause().stop().destroy();

        // answered proves the response came back, and the empty list shows it was dropped because
        // its holder is destroyed.
        assertTrue(callback.await().answered.get());
        assertEquals(0, callback.answers.size());
    }
}
