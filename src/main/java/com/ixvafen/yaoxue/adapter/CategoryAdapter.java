/*
 * Supplies ImageGridAdapter with each CategoryBean's image URL and name and with ImageManager's
 * item display options. Inflating, recycling and list storage all happen in the base class.
 * setListDatas only forwards to keepList, which keeps the caller's list by reference and redraws.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.CategoryBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Grid adapter for the home page's course categories: icon and name.
 */
public class CategoryAdapter extends ImageGridAdapter<CategoryBean> {

    public CategoryAdapter(Context context, List<CategoryBean> listFiles) {
        super(context, listFiles, R.layout.adapter_category_item);
    }

    public void setListDatas(List<CategoryBean> listFiles) {
        keepList(listFiles);
    }

    @Override
    protected String getImage(CategoryBean item) {
        return item.getImage();
    }

    @Override
    protected String getName(CategoryBean item) {
        return item.getName();
    }

    @Override
    protected DisplayImageOptions getOptions() {
        return ImageManager.getItemOptions();
    }
}
