/*
 * Static hook that image-select listeners call on cancel; its body is empty.
 */
package ui.callback;

import com.hjq.demo.ui.activity.ImageSelectActivity;

public final class ImageSelectCancelHelper {

    public static void cancelImageSelect(ImageSelectActivity.OnImageSelectListener instance) {
    }
}
