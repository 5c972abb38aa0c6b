/*
 * An AspectJ around-closure that opens the camera screen. Its run method unpacks the four-slot
 * state array into an activity, a flag and a listener, and passes them to CameraActivity.start.
 */
package ui.callback;

import com.hjq.base.BaseActivity;
import com.hjq.demo.ui.activity.CameraActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraLaunchTask
        extends AroundClosure {
    public CameraLaunchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is [0] BaseActivity, [1] flag, [2] camera listener and [3] a JoinPoint. A
        // wrong type at any slot throws ClassCastException.
        BaseActivity activity = (BaseActivity) state[0];
        Object flagValue = state[1];
        boolean flag;
        // A null flag slot becomes false and a Boolean is unboxed. Any other type throws
        // ClassCastException with its class name in the message, so a String "true" fails rather
        // than parsing.
        if (flagValue != null) {
            if ((flagValue instanceof Boolean)) {
                flag = ((Boolean) flagValue).booleanValue();
            } else {
                StringBuilder message = new StringBuilder();
                message.append(flagValue.getClass().getName());
                message.append(" can not be converted to boolean");
                throw new ClassCastException(message.toString());
            }
        } else {
            flag = false;
        }
        CameraActivity.OnCameraListener listener = (CameraActivity.OnCameraListener) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        CameraActivity.start(activity, flag, listener);
        // run returns null whenever the launch returns normally.
        return null;
    }
}
