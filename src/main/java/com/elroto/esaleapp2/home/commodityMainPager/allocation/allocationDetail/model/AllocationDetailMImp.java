/*
 * Builds JSON request strings, sends them through NetRequest to MyUrl.SERVER_URL, turns each reply
 * into a response bean and hands it to the attached AllocationDetailPI. Each network request
 * records its numeric code (1 detail query, 5 bill-state confirm or update, 8 delete allocation, 9
 * delete commodity) in the shared what field and in its own listener. onResponse(String, int)
 * fills the result field for that code, and handleMessage routes the posted code to the matching
 * presenter method. Results sit in shared fields between parsing and delivery. The implicit
 * constructor uses Handler(), so handleMessage runs on the looper of the thread that created this
 * object.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.model;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.precenter.AllocationDetailPI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.toolsOrBean.AllocationDetailUpdateBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateRespBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.FileUtils;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model that sends requests and gets results back on its Handler thread. Each request's listener
 * hands its reply over with that request's code, so overlapping requests keep their own codes.
 */
public class AllocationDetailMImp extends Handler implements Runnable, AllocationDetailMI,
    NetRequest.OnNetResponseListener {

  /**
   * Null while detached; handleMessage drops results in that state.
   */
  private AllocationDetailPI allocationDetailPI;
  private String billNumber;
  private AllocationDetailReqBean allocationDetailReqBean;
  private AllocationDetailResqBean allocationDetailResqBean;
  private ConfirmBillStateReqBean confirmBillStateReqBean;
  private AllocationDetailUpdateBean allocationDetailUpdateBean;
  private ConfirmBillStateRespBean confirmBillStateRespBean;
  /**
   * Used only by the JSON-error paths and run(); onResponse builds its own local Message.
   */
  private Message msg;
  /**
   * Code of the most recently started request. Only onResponse(String) and run() read it, so when
   * requests overlap it names the latest one.
   */
  private int what = -1;
  private ResponseBean responseBean;

  @Override public void attachP(PresenterI presenter) {
    allocationDetailPI = (AllocationDetailPI) presenter;
  }

  @Override public void detachP() {
    allocationDetailPI = null;
  }

  /**
   * If the shared MyConfig map holds a non-empty list under ALLOCATION_DETAIL_COMMODITYS, nothing
   * is sent. The quantities are summed into parameter1 (e.g. "2" and "3.5" give "5.5") and the
   * presenter is called directly on the calling thread with MessgeID 1. Otherwise the query JSON
   * goes to the server, and the reply arrives under code 1.
   */
  @Override public void requestData(AllocationDetailReqBean requestBean) {
    what = 1;
    allocationDetailReqBean = requestBean;

    List<AllocationDetailCommodityBean> allocationDetailCommodityBeans = (List<AllocationDetailCommodityBean>) MyConfig
        .getmHashMap()
        .get(MyConfig.ALLOCATION_DETAIL_COMMODITYS);

    if (allocationDetailCommodityBeans == null || allocationDetailCommodityBeans.size() == 0) {
      NetRequest.getInstance(listenerFor(1), MyUrl.SERVER_URL).request(allocationDetailReqBean
          .getAllocationRequestJson());
    } else {

      double qty = 0;
      for (AllocationDetailCommodityBean allocationDetailCommodityBean :
          allocationDetailCommodityBeans) {
        qty += Double.parseDouble(allocationDetailCommodityBean.getQty());
      }
      allocationDetailResqBean = new AllocationDetailResqBean();
      allocationDetailResqBean.setMessgeID(1);
      allocationDetailResqBean.setMessgeStr("查询成功");
      allocationDetailResqBean.setParameter1(qty + "");
      allocationDetailResqBean.setResponseList(allocationDetailCommodityBeans);
      allocationDetailPI.responseData(allocationDetailResqBean);
    }
  }

  /**
   * The request bean signals a JSON build failure by returning text that starts with "JSONERR:".
   * In that case nothing is sent: a result with MessgeID -2 and the remaining text after a
   * "REQJSONERR:" prefix (e.g. "JSONERR:x" gives "REQJSONERR:x") is posted under code 5 and
   * logged. The stored request bean is what saveLogData later reads.
   */
  @Override public void confirmBillStateReq(ConfirmBillStateReqBean confirmBillStateReqBean) {
    this.confirmBillStateReqBean = confirmBillStateReqBean;
    what = 5;
    String json = confirmBillStateReqBean.getConfirmBillStateReqJson();
    if (!json.startsWith("JSONERR:")) {
      NetRequest.getInstance(listenerFor(5), MyUrl.SERVER_URL).request(json);
    } else {
      confirmBillStateRespBean = new ConfirmBillStateRespBean();
      confirmBillStateRespBean.setMessgeID(-2);
      confirmBillStateRespBean.setMessgeStr("REQJSONERR:" + json.substring("JSONERR:".length()));
      msg = new Message();
      msg.what = what;
      sendMessage(msg);
      saveLogData();
    }
  }

  /**
   * Shares code 5 and confirmBillStateRespBean with confirmBillStateReq, so the presenter gets
   * this answer through confirmBillStateResp. When both request beans have been stored,
   * saveLogData uses the confirm bean.
   */
  @Override public void updateAllocation(AllocationDetailUpdateBean allocationDetailUpdateBean) {
    what = 5;
    this.allocationDetailUpdateBean = allocationDetailUpdateBean;
    String json = allocationDetailUpdateBean.getAllocationUpdateReqBean();
    if (!json.startsWith("JSONERR:")) {
      NetRequest.getInstance(listenerFor(5), MyUrl.SERVER_URL).request(json);
    } else {
      confirmBillStateRespBean = new ConfirmBillStateRespBean();
      confirmBillStateRespBean.setMessgeID(-2);
      confirmBillStateRespBean.setMessgeStr("REQJSONERR:" + json.substring("JSONERR:".length()));
      msg = new Message();
      msg.what = what;
      sendMessage(msg);
      saveLogData();
    }
  }

  /**
   * Sends a version "1.1" envelope whose method is SVR_Cloud.Cloud_DB_Del and whose params hold ID
   * and aOprUserID. If building the JSON throws, only the stack trace is printed, and neither a
   * request nor a message is sent.
   */
  @Override public void deleteAllocation(String aId, String aOprUserID) {
    what = 8;
    JSONObject outjson = new JSONObject();
    JSONObject injson = new JSONObject();
    try {
      injson.put("ID", aId);
      injson.put("aOprUserID", aOprUserID);
      outjson.put("version", "1.1");
      outjson.put("method", "SVR_Cloud.Cloud_DB_Del");
      outjson.put("params", injson);
      NetRequest.getInstance(listenerFor(8), MyUrl.SERVER_URL).request(outjson.toString());
    } catch (JSONException je) {
      je.printStackTrace();
    }
  }

  /**
   * Same envelope with method SVR_Cloud.CLoud_DB_D_Del and params aDID and aMID. The reply is
   * parsed under code 9 into the shared responseBean.
   */
  @Override public void deleteCommodity(String aDID, String aMID) {
    what = 9;
    JSONObject outjson = new JSONObject();
    JSONObject injson = new JSONObject();
    try {
      injson.put("aDID", aDID);
      injson.put("aMID", aMID);
      outjson.put("version", "1.1");
      outjson.put("method", "SVR_Cloud.CLoud_DB_D_Del");
      outjson.put("params", injson);
      NetRequest.getInstance(listenerFor(9), MyUrl.SERVER_URL).request(outjson.toString());
    } catch (JSONException je) {
      je.printStackTrace();
    }
  }

  /**
   * Used when this object itself is the listener. Having no code of its own, it falls back to the
   * shared what, which is the latest request's code.
   */
  @Override public void onResponse(String result) {
    onResponse(result, what);
  }

  /** A listener that hands its reply to onResponse as the given request kind. */
  private NetRequest.OnNetResponseListener listenerFor(final int what) {
    return new NetRequest.OnNetResponseListener() {
      @Override public void onResponse(String result) {
        AllocationDetailMImp.this.onResponse(result, what);
      }
    };
  }

  /**
   * The response is parsed according to the code of the request that produced it, then posted to
   * this Handler in its own message so the presenter is called on its thread.
   */
  private void onResponse(String result, int what) {
    MyLog.e("AllocationResult:" + result);
    Message msg = new Message();
    msg.what = what;

    // For code 1, a result.MessageID of 0 or 1 counts as success, and the whole reply is parsed by
    // AllocationDetailResqBean. Any other ID gives a bean with MessgeID -1 and the server's
    // MessageStr; malformed JSON gives MessgeID -1 and the exception message.
    if (what == 1) {
      try {
        JSONObject responeJson = new JSONObject(result).getJSONObject("result");
        int MessageID = responeJson.getInt("MessageID");
        if (MessageID == 0 || MessageID == 1) {
          allocationDetailResqBean = AllocationDetailResqBean.parseAllocationDetailResqBean
              (result);
        } else {
          allocationDetailResqBean = new AllocationDetailResqBean();
          allocationDetailResqBean.setMessgeID(-1);
          allocationDetailResqBean.setMessgeStr(responeJson.getString("MessageStr"));
        }
      } catch (JSONException je) {
        je.printStackTrace();
        allocationDetailResqBean = new AllocationDetailResqBean();
        allocationDetailResqBean.setMessgeID(-1);
        allocationDetailResqBean.setMessgeStr(je.getMessage());
      }
    } else if (what == 5) {
      confirmBillStateRespBean = new ConfirmBillStateRespBean();
      try {
        JSONObject responeJson = new JSONObject(result).getJSONObject("result");
        confirmBillStateRespBean.setMessgeID(responeJson.getInt("MessageID"));
        confirmBillStateRespBean.setMessgeStr(responeJson.getString("MessageStr"));
      } catch (JSONException je) {
        confirmBillStateRespBean.setMessgeID(-1);
        confirmBillStateRespBean.setMessgeStr("RESPJSONERR:" + je.getMessage());
        je.printStackTrace();
      }
      saveLogData();
    } else if (what == 8) {
      responseBean = new ResponseBean();
      try {
        JSONObject responeJson = new JSONObject(result).getJSONObject("result");
        responseBean.setMessgeID(responeJson.getInt("MessageID"));
        responseBean.setMessgeStr(responeJson.getString("MessageStr"));
      } catch (JSONException je) {
        responseBean.setMessgeID(-1);
        responseBean.setMessgeStr(je.getMessage());
        je.printStackTrace();
      }
    } else if (what == 9) {
      responseBean = new ResponseBean();
      try {
        JSONObject responeJson = new JSONObject(result).getJSONObject("result");
        responseBean.setMessgeID(responeJson.getInt("MessageID"));
        responseBean.setMessgeStr(responeJson.getString("MessageStr"));
      } catch (JSONException je) {
        responseBean.setMessgeID(-1);
        responseBean.setMessgeStr(je.getMessage());
        je.printStackTrace();
      }
    }

    sendMessage(msg);
  }

  /**
   * Returns early when there is no confirm result or its MessgeID is 1, so only failures are
   * written. The line is timestamp, request JSON and result message joined by commas. It is passed
   * to FileUtils.savetTXTFile for esale_business_log.txt under esale_data on external storage, on
   * a new thread, so the file write stays off the caller's thread.
   */
  private void saveLogData() {
    if (confirmBillStateRespBean == null ||
        confirmBillStateRespBean.getMessgeID() == 1) {
      return;
    }
    new Thread(new Runnable() {
      @Override public void run() {
        String reqJson = "";
        // The request JSON is rebuilt from the stored bean. When neither bean was ever stored, the
        // request field of the line is empty.
        if (confirmBillStateReqBean != null) {
          reqJson = confirmBillStateReqBean.getConfirmBillStateReqJson();
        } else if (allocationDetailUpdateBean != null) {
          reqJson = allocationDetailUpdateBean.getAllocationUpdateReqBean();
        }
        String data = DateUnit.getDateY_M_D_H_M_S(Calendar.getInstance()) + "," +
            reqJson + "," +
            confirmBillStateRespBean.getMessgeStr();
        FileUtils.savetTXTFile(Environment
            .getExternalStorageDirectory() + "/esale_data", "esale_business_log.txt", data);
      }
    }).start();
  }

  /**
   * Codes 1 and 6 both deliver allocationDetailResqBean, code 3 passes msg.arg1 to
   * checkBillDataStateBack, and code 7 delivers responseBean through uploadAllocationResp. Each
   * delivery reads the shared result field as it stands when the message is handled.
   */
  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);

    MyLog.e("msg.what:" + msg.what + "|" + what);
    if (allocationDetailPI == null) {
      return;
    }
    if (msg.what == 1) {
      allocationDetailPI.responseData(allocationDetailResqBean);
    } else if (msg.what == 3) {
      MyLog.e("backstate1:" + msg.arg1);
      allocationDetailPI.checkBillDataStateBack(msg.arg1);
    } else if (msg.what == 6) {
      allocationDetailPI.responseData(allocationDetailResqBean);
    } else if (msg.what == 5) {
      allocationDetailPI.confirmBillStateResp(confirmBillStateRespBean);
    } else if (msg.what == 7) {
      allocationDetailPI.uploadAllocationResp(responseBean);
    } else if (msg.what == 8) {
      allocationDetailPI.deleteAllocationResp(responseBean);
    } else if (msg.what == 9) {
      allocationDetailPI.deleteCommodityResp(responseBean);
    }
  }

  /**
   * Acts only when what is 2, and then repeats the detail query with the last stored request bean;
   * for any other code it just replaces msg.
   */
  @Override public void run() {
    msg = new Message();
    if (what == 2) {
      requestData(allocationDetailReqBean);
    }
  }
}
