// Stand-in for the jaiky image picker's com.jaiky.imagespickers.ImageConfig, which no registry
// serves: the picker's settings, made with the builder the app calls. The app always asks for a
// single picture, which is all this stand-in's picker offers.
package com.jaiky.imagespickers;

import java.io.Serializable;

public class ImageConfig implements Serializable {

    private final ImageLoader imageLoader;
    private final int steepToolBarColor;
    private final int titleBgColor;
    private final int titleSubmitTextColor;
    private final int titleTextColor;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
    }

    ImageLoader getImageLoader() {
        return imageLoader;
    }

    int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    int getTitleBgColor() {
        return titleBgColor;
    }

    int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    int getTitleTextColor() {
        return titleTextColor;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private int steepToolBarColor = 0xFF3F51B5;
        private int titleBgColor = 0xFFFFFFFF;
        private int titleSubmitTextColor = 0xFF3F51B5;
        private int titleTextColor = 0xFF333333;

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

        /** Accepted for the callers; this stand-in always picks one picture. */
        public Builder singleSelect() {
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
