/*
 * Displays banner images. The path must be a String, or the cast throws. It becomes a resized
 * image URL at size 300 and is loaded into the view, with the same background drawable shown while
 * loading and on error.
 */
package cn.fennevik.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.fennevik.R;

import com.youth.banner.loader.ImageLoader;

import unnamed.GlideImageLoader2;
import unnamed.OssImageUtils;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        String newUrl = OssImageUtils.buildResizedImageUrl((String) path, 300);
        GlideImageLoader2.loadWithPlaceholderAndError(context, newUrl, imageView, R.drawable.find_image_backgroud, R.drawable.find_image_backgroud);
    }
}
