// Stand-in for the update_app library (com.vector.update_app, 3.5.x): only what the app calls.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/** The network layer the app supplies: the update check and the apk download go through it. */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into the folder path under the name fileName. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /** progress is a fraction from 0 to 1, totalSize the length in bytes. */
        void onProgress(float progress, long totalSize);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
