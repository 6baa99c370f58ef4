/*
 * Holds the single text view of a plain text list row and forwards taps on the whole row to an
 * item listener with the row's layout position. The listener may be null, in which case taps are
 * ignored.
 */
package com.elroto.esaleapp2.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;

public class TextViewRecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView mTextView;
    MyItemOnClickListener mItemOclick;

    public TextViewRecyclerViewViewHolder(View view, MyItemOnClickListener myItemOclick) {
        super(view);
        mItemOclick = myItemOclick;
        view.setOnClickListener(this);
        mTextView = view.findViewById(R.id.recycler_item_text);
    }

    public TextView getmTextView() {
        return mTextView;
    }

    @Override
    public void onClick(View v) {
        if (mItemOclick != null) {
            mItemOclick.OnClick(v, getLayoutPosition());
        }
    }
}
