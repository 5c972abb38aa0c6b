/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): an ad request, the
 * position id and how many ads.
 */
package com.kwad.sdk.api;

public final class KsScene {
    final long posId;
    final int adNum;

    KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        /** Accepted; the stand-in shows no mini window. */
        public Builder needShowMiniWindow(boolean show) {
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}
