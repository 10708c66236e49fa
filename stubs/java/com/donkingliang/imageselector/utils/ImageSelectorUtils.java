// Stand-in for ImageSelector's com.donkingliang.imageselector.utils.ImageSelectorUtils: opens the
// image picker for a result; the chosen file paths come back under SELECT_RESULT.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelectorUtils {

    /** Result key: an ArrayList<String> of the chosen images' file paths. */
    public static final String SELECT_RESULT = "select_result";

    /**
     * Opens the picker over the device's images.
     *
     * @param isSingle       true to return as soon as one image is tapped
     * @param maxSelectCount at most this many images can be chosen (0 or less: no limit)
     */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_IS_SINGLE, isSingle);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
