/*
 * Handles the reply to an avatar file upload and chains a second request. When the reply carries a
 * path, it sends a request that sets the user's head image to that path, and HeadImgUpdateCallback
 * handles that reply. The upload reply's message is toasted whether or not a path came back.
 */
package ui.callback;

import com.hjq.demo.http.request.UserApi;
import com.hjq.demo.http.response.UploadFile;
import com.hjq.demo.http.server.ReleaseUserServer;
import com.hjq.demo.ui.activity.PersonalDataActivity;

import app.frame.http.listener.HttpCallback;
import app.frame.http.listener.RequestHolder;
import app.frame.http.request.HttpRequestImpl;

public class HeadImgUploadCallback
        extends HttpCallback<UploadFile> {
    public final PersonalDataActivity activity;

    public HeadImgUploadCallback(PersonalDataActivity activity, RequestHolder holder) {
        super(holder);
        this.activity = activity;
    }

    @Override
    public void onSucceed(UploadFile result) {
        // A null path sends no second request; only the toast below runs.
        if (result.getPath() != null) {
            // Store the uploaded image path as the user's new avatar
            String path = result.getPath();
            HttpRequestImpl request = new HttpRequestImpl(activity);
            ReleaseUserServer server = new ReleaseUserServer();
            // One ReleaseUserServer instance fills the host, path, client and type slots of the
            // request.
            request.requestHost = server;
            request.requestPath = server;
            request.requestClient = server;
            request.requestType = server;
            // The update sends type "up_HeadImg" with the user name and password held in the
            // activity's user info.
            request.api(new UserApi().setType("up_HeadImg").setUser(activity.userInfo.getUser()).setPass(activity.userInfo.getPasswd()).setHeadImg(path));
            // The activity is passed twice: as the owner and as the holder argument.
            request.request(new HeadImgUpdateCallback(activity, activity, path));
        }
        activity.toast(result.getMsg());
    }
}
