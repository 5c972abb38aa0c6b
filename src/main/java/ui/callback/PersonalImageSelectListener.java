/*
 * Image-picker listener for the personal-data screen. The list of selected paths goes unchanged to
 * the activity's uploadAvatar. Cancelling calls ImageSelectCancelHelper.cancelImageSelect, whose
 * body is empty.
 */
package ui.callback;

import com.hjq.demo.ui.activity.ImageSelectActivity;
import com.hjq.demo.ui.activity.PersonalDataActivity;

import java.util.List;

public final class PersonalImageSelectListener
        implements ImageSelectActivity.OnImageSelectListener {
    private final PersonalDataActivity activity;

    public PersonalImageSelectListener(PersonalDataActivity personalDataActivity) {
        activity = personalDataActivity;
    }

    @Override
    public final void onSelected(List<String> list) {
        activity.uploadAvatar(list);
    }

    @Override
    public void onCancel() {
        ImageSelectCancelHelper.cancelImageSelect(this);
    }
}
