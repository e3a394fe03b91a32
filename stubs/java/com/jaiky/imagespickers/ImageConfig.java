// Stand-in for the jaiky image picker's com.jaiky.imagespickers.ImageConfig, which no registry
// serves: the picker's settings, made with the builder the app calls.
package com.jaiky.imagespickers;

import java.io.Serializable;

public class ImageConfig implements Serializable {

    private static final int IMAGE_REQUEST_CODE = 1002;
    private static final int DEFAULT_MAX_SIZE = 9;

    private final ImageLoader imageLoader;
    private final boolean mutiSelect;
    private final int maxSize;
    private final int steepToolBarColor;
    private final int titleBgColor;
    private final int titleSubmitTextColor;
    private final int titleTextColor;
    private final int requestCode;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
        requestCode = builder.requestCode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private boolean mutiSelect = true;
        private int maxSize = DEFAULT_MAX_SIZE;
        private int steepToolBarColor = 0xFF3F51B5;
        private int titleBgColor = 0xFFFFFFFF;
        private int titleSubmitTextColor = 0xFF3F51B5;
        private int titleTextColor = 0xFF333333;
        private int requestCode = IMAGE_REQUEST_CODE;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /** One picture only. */
        public Builder singleSelect() {
            mutiSelect = false;
            maxSize = 1;
            return this;
        }

        /** Accepted for the callers; this stand-in offers no camera entry. */
        public Builder showCamera() {
            return this;
        }

        /** Accepted for the callers; it names where camera shots would be saved (no camera here). */
        public Builder filePath(String path) {
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
