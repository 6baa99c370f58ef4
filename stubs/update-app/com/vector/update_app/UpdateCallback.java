// Stand-in for the update_app library (com.vector.update_app, 3.5.x): only what the app calls.
package com.vector.update_app;

/**
 * Hooks of UpdateAppManager.checkNewApp. parseJson turns the server reply into an UpdateAppBean;
 * then hasNewApp or noNewApp is called. All run on the thread the HttpManager answers on.
 */
public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    /** Default: show the update dialog. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
