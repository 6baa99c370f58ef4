/*
 * Shows a web page in a WebView, with an optional title bar and a share button that passes the
 * page address to WXEntryActivity. onBCreate reads title, isHaveTitle, url, billNum and CangkuID
 * from the launching Intent and shows a loading toast, then initView sets up the WebView and loads
 * the url. MyWebChromeClient drives the progress bar and dismisses the toast once progress reaches
 * 100, and MyWebViewClient keeps every link inside the same WebView. The page can close the screen
 * through the JavaScript bridge, and the back key steps back through the WebView history before
 * leaving.
 */
package com.elroto.esaleapp2.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.elroto.esaleapp2.wxapi.WXEntryActivity;

public class ShareWebActivity extends BaseActivity {

	@BindView(R.id.back_button)
	LinearLayout backButton;
	@BindView(R.id.my_progress_bar)
	ProgressBar myProgressBar;
	@BindView(R.id.statis_web_view)
	WebView statisWebView;
	@BindView(R.id.title)
	TextView tvGlobalTitle;
	@BindView(R.id.share_bt)
	TextView share_bt;
	@BindView(R.id.title_layout)
	RelativeLayout title_layout;
	private MyWebChromeClient myWebChromeClient;
	private MyWebViewClient myWebViewClient;
	private String cangkuID;

	private String title = "";
	private boolean isHaveTitle = false;

	/**
	 * Taken from the Intent and used only to build the share title, which is "电子票据：" followed by
	 * this value.
	 */
	String billNum = "";
	@Override
	protected void onBCreate(@Nullable Bundle savedInstanceState) {
		super.onBCreate(savedInstanceState);
		setContentView(R.layout.activity_share_web);
		ButterKnife.bind(this);
		// 显示progressbar
		MyConfig.showProgressToast(this, "正在加载数据，请稍候");
		// 解析传递过来的数据
		title = getIntent().getStringExtra("title");
		// Defaults to true, so a launcher that leaves out isHaveTitle still gets the title bar.
		isHaveTitle = getIntent().getBooleanExtra("isHaveTitle", true);
		if (isHaveTitle)
			title_layout.setVisibility(View.VISIBLE);
		else
			title_layout.setVisibility(View.GONE);

		// Concatenating with "" turns a missing title extra into the text "null" rather than
		// passing null to setText.
		tvGlobalTitle.setText("" + title);

		// Stored in the url field, not a local, so onShareClicked can share the same address
		// later.
		url = getIntent().getStringExtra("url");
		billNum = getIntent().getStringExtra("billNum");
		MyLog.e("url:"+url);
		MyLog.e("billNum:"+billNum);

		cangkuID = getIntent().getStringExtra("CangkuID");
		// 显示界面
		getWindow().setFormat(PixelFormat.TRANSLUCENT); // 使键盘不挡住webview视图
		// ADJUST_RESIZE shrinks the window when the keyboard opens, so the WebView is not covered.
		// STATE_HIDDEN keeps the keyboard closed when the screen first opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Must come after ButterKnife.bind, because initView uses statisWebView, which is null
		// until binding.
		initView(url);

	}


	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled",
			"AddJavascriptInterface" })
	private void initView(String surl) {
		// 声明WebSettings子类
		WebSettings webSettings = statisWebView.getSettings();
		// 初始化WegChromeClient类
		myWebChromeClient = new MyWebChromeClient();
		// 初始化WebViewClent类
		myWebViewClient = new MyWebViewClient();

		// 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		// 设置自适应屏幕，两者合用
		// 将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true);
		// 缩放至屏幕的大小
		webSettings.setUseWideViewPort(true);
		// 不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 隐藏水平滚动条
		statisWebView.setHorizontalScrollBarEnabled(false);
		// 隐藏垂直滚动条
		statisWebView.setVerticalScrollBarEnabled(false);

		// 页面通过 OnClickListener.clickAction 回调本界面
		statisWebView.addJavascriptInterface(this, "OnClickListener");
		// 支持数据储存存储
		statisWebView.getSettings().setDomStorageEnabled(true);

		// 请求焦点
		statisWebView.requestFocusFromTouch();
		// 控件内部点击事件没有被消费的时候当前控件我要拿到焦点
		statisWebView.requestFocus();
		// 单列布局
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Both clients are set before loadUrl, so the very first load already reports progress and
		// has its links handled here.
		statisWebView.setWebViewClient(myWebViewClient);
		statisWebView.setWebChromeClient(myWebChromeClient);
		// 执行网址访问
		statisWebView.loadUrl(surl);

	}

	/**
	 * Called from page JavaScript on a WebView background thread rather than the UI thread. Only
	 * the exact string "back_off" closes the screen; any other value, including null, is only
	 * logged.
	 */
	@SuppressWarnings("unused")
	@JavascriptInterface
	public void clickAction(String actionName) {
		// When MyLog.isDebug() is false, an empty string is logged instead of the action name.
		MyLog.e(MyLog.isDebug() ? "clickAction:" + actionName : "");
		if (actionName != null && actionName.equals("back_off"))
			finish();// 结束当前界面

	}

	String url;

	public class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the load has finished, so the bar is hidden and the toast from onBCreate is
			// dismissed. Below 100 the bar is shown again if an earlier load hid it, which happens
			// when a link starts a new load.
			if (newProgress == 100) {
				// 网页加载完成
				myProgressBar.setVisibility(ProgressBar.INVISIBLE);
				MyConfig.hideProgressToast();
			} else {
				// 加载中
				if (ProgressBar.INVISIBLE == myProgressBar.getVisibility()) {
					myProgressBar.setVisibility(ProgressBar.VISIBLE);
				}
				myProgressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		/**
		 * Returning true marks every console message as handled, so page console output is
		 * dropped.
		 */
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			return true;
		}

		/**
		 * Confirms every alert at once and returns true, so no dialog appears and the page script
		 * keeps running.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			result.confirm();
			return true;
		}

	}

	public class MyWebViewClient extends WebViewClient {

		/**
		 * Loading the url here and returning true keeps every navigation inside this WebView
		 * instead of passing it to another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 所有链接都在当前WebView内打开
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

	/**
	 * 返回键：webview能返回上一页时先返回上一页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& statisWebView.canGoBack()) {
			statisWebView.goBack(); // goBack()表示返回webView的上一页面
			Log.e("AHKCTJ", "goBack()执行");
			return true;
		}
		// When the WebView has no earlier page, the key goes to BaseActivity's normal handling.
		return super.onKeyDown(keyCode, event);
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@OnClick({ R.id.back_button })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

	@OnClick(R.id.share_bt)
	public void onShareClicked(View view) {
		// The share data reaches WXEntryActivity through its static fields, not through Intent
		// extras, so these fields must be assigned before startActivity. backClass is set to this
		// screen.
		WXEntryActivity.isFirst = true;
		WXEntryActivity.backClass = ShareWebActivity.class;
		WXEntryActivity.handlerType = 0;
		WXEntryActivity.shareBean = new WXEntryActivity.ShareBean("电子票据："+billNum, url, url);

		Intent intent = new Intent(this, WXEntryActivity.class);
		startActivity(intent);
	}
}
