/*
 * Holds a single text view for one horizontal list item, looked up once in the constructor and
 * exposed for the adapter to fill; it handles no clicks.
 */
package com.elroto.esaleapp2.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

public class StockViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public StockViewHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.text_view_horizontal_text);
    }

    public TextView getTextView() {
        return textView;
    }
}
