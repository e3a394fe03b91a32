// Stand-in for the jaiky image picker's com.jaiky.imagespickers.ImageSelector, which no registry
// serves: opens ImageSelectorActivity for a result under request code 1002; the chosen path comes
// back in the ArrayList<String> extra "select_result".
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {

    private static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
}
