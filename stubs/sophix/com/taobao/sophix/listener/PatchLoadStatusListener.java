// Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix): only what the app calls.
// No hot-fix service can be reached here, so this stand-in never finds or loads a patch.
package com.taobao.sophix.listener;

/** Told the outcome of SophixManager.queryAndLoadNewPatch (code: see PatchStatus). */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
