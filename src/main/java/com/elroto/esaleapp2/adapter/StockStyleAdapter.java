/*
 * Adapter that reports zero items, so a RecyclerView using it shows no rows and never asks it to
 * bind anything.
 */
package com.elroto.esaleapp2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class StockStyleAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
