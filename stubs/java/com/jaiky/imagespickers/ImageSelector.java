// Stand-in for the jaiky image picker's com.jaiky.imagespickers.ImageSelector, which no registry
// serves: opens ImageSelectorActivity for a result under the config's request code (1002 by
// default); the chosen paths come back as the ArrayList<String> extra "select_result".
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, config.getRequestCode());
    }
}
