/*
 * Requests, in a single call on Android 6.0 and later, only those given permissions not yet
 * granted; earlier versions skip the check.
 */
package com.elroto.esaleapp2.tool;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请工具类
 */
public class PermissionUtils {

  public static void checkPermission(Activity activity, String... permissions){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int requesCode = 0;
      List<String> mPermissionList = new ArrayList<>();
      for (String permission : permissions) {
        if(activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
          // requesCode can only become 1, so results arrive under request code 1.
          requesCode |= 1;
          mPermissionList.add(permission);
        }
      }
      if(requesCode > 0){
        activity.requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]),requesCode);
      }
    }
  }
}
