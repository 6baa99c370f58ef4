/*
 * Shows a full-screen, untitled splash layout, then opens OtherLoginPager and closes itself. A
 * background thread sleeps through a countdown and then posts to a Handler created while onBCreate
 * runs, which starts the next screen. The handler must be assigned before the thread starts, since
 * run reads it.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;

public class LoadingPager extends BaseActivity {
    MyHandler myHandler;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login_layout);
        //创建Handler
        this.myHandler = new MyHandler(this);
        new Thread(new MyRunnable()).start();
    }

    public class MyHandler extends Handler {
        Context context;

        public MyHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(context, OtherLoginPager.class);
            startActivity(intent);
            finish();
        }
    }

    public class MyRunnable implements Runnable {

        @Override
        public void run() {
            int recLen = 3;
            // Counts 3, 2, 1, 0, which is four passes that each sleep one second first, so the
            // message goes out about four seconds after start.
            for (int i = recLen; i >= 0; i--) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interruption only cuts that one sleep short, and the countdown continues.
                    e.printStackTrace();
                }
                if (i == 0) {
                    myHandler.sendMessage(new Message());
                }
            }

        }

    }
}
