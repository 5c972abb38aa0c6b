/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): play settings, which the
 * placeholder has no use for.
 */
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    KsVideoPlayConfig() {
    }

    public static final class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
