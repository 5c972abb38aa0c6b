package app.frame.http.listener;

import androidx.lifecycle.LifecycleOwner;

/**
 * What an activity or a fragment is to a request: its owner, whose lifecycle decides whether an
 * answer is still delivered.
 */
public interface RequestHolder extends LifecycleOwner {
}
