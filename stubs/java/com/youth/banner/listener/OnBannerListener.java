// Stands in for banner 1.4 (com.youth.banner), interface listener.OnBannerListener: told which
// banner image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position is the index of the tapped image in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
