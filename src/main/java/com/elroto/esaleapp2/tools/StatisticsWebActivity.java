/*
 * Shows a web page named by the launching intent inside a WebView, with an optional title bar and
 * a progress bar. onBCreate reads the intent extras, shows a loading toast and calls initView,
 * which turns on JavaScript and DOM storage and disables the cache before loading the URL. The
 * chrome client then drives the progress bar and hides the toast when loading reaches 100, while
 * the view client keeps every followed link inside the same WebView. Page script can close the
 * screen through clickAction, and the back key walks WebView history before leaving.
 */
package com.elroto.esaleapp2.tools;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;

public class StatisticsWebActivity extends BaseActivity {

    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.title)
    TextView tvGlobalTitle;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    @BindView(R.id.my_progress_bar)
    ProgressBar myProgressBar;
    @BindView(R.id.statis_web_view)
    WebView statisWebView;

    private MyWebChromeClient myWebChromeClient;
    private MyWebViewClient myWebViewClient;
    private String cangkuID;
    private String title = "";
    private boolean isHaveTitle = false;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_web);
        ButterKnife.bind(this);

        MyConfig.showProgressToast(StatisticsWebActivity.this, "正在加载数据，请稍候");

        title = getIntent().getStringExtra("title");
        // A missing extra defaults to true, so the title bar shows unless the caller passes false
        // explicitly.
        isHaveTitle = getIntent().getBooleanExtra("isHaveTitle",true);
        if (isHaveTitle) {
            title_layout.setVisibility(View.VISIBLE);
        }else {
            title_layout.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns a missing title into the text null rather than
        // throwing.
        tvGlobalTitle.setText(""+title);


        String loadhtml = getIntent().getStringExtra("url");
        MyLog.e("url:"+loadhtml);

        cangkuID = getIntent().getStringExtra("CangkuID");

        // Starting with the keyboard hidden and in resize mode lets the WebView shrink when a page
        // field takes focus.
        StatisticsWebActivity.this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
           StatisticsWebActivity.this.getWindow().setSoftInputMode(
                   WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                           | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView(loadhtml);


    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView(String loadHtml) {
        WebSettings webSettings = statisWebView.getSettings();
        myWebChromeClient = new MyWebChromeClient();
        myWebViewClient = new MyWebViewClient();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // LOAD_NO_CACHE fetches from the network every time, so statistics are never served from
        // an earlier visit.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        statisWebView.setHorizontalScrollBarEnabled(false);
        statisWebView.setVerticalScrollBarEnabled(false);


        // Exposes this activity to page script under the name OnClickListener; on API 17 and later
        // only methods marked @JavascriptInterface, here clickAction, are callable, e.g.
        // OnClickListener.clickAction("back_off").
        statisWebView.addJavascriptInterface(StatisticsWebActivity.this, "OnClickListener");
        statisWebView.getSettings().setDomStorageEnabled(true);
        statisWebView.requestFocusFromTouch();
        statisWebView.requestFocus();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        statisWebView.setWebViewClient(myWebViewClient);
        statisWebView.setWebChromeClient(myWebChromeClient);
        statisWebView.loadUrl(loadHtml);


    }

    @JavascriptInterface
    public void clickAction(String clickType){
        MyLog.e((MyLog.isDebug()?"clickAction:"+clickType:""));
        if (clickType != null && clickType.equals("back_off")) {
            finish();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms every alert at once without showing a dialog, so page script continues
            // straight past alert().
            result.confirm();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            // Returning true marks console messages as handled, so they are not passed on to the
            // default log.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides and the loading toast from onBCreate is dismissed; a later page
            // load below 100 makes the bar visible again before updating it.
            if (newProgress == 100) {
                myProgressBar.setVisibility(View.INVISIBLE);
                MyConfig.hideProgressToast();
            } else {
                if (View.INVISIBLE == myProgressBar.getVisibility()) {
                    myProgressBar.setVisibility(View.VISIBLE);
                }
                myProgressBar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each followed link in this WebView and returns true, so links never open an
            // external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first; only when there is none does the key fall through
        // to the superclass handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && statisWebView.canGoBack()) {
            statisWebView.goBack(); // goBack()表示返回WebView的上一页面
            Log.e("AHKCTJ", "goBack()执行");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.back_button)
    public void onViewClicked(View view) {
        finish();
    }


}
