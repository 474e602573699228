/*
 * Turns each address record into a row showing recipient, phone, the joined address and a default
 * mark, and forwards four kinds of tap to the IAddress host with the row position. The host
 * registers with setIAddress and supplies the inflater and list through the base class. getView
 * reads the list on every bind, so rows show whatever update last handed in. Taps do nothing until
 * a host is set.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.vo.Address;

/**
 * Address rows. A tap on the row picks the address (use), the default mark makes it the default
 * (select), and the edit/delete labels edit or delete it; the host gets the row position.
 */
public class AddressAdapter extends BaseListAdapter<Address.DataBean> {

    /**
     * Callbacks the screen implements; each receives an index into the adapter's current list,
     * which the host uses to look up the record itself.
     */
    public interface IAddress {
        void use(int position);

        void select(int position);

        void edit(int position);

        void delete(int position);
    }

    /**
     * Null until setIAddress is called; every click handler checks it, so taps before then are
     * ignored.
     */
    private IAddress mIAddress;

    public void setIAddress(IAddress mIAddress) {
        this.mIAddress = mIAddress;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; a recycled one carries its
        // holder in its tag, so the findViewById lookups run once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.ll_default = (LinearLayout) convertView.findViewById(R.id.ll_default);
            holder.img_default = (ImageView) convertView.findViewById(R.id.img_default);
            holder.tv_default = (TextView) convertView.findViewById(R.id.tv_default);
            holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Address.DataBean bean = data.get(position);
        // A null name or phone becomes empty text, so a recycled row never keeps the previous
        // record's values.
        holder.tv_name.setText(bean.getConsignee() == null ? "" : bean.getConsignee());
        holder.tv_phone.setText(bean.getPhone() == null ? "" : bean.getPhone());
        // Province, city, area and detail are joined with no separator, and each null part is
        // skipped; for example "Zhejiang", "Hangzhou", null and "No. 5" give "ZhejiangHangzhouNo.
        // 5".
        holder.tv_address.setText(text(bean.getProvinceName()) + text(bean.getCityName())
                + text(bean.getAreaName()) + text(bean.getAddressDetail()));
        // Same pair of marks as the cart rows: multi_select_none marks the chosen one.
        if (bean.isDefaultX()) {
            holder.img_default.setImageResource(R.drawable.multi_select_none);
            holder.tv_default.setText("默认地址");
        } else {
            holder.img_default.setImageResource(R.drawable.multi_select);
            holder.tv_default.setText("设为默认");
        }
        // All four listeners are set again on every bind, and each captures this call's position,
        // so a recycled row reports its new position rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIAddress != null) {
                    mIAddress.use(position);
                }
            }
        });
        holder.ll_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIAddress != null) {
                    mIAddress.select(position);
                }
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIAddress != null) {
                    mIAddress.edit(position);
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIAddress != null) {
                    mIAddress.delete(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Null-to-empty helper for the address parts.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Holder kept in the row's tag; its fields are filled once, when the row is inflated.
     */
    private class ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        LinearLayout ll_default;
        ImageView img_default;
        TextView tv_default;
        TextView tv_edit;
        TextView tv_delete;
    }
}
