/*
 * Only static flags and the static block that registers the patch listener; the class cannot be
 * instantiated. The flags are volatile because the listener writes them on whatever thread the
 * patch library reports on, while another thread reads isCheckUpdateBD.
 */
package com.elroto.esaleapp2.tool;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * State of the hot-fix patch query. tools.CheckUpdate sets isCheckUpdateBD, starts
 * SophixManager.queryAndLoadNewPatch() and waits until isCheckUpdateBD turns false again; the
 * patch-load listener registered here sets the flags from the query result. The listener is
 * registered when the class is first used, i.e. before CheckUpdate starts the query.
 */
public class SophixStubApplication {
    /** True while a patch query is running. */
    public static volatile boolean isCheckUpdateBD = false;
    /** True when the last query found no new patch. */
    public static volatile boolean isNoUpdate = false;
    /** True when a loaded patch needs a restart of the app. */
    public static volatile boolean isRestart = false;

    static {
        // Runs once, when the class is initialised. Every result code clears isCheckUpdateBD, so a
        // waiting loop ends on any code, while codes other than the three handled leave isNoUpdate
        // and isRestart unchanged.
        SophixManager.getInstance().setPatchLoadStatusStub(new PatchLoadStatusListener() {
            @Override
            public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                if (code == PatchStatus.CODE_REQ_NOUPDATE) {
                    isNoUpdate = true;
                } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
                    // isRestart is never reset in this class, so once set it stays true for the
                    // rest of the process.
                    isNoUpdate = false;
                    isRestart = true;
                } else if (code == PatchStatus.CODE_LOAD_SUCCESS) {
                    isNoUpdate = false;
                }
                isCheckUpdateBD = false;
            }
        });
    }

    private SophixStubApplication() {
    }
}
