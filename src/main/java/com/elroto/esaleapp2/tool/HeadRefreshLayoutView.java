/*
 * Pull-to-refresh header whose PtrUIHandler callbacks are driven by PtrFrameLayout as the header
 * is pulled, released, refreshed and reset. While pulling it shows one of seven loading frames
 * chosen by how far the header is out; when the refresh begins it plays an animation and shows the
 * text. Reset and prepare both restore the first frame and hide the text, and tell an optional
 * IOnHeadUIReset listener which of the two happened.
 */
package com.elroto.esaleapp2.tool;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class HeadRefreshLayoutView extends LinearLayout implements PtrUIHandler {
    ImageView iv;
    TextView tv;

    IOnHeadUIReset api;
    public void setOnUIReset(IOnHeadUIReset api){this.api=api;}

    public HeadRefreshLayoutView(Context context) {
        this(context, null);
    }

    public HeadRefreshLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The inflated layout is given no parent, so the layout attributes on its root are ignored
     * when it is added here.
     */
    private void initView(Context context) {
        this.setOrientation(VERTICAL);
        this.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.head_refresh_view, null);
        iv = view.findViewById(R.id.ivHead);
        tv = view.findViewById(R.id.tvHead);
        this.addView(view);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setImageResource(R.drawable.dialog_loading_01);
    }



    public void onUIReset(PtrFrameLayout frame) {
        tv.setVisibility(GONE);
        Logger.i("percent", "onUIReset");
        this.clearAnimation();

        // Setting the first frame replaces the animated drawable put in by onUIRefreshBegin.
        iv.setImageResource(R.drawable.dialog_loading_01);

        if(api!=null) api.onUIReset(true);
    }

    public void onUIRefreshPrepare(PtrFrameLayout view) {
        tv.setVisibility(GONE);
        this.clearAnimation();


        iv.setImageResource(R.drawable.dialog_loading_01);
        if(api!=null) api.onUIReset(false);
        Logger.i("percent", "onUIRefreshPrepare");
    }



    public void onUIRefreshBegin(PtrFrameLayout frame) {
        Logger.i("percent", "onUIRefreshBegin");

        this.clearAnimation();
        // The cast needs refresh_anim to be an animation-list drawable; anything else throws
        // ClassCastException.
        AnimationDrawable ad = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_anim);
        iv.setImageDrawable(ad);
        ad.start();
        tv.setVisibility(VISIBLE);
    }

    public void onUIRefreshComplete(PtrFrameLayout frame) {
        Logger.i("percent", "onUIRefreshComplete");
        // The running animation stays in place here; onUIReset later swaps it for the first frame.
        this.clearAnimation();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Clamping keeps any percent above 1 in the last band.
        final float percent = Math.min(1f, ptrIndicator.getCurrentPercent());

        // Frames follow the pull only in the prepare state, so the refresh animation is not
        // overwritten. Example: percent 0.45 falls in 0.4 to 0.6 and shows frame 05; the first
        // four bands are 0.1 wide, the last three 0.2.
        if(status==PtrFrameLayout.PTR_STATUS_PREPARE){
            Logger.i("percent", percent);
            int id=0;
            // With the clamp, percent is exactly 1 at full pull, which the last branch covers.
            if(percent>=0f&&percent<0.1){
                id=R.drawable.dialog_loading_01;
            }else if(percent>=0.1&&percent<0.2){
                id=R.drawable.dialog_loading_02;
            }else if(percent>=0.2&&percent<0.3){
                id=R.drawable.dialog_loading_03;
            }else if(percent>=0.3&&percent<0.4){
                id=R.drawable.dialog_loading_04;
            }else if(percent>=0.4&&percent<0.6){
                id=R.drawable.dialog_loading_05;
            }else if(percent>=0.6&&percent<0.8){
                id=R.drawable.dialog_loading_06;
            }else if(percent>=0.8&&percent<=1f){
                id=R.drawable.dialog_loading_07;
            }
            iv.setImageResource(id);
            invalidate();
        }

    }


    /**
     * Gets true from onUIReset and false from onUIRefreshPrepare.
     */
    public interface IOnHeadUIReset {
        void onUIReset(boolean mbotten);
    }
}
