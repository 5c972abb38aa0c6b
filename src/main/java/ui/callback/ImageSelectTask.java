/*
 * An AspectJ around-closure that opens the image picker. Its run method reads an activity, a count
 * and a listener from the four-slot state array and calls ImageSelectActivity.start.
 */
package ui.callback;

import com.hjq.base.BaseActivity;
import com.hjq.demo.ui.activity.ImageSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageSelectTask
        extends AroundClosure {
    public ImageSelectTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Each slot is cast to its expected type, so a wrong type throws ClassCastException.
        BaseActivity activity = (BaseActivity) state[0];
        Object countValue = state[1];
        int count;
        // A null count becomes 0, and any Number is truncated by intValue, so 2.9 gives 2. Other
        // types throw ClassCastException naming the class.
        if (countValue != null) {
            if ((countValue instanceof Number)) {
                count = ((Number) countValue).intValue();
            } else {
                StringBuilder message = new StringBuilder();
                message.append(countValue.getClass().getName());
                message.append(" can not be converted to int");
                throw new ClassCastException(message.toString());
            }
        } else {
            count = 0;
        }
        ImageSelectActivity.OnImageSelectListener listener = (ImageSelectActivity.OnImageSelectListener) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        ImageSelectActivity.start(activity, count, listener);
        return null;
    }
}
