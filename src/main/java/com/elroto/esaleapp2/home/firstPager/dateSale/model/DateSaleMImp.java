/*
 * Fetches sales records for the date-sale screen and hands them to the attached presenter.
 * requestData stores the request bean, builds a JSON body whose method and params depend on
 * MyConfig.loginVersion, and sends it through NetRequest with this object as listener. onResponse
 * turns the reply into a DateSaleBeen, marking server errors, the no-data reply and malformed JSON
 * with MessgeID -1 and a message. It then posts an empty Message to itself, and handleMessage
 * passes the stored bean to the presenter set by attachP.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.firstPager.dateSale.presenter.DateSalePI;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateSaleBeen;
import com.elroto.esaleapp2.tools.DateSaleRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;

import org.json.JSONException;
import org.json.JSONObject;

public class DateSaleMImp extends Handler implements DateSaleMI, NetRequest.OnNetResponseListener {
    private DateSalePI dateSalePI;
    private DateSaleRequestBean dateSaleRequestBean;
    private DateSaleBeen dateSaleBeen;
    private Message msg = null;

    @Override
    public void getCanHandlerCK(String receiveCgID) {

    }

    @Override
    public void attachP(PresenterI presenterI) {
        // Throws ClassCastException unless the presenter is a DateSalePI. It must be attached
        // before a reply arrives, or handleMessage drops the result.
        dateSalePI = (DateSalePI) presenterI;
    }

    @Override
    public void detachP() {
        if (dateSalePI != null) {
            dateSalePI = null;
        }
    }

    @Override
    public void requestData(DateSaleRequestBean dateSaleRequestBean) {
        // The request is kept in a field because getRequstJsonStr reads it from there. The body is
        // then sent with this object as NetRequest's response listener.
        this.dateSaleRequestBean = dateSaleRequestBean;
        NetRequest.getInstance(DateSaleMImp.this, MyUrl.SERVER_URL).request(getRequstJsonStr());
    }

    private String getRequstJsonStr() {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // loginVersion 1 sends a single sale date with AnService.GetXSCK, and every other
            // value sends a date range plus page index with SVR_Cloud.Cloud_Getxsck_Day. The reply
            // side branches on loginVersion 0 instead, so for a version such as 2 the request
            // takes the date-range form while the reply goes through
            // DateSaleBeen.parssDateSaleBean.
            if (MyConfig.loginVersion == 1) {
                params.put("aXSCKDate", dateSaleRequestBean.getSaleDate());
                params.put("aCangKuID", dateSaleRequestBean.getCangkuID());
                params.put("aUserID", dateSaleRequestBean.getKhID());
                params.put("aFerNO", "");
                jsonObject.put("method", "AnService.GetXSCK");
            } else {
                params.put("BSaleDate", dateSaleRequestBean.getbSaleDate());
                params.put("ESaleDate", dateSaleRequestBean.geteSaleDate());
                params.put("KhID", dateSaleRequestBean.getKhID());
                params.put("PageIndex", dateSaleRequestBean.getPageIndex());
                params.put("CangkuID", dateSaleRequestBean.getCangkuID());
                jsonObject.put("method", "SVR_Cloud.Cloud_Getxsck_Day");
            }
            // Both forms share the envelope {"method": ..., "version": "1.1", "params": {...}}.
            jsonObject.put("version", "1.1");
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String returnStr = jsonObject.toString();
        if (MyLog.isDebug()) {
            MyLog.e(returnStr);
        }
        return returnStr;
    }

    @Override
    public void onResponse(String result) {
        if (MyLog.isDebug()) {
            MyLog.e(result);
        }
        try {
            // Version 0 replies are read as {"result": {"MessageID": n, "MessageStr": s}}. Any
            // MessageID other than 1 becomes a bean with MessgeID -1 and the server's MessageStr.
            if (MyConfig.loginVersion == 0) {
                JSONObject rootObject = new JSONObject(result);
                JSONObject reObject = rootObject.getJSONObject("result");
                if (reObject.getInt("MessageID") == 1) {
                    // MessageID 1 with this exact text is also mapped to -1 carrying that text, so
                    // the presenter sees it as a message rather than a list. Any other MessageID 1
                    // reply is parsed in full by ParseJSON.
                    if (reObject.getString("MessageStr").equals("数据查询无数据")) {
                        dateSaleBeen = new DateSaleBeen();
                        dateSaleBeen.setMessgeID(-1);
                        dateSaleBeen.setMessgeStr("数据查询无数据");
                    } else {
                        dateSaleBeen = ParseJSON.parseDateSaleBeen(reObject.toString());
                    }

                } else {
                    dateSaleBeen = new DateSaleBeen();
                    dateSaleBeen.setMessgeID(-1);
                    dateSaleBeen.setMessgeStr(reObject.getString("MessageStr"));
                }
            } else {
                // Other versions hand the raw reply to parssDateSaleBean. The nested loops below
                // only write debug logs and leave the bean unchanged.
                dateSaleBeen = DateSaleBeen.parssDateSaleBean(result);
                if (MyLog.isDebug()) {
                    MyLog.e("dateSaleBeenStart");
                }
                if (dateSaleBeen.getMessgeID() == 1) {
                    if (dateSaleBeen.getDateSaleMainBeans() != null) {
                        if (MyLog.isDebug()) {
                            MyLog.e("dateSaleBeen.getDateSaleMainBeans()!=null:" + dateSaleBeen.getDateSaleMainBeans().size());
                        }
                        for (int i = 0; i < dateSaleBeen.getDateSaleMainBeans().size(); i++) {
                            if (MyLog.isDebug()) {
                                MyLog.e("dateSaleBeenM:" + dateSaleBeen.getDateSaleMainBeans().get(i).getXSM_ID());
                            }
                            if (dateSaleBeen.getDateSaleMainBeans().get(i).getSaleCommodityBeens() != null) {
                                for (int e = 0; e < dateSaleBeen.getDateSaleMainBeans().get(i).getSaleCommodityBeens().size(); e++) {
                                    if (MyLog.isDebug()) {
                                        MyLog.e("dateSaleBeenC:" + dateSaleBeen.getDateSaleMainBeans().get(i).getSaleCommodityBeens().get(e).getSpname());
                                    }
                                }
                            }

                        }
                    } else {
                        if (MyLog.isDebug()) {
                            MyLog.e("dateSaleBeen.getDateSaleMainBeans()==null");
                        }
                    }

                }

            }

        } catch (JSONException e) {
            // Malformed JSON becomes a -1 bean carrying the exception message, so the presenter
            // still gets a reply.
            e.printStackTrace();
            dateSaleBeen = new DateSaleBeen();
            dateSaleBeen.setMessgeID(-1);
            dateSaleBeen.setMessgeStr(e.getMessage());
        }
        // The message carries no data. handleMessage reads the dateSaleBeen field when it runs,
        // and posting through this Handler moves delivery onto the Looper of the thread that
        // created this object.
        msg = new Message();
        this.sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Delivery is skipped after detachP, so a reply arriving once the presenter is gone is
        // discarded.
        if (dateSalePI != null) {
            dateSalePI.responseData(dateSaleBeen);
        }
    }
}
