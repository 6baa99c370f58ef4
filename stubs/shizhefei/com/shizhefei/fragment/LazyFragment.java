// Stand-in for the shizhefei ViewPagerIndicator / LazyFragment library (com.shizhefei): only what the app calls.
package com.shizhefei.fragment;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A support Fragment whose real view is built only when it first becomes visible to the user
 * (user visible hint true, as set by a FragmentPagerAdapter for the current page).
 * onCreateView returns an empty FrameLayout; onCreateViewLazy fills it through setContentView.
 * onFragmentStartLazy / onFragmentStopLazy follow "started and visible", onResumeLazy /
 * onPauseLazy follow "resumed and visible", onDestroyViewLazy follows onDestroyView.
 */
public class LazyFragment extends Fragment {

    private FrameLayout rootLayout;
    private Bundle savedState;
    private boolean isInit;
    private boolean isStartedLazy;
    private boolean isResumedLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new FrameLayout(inflater.getContext());
        savedState = savedInstanceState;
        if (getUserVisibleHint()) {
            initLazy();
        }
        return rootLayout;
    }

    private void initLazy() {
        isInit = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootLayout == null) {
            return;
        }
        if (isVisibleToUser) {
            if (!isInit) {
                initLazy();
            }
            if (isInit && !isStartedLazy && isStartedNow()) {
                isStartedLazy = true;
                onFragmentStartLazy();
            }
            if (isInit && isResumed() && !isResumedLazy) {
                isResumedLazy = true;
                onResumeLazy();
            }
        } else {
            if (isResumedLazy) {
                isResumedLazy = false;
                onPauseLazy();
            }
            if (isStartedLazy) {
                isStartedLazy = false;
                onFragmentStopLazy();
            }
        }
    }

    private boolean isStartedNow() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && getUserVisibleHint() && !isStartedLazy) {
            isStartedLazy = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint() && !isResumedLazy) {
            isResumedLazy = true;
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isResumedLazy) {
            isResumedLazy = false;
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isStartedLazy) {
            isStartedLazy = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        rootLayout = null;
    }

    /** Puts view in this fragment's root layout. */
    public void setContentView(View view) {
        rootLayout.removeAllViews();
        rootLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
