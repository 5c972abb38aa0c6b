/*
 * Static hook that camera listeners call when the camera is cancelled; its body is empty.
 */
package ui.callback;

import com.hjq.demo.ui.activity.CameraActivity;

public final class CameraCancelHelper {

    public static void cancelCamera(CameraActivity.OnCameraListener instance) {
    }
}
