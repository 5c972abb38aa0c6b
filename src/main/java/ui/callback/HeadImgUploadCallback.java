package ui.callback;

import com.hjq.demo.http.request.UserApi;
import com.hjq.demo.http.response.UploadFile;
import com.hjq.demo.http.server.ReleaseUserServer;
import com.hjq.demo.ui.activity.PersonalDataActivity;

import d.m.d.h.a;
import d.m.d.h.d_2;
import d.m.d.j.g_2;

/**
 * Handles the avatar upload reply. Without a returned path, only the server message is shown.
 */
public class HeadImgUploadCallback
        extends a {
    public final PersonalDataActivity activity;

    public HeadImgUploadCallback(PersonalDataActivity activity, d_2 holder) {
        super(holder);
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        UploadFile uploadFile = (UploadFile) result;
        if (uploadFile.getPath() != null) {
            // Store the uploaded image path as the user's new avatar
            String path = uploadFile.getPath();
            // The new path is sent with the stored user and password. The local avatar changes
            // only once HeadImgUpdateCallback receives its reply.
            g_2 request = new g_2(activity);
            ReleaseUserServer server = new ReleaseUserServer();
            request.b = server;
            request.c = server;
            request.d_4 = server;
            request.e = server;
            request.a(new UserApi().setType("up_HeadImg").setUser(activity.userInfo.getUser()).setPass(activity.userInfo.getPasswd()).setHeadImg(path));
            // The activity is passed twice: as the owner and as the d_2 argument.
            request.a(new HeadImgUpdateCallback(activity, activity, path));
        }
        // Runs whether or not a path came back.
        activity.toast((CharSequence) uploadFile.getMsg());
    }
}
