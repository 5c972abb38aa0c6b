/*
 * Camera listener for the image picker. A captured file goes to the activity's onImageCaptured,
 * and a cancel goes to CameraCancelHelper.cancelCamera, whose body is empty.
 */
package ui.callback;

import com.hjq.demo.ui.activity.CameraActivity;
import com.hjq.demo.ui.activity.ImageSelectActivity;

import java.io.File;

public final class ImageCaptureListener
        implements CameraActivity.OnCameraListener {
    private final ImageSelectActivity activity;

    public ImageCaptureListener(ImageSelectActivity imageSelectActivity) {
        activity = imageSelectActivity;
    }

    @Override
    public final void onCaptured(File file) {
        activity.onImageCaptured(file);
    }

    @Override
    public void onCancel() {
        CameraCancelHelper.cancelCamera(this);
    }
}
