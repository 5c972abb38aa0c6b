/*
 * Returns the referent, or null when the reference is null or already cleared.
 */
package com.zh.pocket.utils;

import java.lang.ref.WeakReference;

public class ReferenceUtil {
    public static <T> T getReference(WeakReference<T> reference) {
        return reference == null ? null : reference.get();
    }
}
