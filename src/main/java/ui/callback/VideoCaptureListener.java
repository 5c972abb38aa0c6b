/*
 * Camera listener for the video picker. A captured file goes to the activity's onVideoCaptured,
 * and a cancel goes to CameraCancelHelper.cancelCamera, whose body is empty.
 */
package ui.callback;

import com.hjq.demo.ui.activity.CameraActivity;
import com.hjq.demo.ui.activity.VideoSelectActivity;

import java.io.File;

public final class VideoCaptureListener
        implements CameraActivity.OnCameraListener {
    private final VideoSelectActivity activity;

    public VideoCaptureListener(VideoSelectActivity videoSelectActivity) {
        activity = videoSelectActivity;
    }

    @Override
    public final void onCaptured(File file) {
        activity.onVideoCaptured(file);
    }

    @Override
    public void onCancel() {
        CameraCancelHelper.cancelCamera(this);
    }
}
