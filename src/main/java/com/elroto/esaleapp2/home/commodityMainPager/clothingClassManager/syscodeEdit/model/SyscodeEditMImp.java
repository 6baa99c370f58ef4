/*
 * Model for the syscode request: requestData stores the request, sets the case tag what to 0 and
 * sends the request JSON through NetRequest, with this object as the response listener. onResponse
 * parses the reply into syscodeGenerateRespBean and then calls sendEmptyMessage. As a Handler made
 * with the no-argument constructor, handleMessage runs on the creating thread's Looper and passes
 * the result to the presenter given to attachP. MyConfig.REQ_KUAN, shared across requests, decides
 * whether items from MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS are reused.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.presenter.SyscodeEditPI;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SyscodeEditMImp extends Handler implements SyscodeEditMI, NetRequest.OnNetResponseListener {
    private SyscodeEditPI syscodeEditPI;
    /**
     * Stays -1 until a request is made; onResponse and handleMessage both switch on it.
     */
    private int what = -1;
    private SyscodeGenerateRespBean syscodeGenerateRespBean;
    private SyscodeGenerateReqBean syscodeGenerateReqBean;

    @Override
    public void attachP(PresenterI pi) {
        syscodeEditPI = (SyscodeEditPI) pi;
    }

    @Override
    public void detachP() {
        syscodeEditPI = null;
    }

    @Override
    public void requestData(SyscodeGenerateReqBean syscodeGenerateReqBean) {
        this.syscodeGenerateReqBean = syscodeGenerateReqBean;
        what = 0;
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(syscodeGenerateReqBean.getSyscodeGenerateReqJson());
    }

    @Override
    public void onResponse(String result) {
        MyLog.e(MyLog.isDebug() ? "result:" + result : "");
        switch (what) {
            case 0:
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject resultJson = json.getJSONObject("result");
                    // MessageID is compared as the string "1" here, while the parser reads it with
                    // getInt.
                    if (resultJson.getString("MessageID").equals("1")) {
                        // Reuse is on only when this Kuan equals the last requested one. The + ""
                        // turns REQ_KUAN into a string, so a null REQ_KUAN becomes "null".
                        // REQ_KUAN is updated only after parsing, so a second request for the same
                        // Kuan turns reuse on.
                        syscodeGenerateRespBean = SyscodeGenerateRespBean.parseSyscodeGenerateRespBean(result, syscodeGenerateReqBean.getKuan().equals(MyConfig.REQ_KUAN + ""));
                        MyConfig.REQ_KUAN = syscodeGenerateReqBean.getKuan();
                        for (int i = 0; i < syscodeGenerateRespBean.getResponseList().size(); i++) {
                            MyLog.e(MyLog.isDebug() ? "syscodeGenerateRespBean:" + syscodeGenerateRespBean.getResponseList().get(i).getSysCode() : "");
                        }
                    } else {
                        syscodeGenerateRespBean = new SyscodeGenerateRespBean();
                        syscodeGenerateRespBean.setMessgeID(resultJson.getInt("MessageID"));
                        syscodeGenerateRespBean.setMessgeStr(resultJson.getString("MessageStr"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    syscodeGenerateRespBean = new SyscodeGenerateRespBean();
                    // A failure while reading the outer JSON here gives -1, unlike the parser's
                    // -2.
                    syscodeGenerateRespBean.setMessgeID(-1);
                    syscodeGenerateRespBean.setMessgeStr(e.getMessage());
                }
                break;
        }
        // Sent for every value of what, but handleMessage only acts on 0.
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Runs on the Handler's Looper thread and hands the stored result to the attached
                // presenter.
                syscodeEditPI.responseData(syscodeGenerateRespBean);
                break;
        }
    }
}
