/*
 * Drives a Runnable that reschedules itself on the view's own message queue: each run scrolls by a
 * small step and posts itself again after a short delay, as long as both flags hold. canRun
 * records whether start() was called without a later stop(); running records whether a run is
 * currently scheduled. Touches and detaching only change running.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * RecyclerView that keeps scrolling itself a few pixels at a time after start(). Touching it
 * pauses the scrolling, and lifting the finger resumes it if it was running.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * 16 ms is about one frame at 60 Hz, so with a step of 2 pixels the list moves about 125
     * pixels a second.
     */
    private static final long TIME_AUTO_POLL = 16;
    private static final int SCROLL_STEP = 2;
    private final AutoPollTask autoPollTask;
    private boolean running;
    private boolean canRun;

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    /**
     * Holds the view weakly, so a posted task does not keep a closed screen alive.
     */
    private static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> mReference;

        AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                // The step is given on both axes; RecyclerView only scrolls the axes its layout
                // manager can scroll.
                recyclerView.scrollBy(SCROLL_STEP, SCROLL_STEP);
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    public void start() {
        canRun = true;
        resume();
    }

    public void stop() {
        canRun = false;
        pause();
    }

    private void resume() {
        // Removing any pending task first keeps at most one polling chain alive, even when
        // resume() is called twice in a row.
        pause();
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    private void pause() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    pause();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) {
                    resume();
                }
                break;
        }
        // The event still goes to RecyclerView, so the user can drag the list while polling is
        // paused.
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // canRun is kept, but nothing here restarts polling when the view is attached again, so
        // start() has to be called again.
        pause();
    }
}
