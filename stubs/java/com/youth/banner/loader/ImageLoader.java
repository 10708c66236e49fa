// Stands in for banner 1.4 (com.youth.banner), class loader.ImageLoader: loads one banner image
// into the ImageView the Banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** path is one of the items given to Banner.setImages. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
