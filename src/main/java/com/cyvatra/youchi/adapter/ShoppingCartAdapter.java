/*
 * Renders shopping-cart items as list rows and forwards row taps and swipe-menu clicks to a
 * callback. getView reuses or inflates a row and binds its holder. It wires the select, add and
 * sub buttons to the IShoppingCart callback with that row's position, then fills the count, image,
 * title, description and price from the item's SKU and commodity. onMenuItemClick sends menu index
 * 0 to delete. The callback must be set through setIShoppingCart before any tap, because every
 * handler calls it directly.
 */
package com.cyvatra.youchi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuListView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.MyShoppingCar;

public class ShoppingCartAdapter extends BaseListAdapter<MyShoppingCar.DataBean.CartItemListBean> implements SwipeMenuListView.OnMenuItemClickListener {

    /**
     * Callbacks keyed by list position. The adapter only reports which row was acted on and leaves
     * any change to the cart data to the implementer.
     */
    public interface IShoppingCart {
        void select(int pos);

        void delete(int pos);

        void add(int pos);

        void sub(int pos);
    }

    Context context;

    public ShoppingCartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view that carries no holder tag is inflated afresh instead of being cast, so
        // the tag cast below only sees views this method built.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_shoppingcart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyShoppingCar.DataBean.CartItemListBean bean = data.get(position);
        // The listeners are replaced on every bind, so a recycled row reports the position it now
        // shows, not the one it was created for.
        holder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIShoppingCart.select(position);
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIShoppingCart.add(position);
            }
        });
        holder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIShoppingCart.sub(position);
            }
        });
        if (bean.isSelect) {
            holder.imgSelect.setImageResource(R.drawable.multi_select_none);
        } else {
            holder.imgSelect.setImageResource(R.drawable.multi_select);
        }
        holder.tvGoodCount.setText("" + bean.getItemGoodsCount());
        // The image URL is a fixed host prefix plus the commodity's index image key. The whole
        // SKU, commodity and image chain must be non-null here and in the next lines.
        ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + bean.getCommoditySku().getCommodity().getIndexImage().getImageKey(), holder.imgLogo, ImageLoad.options());
        holder.tvGoodTitle.setText(bean.getCommoditySku().getCommodity().getProductName());
        holder.tvGoodDesc.setText(bean.getCommoditySku().getCommodity().getDescription());
        holder.tvGoodPrize.setText("¥" + bean.getCommoditySku().getPrice());
        return convertView;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        // Only menu item index 0 has an action; any other index is ignored.
        switch (index) {
            case 0:
                mIShoppingCart.delete(position);
                break;
        }
        return false;
    }

    static class ViewHolder {
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.tv_good_title)
        TextView tvGoodTitle;
        @BindView(R.id.tv_good_desc)
        TextView tvGoodDesc;
        @BindView(R.id.tv_good_prize)
        TextView tvGoodPrize;
        @BindView(R.id.tv_good_count)
        TextView tvGoodCount;
        @BindView(R.id.img_sub)
        ImageView tvSub;
        @BindView(R.id.img_add)
        ImageView tvAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    IShoppingCart mIShoppingCart;

    public void setIShoppingCart(IShoppingCart iShoppingCart) {
        this.mIShoppingCart = iShoppingCart;
    }
}
