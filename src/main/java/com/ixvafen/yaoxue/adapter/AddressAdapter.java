/*
 * Binds AddressBean rows for a ListView. getView inflates adapter_address_item for each row that
 * has nothing to recycle, caches its six TextViews in a ViewHolder stored as the view's tag, and
 * fills them from the bean at that position. The list is the caller's own object, so changes reach
 * the screen only through setList or a notifyDataSetChanged call. The edit and delete labels get
 * per-row listeners: edit hands the bean to another activity, while delete only broadcasts the id
 * on the default EventBus and leaves the list untouched.
 */
package com.ixvafen.yaoxue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.common.event.DeleteItemEvent;
import com.ixvafen.yaoxue.modules.userinfo.ui.EditAddressActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * List adapter for the member's addresses. The delete label posts a DeleteItemEvent with the
 * address id (the screen asks for confirmation); the edit label opens EditAddressActivity with
 * the bean under "address_bean".
 */
public class AddressAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and may be null, which getCount treats as an empty list.
     */
    private List<AddressBean> mData;

    public AddressAdapter(Context context, List<AddressBean> listFiles) {
        this.context = context;
        this.mData = listFiles;
    }

    /**
     * Keeps the caller's list by reference, then refreshes the rows.
     */
    public void setList(List<AddressBean> listFiles) {
        this.mData = listFiles;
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
        // Row ids are just positions, so an id does not follow its address when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. In that case the row is inflated
        // and a holder is attached. Otherwise the tag set here is read back, which works because
        // every row of this adapter is built by this branch.
        if (convertView == null) {
            // Inflating with a null parent means the ListView does not apply the item root's
            // layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the listeners below act on this row's bean. Rebinding on every call replaces a
        // recycled row's old listeners.
        final AddressBean bean = mData.get(position);
        if (bean != null) {
            holder.tvConsignee.setText(bean.getConsignee());
            holder.tvTel.setText(bean.getTel());
            // The four parts are joined with no separator, so province "A", city "B", area "C" and
            // address "D" give "ABCD"; a null part shows up as the text "null".
            holder.tvAddress.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
            // Only the exact string "1" shows the default badge. Null, "0" or any other value
            // hides it, and GONE also frees its space.
            holder.tvDefault.setVisibility("1".equals(bean.getIs_default()) ? View.VISIBLE : View.GONE);
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EditAddressActivity.class);
                    // The bean travels as a Serializable extra, which AddressBean implements.
                    intent.putExtra("address_bean", bean);
                    context.startActivity(intent);
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is removed here; the row stays until the list held by this adapter
                    // changes and is refreshed.
                    EventBus.getDefault().post(new DeleteItemEvent(bean.getId()));
                }
            });
        }
        return convertView;
    }

    /**
     * Caches a row's views so findViewById runs once per inflated row rather than on every bind.
     */
    static class ViewHolder {
        TextView tvConsignee;
        TextView tvTel;
        TextView tvAddress;
        TextView tvDefault;
        TextView tvEdit;
        TextView tvDelete;

        ViewHolder(View view) {
            tvConsignee = (TextView) view.findViewById(R.id.tv_address_consignee);
            tvTel = (TextView) view.findViewById(R.id.tv_address_tel);
            tvAddress = (TextView) view.findViewById(R.id.tv_address_detail);
            tvDefault = (TextView) view.findViewById(R.id.tv_address_default);
            tvEdit = (TextView) view.findViewById(R.id.tv_address_edit);
            tvDelete = (TextView) view.findViewById(R.id.tv_address_delete);
        }
    }
}
