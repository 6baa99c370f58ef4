// Stand-in for the kelin ScrollablePanel library (com.kelin.scrollablepanel.library 1.2.x): only what the app calls.
package com.kelin.scrollablepanel.library;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/** Supplies the cells of a ScrollablePanel; row 0 and column 0 are its fixed headers. */
public abstract class PanelAdapter {
    public abstract int getRowCount();

    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
