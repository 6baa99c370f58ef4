/*
 * Keeps the logged-in user state that the cart helpers read, and copies a chosen Warehouse's name,
 * ID and group into its login warehouse record.
 */
package com.elroto.esaleapp2.home;

import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.tools.LoginUserInfo;

public class HomePackageHandler {

    public static LoginUserInfo loginUserInfo;

    public static void changeLoginWarehouse(Warehouse warehouse){
        loginUserInfo.getLoginCK()
                .setWarehouseName(warehouse.getmName())
                .setWarehouseID(warehouse.getmID())
                .setGroupID(warehouse.getmGroupID());
    }
}
