// Stand-in for the update_app library (com.vector.update_app, 3.5.x): only what the app calls.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

/** Told when the user closes the update dialog without updating. */
public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
