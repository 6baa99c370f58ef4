// Stand-in for the update_app library (com.vector.update_app, 3.5.x): only what the app calls.
package com.vector.update_app.listener;

/** Receives the exceptions met while checking for or downloading an update. */
public interface ExceptionHandler {
    void onException(Exception e);
}
