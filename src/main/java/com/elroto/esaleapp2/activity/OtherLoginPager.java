/*
 * Shows a web login page in a WebView and lets that page hand control back to the native login
 * screen. showWebWiew enables JavaScript and DOM storage, registers this activity as the script
 * object demo, keeps link clicks inside the view and then loads the page. When the page calls
 * clickOnAndroid, MainActivity opens and this screen finishes. Back needs two presses within about
 * two seconds to exit.
 */
package com.elroto.esaleapp2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyApplication;

public class OtherLoginPager extends BaseActivity {
    WebView webView;
    boolean exitMark = false;
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);

        setContentView(R.layout.web);
        webView = findViewById(R.id.login_web);
        showWebWiew();
    }
    @SuppressLint("JavascriptInterface")
    protected void showWebWiew() {

        WebSettings webSettings = webView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        // Page script reaches this activity as demo; from API 17, only methods marked
        // @JavascriptInterface, here clickOnAndroid, can be called.
        webView.addJavascriptInterface(this, "demo");
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocusFromTouch();

        //获取焦点，这样才能点击输入框防止出现输入框无法输入
        webView.requestFocus();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        webView.setWebViewClient(new MyWebViewClient());
        //加载需要显示的网页

            webView.loadUrl(System.getProperty("OtherLoginPager.url", "http://203.0.113.10:8181/#/index/2034"));


    }

    /**
     * Called from page script as demo.clickOnAndroid(); it opens the native login and closes this
     * page.
     */
    @JavascriptInterface
    public  void clickOnAndroid() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    public class MyWebViewClient extends WebViewClient {

        @Override//重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within the two seconds set by the thread below exits through
        // MyApplication.finishActivity(-2).
        if (exitMark) {
            MyApplication.finishActivity(-2);
        } else {
            Toast.makeText(this, "再按一次后退键退出APP", Toast.LENGTH_SHORT).show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                exitMark = true;
                try {
                    Thread.sleep(2000);
                    exitMark = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
