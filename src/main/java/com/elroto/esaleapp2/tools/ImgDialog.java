/*
 * Shows one image loaded with Glide from a URL in a themed dialog, closed by tapping either the
 * image or the close button. The (Context, String) constructor stores the URL and context, and
 * onCreate later inflates the layout, wires both clicks and starts the load.
 */
package com.elroto.esaleapp2.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;

/**
 * 图片对话框
 */

public class ImgDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by the (Context, String) constructor; onCreate passes it to Glide.
     */
    Context context;
    private String imgUrl;
    private ImageView imgView;
    private ImageView closeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_dialog_layout);
        imgView = findViewById(R.id.img_view);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        imgView.setOnClickListener(this);

        // R.mipmap.no_pic is shown until the image has loaded.
        Glide.with(context)
                .load(imgUrl)
                .placeholder(R.mipmap.no_pic)
                .into(imgView);
    }

    public ImgDialog(@NonNull Context context, String url) {
        this(context, R.style.MyDialog);
        this.context = context;
        imgUrl = url;
    }

    public ImgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ImgDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss, so a tap on either view closes the dialog.
        if (v.getId() == imgView.getId()) {
            this.dismiss();
        } else if (v.getId() == closeButton.getId()) {
            this.dismiss();
        }
    }
}
