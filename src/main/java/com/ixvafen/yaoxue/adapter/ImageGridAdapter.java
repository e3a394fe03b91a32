/*
 * Base class for the home page grids. Subclasses say where a cell's image URL, its name and the
 * image display options come from. getView inflates the given layout, hands the image to
 * ImageManager for loading and sets the name. Any layout passed in must contain iv_grid_image and
 * tv_grid_name, because cells look them up by those ids. Subclasses change the data through
 * keepList.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Grid cells of the home page: an image and a name. The caller's list is kept by reference.
 */
public abstract class ImageGridAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> mData;
    /**
     * The layout resource inflated for each new cell; it must hold both ids used in getView.
     */
    private int layoutId;

    public ImageGridAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.mData = list;
        this.layoutId = layoutId;
    }

    protected abstract String getImage(T item);

    protected abstract String getName(T item);

    protected abstract DisplayImageOptions getOptions();

    /**
     * Keeps the caller's list by reference, then refreshes the cells.
     */
    protected void keepList(List<T> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // There is no ViewHolder here, so both views are looked up again on every bind. The
            // null parent means the grid does not apply the layout root's params.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        T item = mData.get(position);
        if (item != null) {
            ImageManager.getInstance().displayImage(getImage(item), (ImageView) convertView.findViewById(R.id.iv_grid_image), getOptions());
            ((TextView) convertView.findViewById(R.id.tv_grid_name)).setText(getName(item));
        }
        return convertView;
    }
}
