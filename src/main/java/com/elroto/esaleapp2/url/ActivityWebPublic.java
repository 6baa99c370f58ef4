/*
 * Shows a web page in a Tencent WebView, taking the URL, a starting title and a warehouse id from
 * the launching intent. A loading dialog covers the page until the page reports full progress, and
 * the page's own title then replaces the heading. Script in the page can call into Java through an
 * object named "demo" to open the commodity details screen for a product, and the stored warehouse
 * id is passed along. The back key steps back through the WebView's history before it closes the
 * activity.
 */
package com.elroto.esaleapp2.url;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.ActivityCommodityDetails;
import com.elroto.esaleapp2.tool.LoadingDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWebPublic extends AppCompatActivity {

    WebView KunCunTongJi_WebView;
    private LoadingDialog loadingDialog;
    private String cangkuID;
    private TextView default_title_text;//头标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_kun_cun_tong_ji);

        // The dialog is dismissed only when onProgressChanged reports 100, so a page that never
        // reaches full progress leaves it showing.
        loadingDialog = new LoadingDialog(this, R.style.mdialog);
        loadingDialog.show();

        // The title extra is only shown until the page sends its own title through
        // onReceivedTitle.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        cangkuID = getIntent().getStringExtra("cangkuID");
        default_title_text = findViewById(R.id.default_title_text);
        default_title_text.setText(title);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);//把窗口背景设置成透明的
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView(url);
    }

    private void initView(String url) {
        KunCunTongJi_WebView = findViewById(R.id.Home_KunCunTongJi_WebView);
        KunCunTongJi_WebView.loadUrl(url);//初始化加载
        // Registered under the name "demo", so page script reaches this object as
        // demo.clickOnAndroid(...).
        KunCunTongJi_WebView.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");//点击的时候调用Java原生
        KunCunTongJi_WebView.getSettings().setJavaScriptEnabled(true);
        KunCunTongJi_WebView.setWebViewClient(new WebViewClient() { //重写WebViewClient，不打开系统浏览器加载url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps all navigation
                // inside the WebView and out of any external browser.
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
        });
        KunCunTongJi_WebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadingDialog.dismiss();
                }
                super.onProgressChanged(view, newProgress);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // This overwrites the title that onCreate took from the intent.
                default_title_text.setText(title);
            }
        });
    }

    /**
     * Bridge object exposed to page script; only methods marked with JavascriptInterface can be
     * called from the page.
     */
    final class DemoJavaScriptInterface {
        @JavascriptInterface
        public void clickOnAndroid(String SpxxID) {
            Log.e("AHKTJ", "Android被调用");
            Log.e("AHKTJ2222", "商品ID=" + SpxxID);
            String _spxxID = "";
            try {
                JSONObject jsonObject = new JSONObject(SpxxID);
                if (!jsonObject.isNull("SpxxID")) {
                    _spxxID = jsonObject.getString("SpxxID");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Besides the product id, the details screen receives the warehouse id from this
            // activity's intent and LikeEqual fixed at "1".
            Intent intent = new Intent(ActivityWebPublic.this.getBaseContext(), ActivityCommodityDetails.class);
            intent.putExtra("CKID", cangkuID);
            intent.putExtra("LikeEqual", "1");
            intent.putExtra("LikeEqulVal", _spxxID);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back is consumed only while the WebView has history. On the first page it falls through
        // to the default handling.
        if ((keycode == KeyEvent.KEYCODE_BACK) && KunCunTongJi_WebView.canGoBack()) {
            //监测到返回键按下，并且webView.canGoBack()为true，使webView返回
            KunCunTongJi_WebView.goBack();
            Log.e("AHKCTJ", "goBack()执行");
            return true;
        }
        return super.onKeyDown(keycode, event);
    }
}
