/*
 * Pull-to-refresh frame that remembers where each touch went down and sends moves that are mostly
 * sideways through dispatchTouchEventSupper instead of the normal dispatch, while every other
 * event takes the usual path. It also logs each requestDisallowInterceptTouchEvent call before
 * passing it on.
 */
package com.elroto.esaleapp2.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 *
 * 避免协调布局在刷新的过程中 轻易引发错误动作
 *
 */
public class FixRequestDisallowTouchEventPtrFrameLayout extends PtrFrameLayout {
    /**
     * 上次按下的位置
     */
    float oldX  = 0;
    float oldY = 0;


    public FixRequestDisallowTouchEventPtrFrameLayout(Context context) {
        super(context);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
        Logger.i("requestDisallowInterceptTouchEvent", disallowIntercept);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        if (action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_UP||
                action == MotionEvent.ACTION_OUTSIDE) {
            // Up, cancel and outside reset the start point to 0,0.
            oldX = 0;
            oldY = 0;
        } else if(action == MotionEvent.ACTION_DOWN){
            oldX = ev.getX();
            oldY = ev.getY();
            Log.v("dispatchTouchEvent", "ACTION_DOWN");
        }else if (action == MotionEvent.ACTION_MOVE){
            float nowX = ev.getX();
            float nowY = ev.getY();

            // Distances are measured from the down point, not from the previous move.
            float difX = Math.abs(oldX - nowX);
            float difY = Math.abs(oldY - nowY);
            double distance = Math.sqrt(difX * difX + difY * difY);

            // agree is only logged and is the angle from horizontal in degrees. Example: difX 30
            // and difY 40 give distance 50, and asin(0.8) is about 53.13, so 53; 30 > 40/2, so the
            // move counts as sideways.
            int agree = Math.round((float) (Math.asin(difY /distance) / Math.PI * 180));

            // 左右滑动的阀值 很有可能需要随机浮动
            // 当x轴的差值大于这个y轴的差值的一半的时候，我们就认为他是有效的左右滑动了。
            if (difX > (difY/2f)) {
                Log.v("dispatchTouchEvent", "ACTION_MOVE=" + agree);
                return dispatchTouchEventSupper(ev);
            }


        }
        return super.dispatchTouchEvent(ev);
    }
}
