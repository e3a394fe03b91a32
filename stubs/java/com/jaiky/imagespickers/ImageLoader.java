// Stand-in for the jaiky image picker's com.jaiky.imagespickers.ImageLoader, which no registry
// serves: how the picker shows a picture file; the app supplies it (ImagePickerImageLoader).
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader extends java.io.Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
