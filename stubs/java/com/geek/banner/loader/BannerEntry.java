package com.geek.banner.loader;

/**
 * Stand-in for the banner library's item type (the library is served by no registry): one page
 * of a {@link com.geek.banner.Banner}, giving what its image loader loads.
 */
public interface BannerEntry {
    Object getBannerPath();
}
