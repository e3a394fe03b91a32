/*
 * Lets an adapter choose, for each item and position, a view type and its layout.
 */
package com.ixvafen.yaoxue.common.adapter;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType,T t);
    int getItemViewType(int position, T t);
    int getViewTypeCount();
}
