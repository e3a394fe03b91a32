/*
 * Shows pictures from a url array in a ViewPager with a label of the current position. onCreate
 * reads the extras and calls initView, which sets the adapter, moves to the start index and keeps
 * the label in step with page changes. The inner adapter builds one ImageView per page on demand
 * and removes it when the pager lets it go.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.base.BaseActivity;
import com.ixvafen.yaoxue.common.utils.ImageManager;

/**
 * Full-screen viewer for a comment's pictures. Extras: "images" (String[] of urls) and "index"
 * (the tapped picture, 0-based). Swiping pages through the pictures; a tap closes the viewer.
 */
public class PhotoViewPagerActivity extends BaseActivity {
    @Bind(R.id.vp_photo)
    ViewPager vpPhoto;
    @Bind(R.id.tv_photo_index)
    TextView tvPhotoIndex;

    /**
     * Both the adapter's page count and the label read its length, so the "images" extra must be
     * present.
     */
    private String[] mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_pager);
        ButterKnife.bind(this);
        mImages = getIntent().getStringArrayExtra("images");
        // Without an "index" extra the viewer opens on the first picture.
        int index = getIntent().getIntExtra("index", 0);
        initView(index);
    }

    private void initView(int index) {
        vpPhoto.setAdapter(new PhotoAdapter());
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false jumps straight to the tapped picture instead of scrolling through the ones before
        // it.
        vpPhoto.setCurrentItem(index, false);
        // Needed for index 0: the pager already stands there, so no page change is reported and
        // the label would stay empty.
        showIndex(index);
    }

    /**
     * Shows "i/n" with i counted from 1.
     */
    private void showIndex(int position) {
        // For example, position 2 of 5 pictures shows "3/5".
        tvPhotoIndex.setText((position + 1) + "/" + mImages.length);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * One ImageView per url, loaded with UIL; a tap on any page finishes the activity.
     */
    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoViewPagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageManager.getInstance().displayImage(mImages[position], imageView, ImageManager.getDefaultOptions());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
