/*
 * One shared ScaleAnimation, created on first getInstance through the holder class, that shrinks a
 * view from eight times its size to normal about its center over 500 ms.
 */
package com.elroto.esaleapp2.tool;

import android.view.animation.ScaleAnimation;

public class MyAnimation {
    public ScaleAnimation scanAnimation;
    private MyAnimation(){
        scanAnimation=new ScaleAnimation(8f,1f,8f,1f, ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        scanAnimation.setDuration(500);

    }
    public static MyAnimation getInstance(){
        return MyAnimationHolder.myAnimation;
    }
    public static class MyAnimationHolder{
        private final static MyAnimation myAnimation=new MyAnimation();
    }
}
