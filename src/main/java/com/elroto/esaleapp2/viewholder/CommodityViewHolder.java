/*
 * Holds the views of one commodity row in a RecyclerView list and reports two kinds of taps back
 * to the adapter's callbacks. The constructor looks up each child view once and wires both
 * listeners, so binding code only fetches widgets through the getters and fills them. A tap on the
 * row goes to the item listener, and a tap on the add-to-cart button goes to the button listener.
 * Both receive the row's layout position rather than a data object, so the receiver must map that
 * position back to its own list.
 */
package com.elroto.esaleapp2.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.myinterface.MyItemButtonListener;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;

public class CommodityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView mImage;
    private TextView mName;
    private TextView mSize;
    private TextView mId;
    private TextView mPrice;
    private TextView mStock;
    private TextView mColor;
    private Button mAdd;
    private final TextView tvToBuy;
    private View view;
    private MyItemOnClickListener mMyItemOnClickListener;
    private MyItemButtonListener mMyItemButtonListener;

    public CommodityViewHolder(Context context, View view, MyItemOnClickListener myItemOnClickListener,
                               MyItemButtonListener myItemButtonListener) {
        super(view);
        // Kept so the adapter can reach the row's root through getView; setView only replaces this
        // field, not the holder's itemView or the click wiring set below.
        this.view = view;
        this.mMyItemOnClickListener = myItemOnClickListener;
        this.mMyItemButtonListener = myItemButtonListener;
        // The whole row is the click target, handled by onClick below.
        view.setOnClickListener(this);
        mImage = view.findViewById(R.id.commodity_item_icon);
        mName = view.findViewById(R.id.shop_commodity_item_name);
        mSize = view.findViewById(R.id.shop_commodity_item_size);
        mId = view.findViewById(R.id.commodity_item_id);
        mPrice = view.findViewById(R.id.shop_commodity_item_price);
        mStock = view.findViewById(R.id.shop_commodity_item_stock);
        mColor = view.findViewById(R.id.shop_commodity_item_color);
        mAdd = view.findViewById(R.id.commodity_item_add_shopping_cart);
        tvToBuy = view.findViewById(R.id.tvToBuy);
        // The button gets its own listener, so a tap on it goes to the button callback. As the
        // innermost clickable view it takes the touch, so the row listener does not also run for
        // that tap.
        view.findViewById(R.id.commodity_item_add_shopping_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyItemButtonListener.OnClick(getLayoutPosition());
            }
        });
    }

    public TextView getTvToBuy() {
        return tvToBuy;
    }

    public ImageView getmImage() {
        return mImage;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public TextView getmName() {
        return mName;
    }

    public TextView getmSize() {
        return mSize;
    }

    public TextView getmId() {
        return mId;
    }

    public TextView getmPrice() {
        return mPrice;
    }

    public TextView getmStock() {
        return mStock;
    }

    public TextView getmColor() {
        return mColor;
    }

    public Button getmAdd() {
        return mAdd;
    }

    @Override
    public void onClick(View v) {
        // With a null item listener, row taps are ignored.
        if (mMyItemOnClickListener != null) {
            mMyItemOnClickListener.OnClick(v, getLayoutPosition());
        }
    }
}
