/*
 * Handles a list-dialog choice for the commodity screen: when the first string is "0" it opens
 * other inventory for the activity's bean, in mode 0 when likeEqual is "1" and mode 1 otherwise;
 * it reads the activity's package-private fields directly.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view;

import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.tools.ListDialog;

class CommodityContentPagerActivityItemClickListener implements ListDialog.OnListClickListener {
    private final CommodityContentPagerActivity activity;

    CommodityContentPagerActivityItemClickListener(CommodityContentPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String... str) {
        if (str[0].equals("0")) {
            if (activity.likeEqual.equals("1")) {
                OtherPackgeHandler.otherInventory(activity, activity.commodityContentPagerBean, 0);
            } else {
                OtherPackgeHandler.otherInventory(activity, activity.commodityContentPagerBean, 1);
            }
        }
    }
}
