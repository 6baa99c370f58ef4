/*
 * Callbacks for taps on a list item, passing the position with the item data or a view binding.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight;

public interface OnItemClickListener<T,K> {
    void onItemClick(int position, T data);

    void onItemChildClick(int position, K viewBinding);

    void onItemChildViewClick(int position, T data);
}
