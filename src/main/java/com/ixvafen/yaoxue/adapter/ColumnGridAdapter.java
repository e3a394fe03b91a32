/*
 * Supplies ImageGridAdapter with each BestInstitutionBean's logo URL and name. It uses
 * ImageManager's institution display options rather than the item options of the category grid.
 * Inflation, recycling and list storage are in the base class, and setList just forwards to
 * keepList.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.BestInstitutionBean;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Grid adapter for the home page's best institutions: logo and name.
 */
public class ColumnGridAdapter extends ImageGridAdapter<BestInstitutionBean> {

    public ColumnGridAdapter(Context context, List<BestInstitutionBean> listFiles) {
        super(context, listFiles, R.layout.adapter_column_grid_item);
    }

    public void setList(List<BestInstitutionBean> listFiles) {
        keepList(listFiles);
    }

    @Override
    protected String getImage(BestInstitutionBean item) {
        return item.getLogo();
    }

    @Override
    protected String getName(BestInstitutionBean item) {
        return item.getName();
    }

    @Override
    protected DisplayImageOptions getOptions() {
        return ImageManager.getJgouItemOptions();
    }
}
