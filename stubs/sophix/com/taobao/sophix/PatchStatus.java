// Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix): only what the app calls.
// No hot-fix service can be reached here, so this stand-in never finds or loads a patch.
package com.taobao.sophix;

/** Result codes passed to PatchLoadStatusListener.onLoad. */
public final class PatchStatus {
    public static final int CODE_LOAD_SUCCESS = 1;
    public static final int CODE_REQ_NOUPDATE = 6;
    public static final int CODE_LOAD_RELAUNCH = 12;

    private PatchStatus() {
    }
}
