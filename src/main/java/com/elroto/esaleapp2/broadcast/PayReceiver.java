/*
 * Listens for the "com.urovo.pos.callback" broadcast and logs its "posResult" string extra;
 * broadcasts with any other action are ignored.
 */
package com.elroto.esaleapp2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.urovo.pos.callback")) {
            //在此接收刷卡完成后结果
            String callbackResult = intent.getStringExtra("posResult");
            Log.e("刷卡成功","onReceive: " + callbackResult );
        }
    }

}
