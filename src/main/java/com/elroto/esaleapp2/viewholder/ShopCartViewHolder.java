/*
 * Holds the views of one shopping-cart row and routes its taps and selection changes to callbacks
 * supplied by the adapter. The constructor looks up each child view once and then wires three
 * channels. A tap on the row goes to the item listener, and taps on the quantity and price
 * controls go to one shared return-quantity callback. The selection toggle reports checked and
 * unchecked states. The quantity and selection callbacks are wired only when non-null, so a screen
 * can pass null to leave those controls without a listener from this holder. All channels identify
 * the row by layout position, which the receiver maps back to its cart data.
 */
package com.elroto.esaleapp2.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.myinterface.MyCheckedChanged;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;
import com.elroto.esaleapp2.myinterface.MyOnClickReturnQty;
import com.elroto.esaleapp2.myinterface.MySaoMaImgOnClickListener;

public class ShopCartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView icon;
    private TextView commodityName;
    private TextView stock;
    private TextView styleId;
    private TextView size;
    private TextView color;
    private TextView id;
    private TextView originalPrice;
    private TextView price;
    private ImageView reduce;
    private ImageView add;
    private TextView qty;
    private ToggleButton selete;
    private LinearLayout changeBuyQty;
    private ImageView changePrice;
    private TextView promotion_type;
    private final TextView tvSinglePrice;
    private TextView handledbyId;
    private ImageView SaoMiaoTianJiaIMG;
    private MyItemOnClickListener myItemOnClickListener;
    private MySaoMaImgOnClickListener mySaoMaOnClickListener;

    public ShopCartViewHolder(View view, MyItemOnClickListener myItemOnClickListener,
                              MyOnClickReturnQty myOnClickReturnQty,
                              MyCheckedChanged myCheckedChanged,

                              MySaoMaImgOnClickListener mySaoMaOnClickListener) {
        super(view);
        // Row taps are handled by onClick below, which checks for a null item listener.
        view.setOnClickListener(this);
        this.myItemOnClickListener = myItemOnClickListener;
        this.mySaoMaOnClickListener = mySaoMaOnClickListener;
        icon = view.findViewById(R.id.shop_commodity_item_icon);
        commodityName = view.findViewById(R.id.shop_commodity_item_name);
        stock = view.findViewById(R.id.shop_commodity_item_stock);
        styleId = view.findViewById(R.id.shop_commodity_item_style);
        size = view.findViewById(R.id.shop_commodity_item_size);
        color = view.findViewById(R.id.shop_commodity_item_color);
        id = view.findViewById(R.id.shop_commodity_item_id);
        originalPrice = view.findViewById(R.id.shop_commodity_original_price);
        price = view.findViewById(R.id.shop_commodity_item_price);
        reduce = view.findViewById(R.id.commodity_reduce);
        add = view.findViewById(R.id.commodity_add);
        qty = view.findViewById(R.id.shop_qty);
        selete = view.findViewById(R.id.shop_cart_commodity_item_selete);
        changeBuyQty = view.findViewById(R.id.change_buy_qty_layout);
        changePrice = view.findViewById(R.id.change_commodity_price);
        tvSinglePrice = view.findViewById(R.id.tvSinglePrice);
        handledbyId = view.findViewById(R.id.shop_commodity_item_hanledby_id);
        promotion_type = view.findViewById(R.id.promotion_type);
        // Draws the original price with a strike-through line, so it shows crossed out beside the
        // price field.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Without this callback the minus, plus, quantity, price-change and promotion views get no
        // listener from this holder.
        if (myOnClickReturnQty != null) {

            // One listener serves all five views. v is the view actually tapped, so the receiver
            // tells reduce, add, qty, changePrice and promotion_type apart by comparing v or its
            // id. The third argument is always the reduce image, whichever view was tapped.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myOnClickReturnQty.OnClick(v, getLayoutPosition(), reduce);
                }
            };

            reduce.setOnClickListener(listener);
            add.setOnClickListener(listener);
            qty.setOnClickListener(listener);
            changePrice.setOnClickListener(listener);
            promotion_type.setOnClickListener(listener);
        }

        // The toggle's listener also fires when binding code calls setChecked with a different
        // state, so rebinding a recycled row can trigger these callbacks.
        if (myCheckedChanged != null) {
            selete.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A checked toggle reports isChecked and an unchecked one noChecked.
                    // checkedEnd follows in both cases, giving the receiver one point to act after
                    // any change.
                    if (isChecked) {
                        myCheckedChanged.isChecked(getLayoutPosition());
                    } else {
                        myCheckedChanged.noChecked(getLayoutPosition());
                    }
                    myCheckedChanged.checkedEnd();
                }
            });
        }



    }
    public ImageView getIcon() {
        return icon;
    }

    public TextView getCommodityName() {
        return commodityName;
    }

    public TextView getStock() {
        return stock;
    }

    public TextView getStyleId() {
        return styleId;
    }

    public TextView getSize() {
        return size;
    }

    public TextView getColor() {
        return color;
    }

    public TextView getId() {
        return id;
    }

    public TextView getOriginalPrice() {
        return originalPrice;
    }

    public TextView getPrice() {
        return price;
    }

    public ImageView getReduce() {
        return reduce;
    }

    public ImageView getAdd() {
        return add;
    }

    public TextView getQty() {
        return qty;
    }

    public ToggleButton getSelete() {
        return selete;
    }

    public LinearLayout getChangeBuyQty() {
        return changeBuyQty;
    }

    public ImageView getChangePrice() {
        return changePrice;
    }

    public TextView getPromotion_type() {
        return promotion_type;
    }

    public TextView getTvSinglePrice() {
        return tvSinglePrice;
    }

    public TextView getHandledbyId() {
        return handledbyId;
    }

    @Override
    public void onClick(View v) {
        // With a null item listener, row taps are ignored.
        if (myItemOnClickListener != null) {
            myItemOnClickListener.OnClick(v, getLayoutPosition());
        }
    }
}
