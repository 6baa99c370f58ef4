/*
 * Shows a short "out of paper" toast when the broadcast's "ret" int extra is -1; a missing extra
 * defaults to 0 and shows nothing.
 */
package com.elroto.esaleapp2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class PrtReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int ret = intent.getIntExtra( "ret", 0 );
		if( ret == (-1) ){
			Toast.makeText( context, "缺纸！", Toast.LENGTH_SHORT ).show();
		}
	}
}
