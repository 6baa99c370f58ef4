/*
 * Sends the clothing-class screen's server requests and turns each JSON reply into a response bean
 * for the presenter. Each request method stores its request bean, sets the tag field and hands the
 * bean's JSON to NetRequest with a listener bound to that tag. The reply is parsed into the
 * response field for that tag. The tag is then posted to this object, which is itself a Handler,
 * so handleMessage passes the bean to the presenter on the thread whose Looper the handler was
 * bound to when it was created. attachP must have run before any reply is handled, since
 * handleMessage calls the presenter without a check.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.presenter.ClothingClassManagerPI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ClothingClassManagerMImp extends Handler implements ClothingClassManagerMI, NetRequest.OnNetResponseListener {

    /**
     * Tag of the request sent last: 0 all class infos, 1 add class, 2 color and size, 3 delete.
     * Each request's own listener passes its tag instead, so a reply is parsed as its own kind.
     */
    private int what = -1;
    /**
     * Set by attachP and cleared by detachP; handleMessage calls it for every tag from 0 to 3.
     */
    private ClothingClassManagerPI clothingClassManagerPI;
    /**
     * Kept from requestData so the class-info reply can be parsed with the type of the request
     * that asked for it.
     */
    private AllClassInfosReqBean allClassInfosReqBean;
    /**
     * The response bean fields hold the latest parsed reply of each kind between onResponse and
     * handleMessage.
     */
    private AllClassInfosRespBean allClassInfosRespBean;
    private Message msg;
    /**
     * Read when the add reply arrives, to choose the full parse by this request's method ID.
     */
    private AddClothingClassReqBean addClothingClassReqBean;
    private AddClothingClassRespBean addClothingClassRespBean;

    private ColorAndSizeReqBean colorAndSizeReqBean;
    private ColorAndSizeRespBean colorAndSizeRespBean;
    private DeleteKuanReqBean deleteKuanReqBean;
    private DeleteKuanRespBean deleteKuanRespBean;

    @Override
    public void allClassInfosReq(AllClassInfosReqBean aReqBean) {

    }

    @Override
    public void addClothingClassReq(AddClothingClassReqBean addClothingClassReqBean) {
        what = 1;
        this.addClothingClassReqBean = addClothingClassReqBean;
        // A new listener is built on each call, so this reply still carries tag 1 even if a later
        // request has changed the field by the time it arrives.
        NetRequest.getInstance(listenerFor(1),MyUrl.SERVER_URL).request(addClothingClassReqBean.getAddClothingClassReqJson(),"60");
    }

    @Override
    public void colorAndSizeReq(ColorAndSizeReqBean colorAndSizeReqBean) {
        what = 2;
        this.colorAndSizeReqBean = colorAndSizeReqBean;
        NetRequest.getInstance(listenerFor(2),MyUrl.SERVER_URL).request(colorAndSizeReqBean.getColorAndSizeReqJson());
    }

    @Override
    public void deletKuanReq(DeleteKuanReqBean deleteKuanReqBean) {
        what = 3;
        this.deleteKuanReqBean = deleteKuanReqBean;
        NetRequest.getInstance(listenerFor(3),MyUrl.SERVER_URL).request(deleteKuanReqBean.getDeleteKuanReqJson());
    }

    @Override
    public void attachP(PresenterI presenterI) {
        clothingClassManagerPI = (ClothingClassManagerPI) presenterI;
    }

    @Override
    public void detachP() {
        clothingClassManagerPI = null;
    }

    @Override
    public void requestData(AllClassInfosReqBean reqBean) {
        allClassInfosReqBean = reqBean;
        what = 0;
        // This request's own listener has its reply parsed as class infos.
        NetRequest.getInstance(listenerFor(0),MyUrl.SERVER_URL).request(allClassInfosReqBean.getAllClassInfosReqBean());
    }

    @Override
    public void onResponse(String result) {
        // Falls back to the tag of the request sent last, which can differ from this reply's kind
        // once requests overlap; with -1, before any request, no branch parses anything.
        onResponse(result, what);
    }

    /** A listener that hands its reply to onResponse as the given request kind. */
    private NetRequest.OnNetResponseListener listenerFor(final int what) {
        return new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                ClothingClassManagerMImp.this.onResponse(result, what);
            }
        };
    }

    /**
     * Parses the reply by the tag of the request that asked for it, then posts that tag so the
     * matching presenter call runs in handleMessage. Failed JSON parsing gives a bean with
     * MessageID -1 and the exception text, so the presenter always gets a bean for tags 0 to 2.
     */
    private void onResponse(String result, int what) {
        MyLog.e("result:"+result);
        // In each of tags 0 to 2, a missing "result" object or MessageID, or a non-numeric
        // MessageID reaching getInt, throws JSONException and ends in the -1 bean.
        if (what==0){
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resultJson = jsonObject.getJSONObject("result");
                // MessageID is compared as text here but read with getInt in the else branch, so
                // "1" takes the full parse while, for example, "0" keeps only ID 0 and its
                // MessageStr.
                if (resultJson.getString("MessageID").equals("1")){
                    // The type comes from the stored request bean, that is, from the last
                    // requestData call, not from the reply.
                    allClassInfosRespBean = AllClassInfosRespBean.parseAllClassInfosRespBean(allClassInfosReqBean.getaType(),result);
                }else {
                    allClassInfosRespBean = new AllClassInfosRespBean();
                    allClassInfosRespBean.setMessgeID(resultJson.getInt("MessageID"));
                    allClassInfosRespBean.setMessgeStr(resultJson.getString("MessageStr"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                allClassInfosRespBean = new AllClassInfosRespBean();
                allClassInfosRespBean.setMessgeID(-1);
                allClassInfosRespBean.setMessgeStr(e.getMessage());
            }

        }else if (what==1){
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resultJson = jsonObject.getJSONObject("result");
                // With MessageID "1", only method ID "8" gets the full parse; a successful reply
                // to method "5", for example, yields a bean with just MessageID 1 and MessageStr.
                if (resultJson.getString("MessageID").equals("1")){
                    if (addClothingClassReqBean.getaMethodID().equals("8")){
                        addClothingClassRespBean = AddClothingClassRespBean.parseAddClothingClassRespBean(result);
                    }else {
                        addClothingClassRespBean = new AddClothingClassRespBean();
                        addClothingClassRespBean.setMessgeID(resultJson.getInt("MessageID"));
                        addClothingClassRespBean.setMessgeStr(resultJson.getString("MessageStr"));
                    }
                }else {
                    addClothingClassRespBean = new AddClothingClassRespBean();
                    addClothingClassRespBean.setMessgeID(resultJson.getInt("MessageID"));
                    addClothingClassRespBean.setMessgeStr(resultJson.getString("MessageStr"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLog.e("JSONException0");
                addClothingClassRespBean = new AddClothingClassRespBean();
                addClothingClassRespBean.setMessgeID(-1);
                addClothingClassRespBean.setMessgeStr(e.getMessage());
            }
        }else if (what ==2){
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resultJson = jsonObject.getJSONObject("result");
                if (resultJson.getString("MessageID").equals("1")){
                    colorAndSizeRespBean = ColorAndSizeRespBean.parseColorAndSizeRespBean(result);
                }else {
                    colorAndSizeRespBean = new ColorAndSizeRespBean();
                    colorAndSizeRespBean.setMessgeID(resultJson.getInt("MessageID"));
                    colorAndSizeRespBean.setMessgeStr(resultJson.getString("MessageStr"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                colorAndSizeRespBean = new ColorAndSizeRespBean();
                colorAndSizeRespBean.setMessgeID(-1);
                colorAndSizeRespBean.setMessgeStr(e.getMessage());
            }
        }else if (what ==3){
            // Unlike tags 0 to 2, no status check or catch wraps this call; the bean comes from
            // DeleteKuanRespBean's parser alone.
            deleteKuanRespBean = DeleteKuanRespBean.parseDeleteKuanRespBean(result);
        }
        // Posting the tag moves delivery onto the handler's thread; a tag outside 0 to 3 is still
        // posted but matches no branch in handleMessage.
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each tag reads the field its onResponse branch just filled; tag 0 goes to responseData,
        // not to allClassInfosResp.
        if (msg.what==0){
            clothingClassManagerPI.responseData(allClassInfosRespBean);
        }else if (msg.what ==1){
            clothingClassManagerPI.addClothingClassResp(addClothingClassRespBean);
        }else if (msg.what ==2){
            clothingClassManagerPI.colorAndSizeResp(colorAndSizeRespBean);
        }else if (msg.what ==3){
            clothingClassManagerPI.deletKuanResp(deleteKuanRespBean);
        }
    }


}
