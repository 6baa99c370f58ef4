/*
 * A screen whose layout and QR image view are bound by xUtils injection. It obtains a WeChat
 * OpenSDK diff-device OAuth object and implements that SDK's listener. When a QR code arrives, its
 * bytes are decoded into a bitmap and shown. The scanned and finish callbacks have empty bodies.
 */
package com.elroto.esaleapp2.utils.wxUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.elroto.esaleapp2.R;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.wx_scan_code_layout)
public class WXScanCodeLogin extends AppCompatActivity implements OAuthListener {

    private IDiffDevOAuth oauth;
    @ViewInject(R.id.wx_login_qr_code)
    ImageView wx_login_qr_code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection sets the content view from the class annotation and fills wx_login_qr_code, so
        // it must run before the field is used.
        x.view().inject(this);
        oauth = DiffDevOAuthFactory.getDiffDevOAuth();

    }

    @Override
    public void onAuthGotQrcode(String s, byte[] bytes) {

        //将byte数组转换成bitmap
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        wx_login_qr_code.setVisibility(View.VISIBLE);
        wx_login_qr_code.setImageBitmap(bitmap);

    }

    private void wechatfirst (){
    }
    @Override
    public void onQrcodeScanned() {

    }

    @Override
    public void onAuthFinish(OAuthErrCode oAuthErrCode, String s) {

    }
}
