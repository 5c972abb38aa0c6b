/*
 * Lifecycle of a native ad: load it, show it, then destroy it.
 */
package com.zh.pocket.ads.nativ;

public interface INativeAD {

    void loadAD();

    void show();

    void destroy();
}
