/*
 * Adapts the image picker's loader interface to Universal-Image-Loader for local files.
 */
package com.ixvafen.yaoxue.common.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片选择器显示本地图片用的加载器(Universal-Image-Loader)
 */
public class ImagePickerImageLoader implements com.jaiky.imagespickers.ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + path, imageView);
    }
}
