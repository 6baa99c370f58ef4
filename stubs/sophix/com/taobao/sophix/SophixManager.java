// Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix): only what the app calls.
// No hot-fix service can be reached here, so this stand-in never finds or loads a patch.
package com.taobao.sophix;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * queryAndLoadNewPatch() does not contact any server: it answers at once, to the listener set with
 * setPatchLoadStatusStub (if any), that there is no new patch (PatchStatus.CODE_REQ_NOUPDATE).
 */
public class SophixManager {
    private static SophixManager instance;

    private PatchLoadStatusListener listener;

    private SophixManager() {
    }

    public static synchronized SophixManager getInstance() {
        if (instance == null) {
            instance = new SophixManager();
        }
        return instance;
    }

    /** For the app's Application (SophixStubApplication) to hear the query result. */
    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void queryAndLoadNewPatch() {
        PatchLoadStatusListener current = listener;
        if (current != null) {
            current.onLoad(0, PatchStatus.CODE_REQ_NOUPDATE, "no patch (hot-fix stand-in)", 0);
        }
    }
}
