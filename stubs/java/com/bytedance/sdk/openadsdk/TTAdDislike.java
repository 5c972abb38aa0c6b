/*
 * Stand-in for the ByteDance ad network SDK (not served by any registry): the dislike dialog's callback. The
 * stand-in's ads have no dislike button, so it is never called.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
