/*
 * Downloads a warehouse's stock list page by page and stores it in the local kucun_table.
 * requestDownload resets counters on a worker thread and sends the first request. Each successful
 * response goes to resultControl, which parses the page, advances the LastSPID cursor, writes the
 * rows in one transaction and requests the next page until a short page marks the end. Failed
 * responses are retried with the same cursor. Progress and errors are posted through this Handler
 * and handed to the attached presenter.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.presenter.DownloadPI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.DownloadBeen;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryInfos;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InvertoryItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.RequestDownloadBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler.InventroryDB;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tool.XutilsConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DownloadMImp extends Handler implements DownloadMI, NetRequest.OnNetResponseListener {
    private DownloadPI downloadPI;
    private InventoryInfos inventoryInfos;
    private List<InvertoryItem> invertoryItems;
    private DownloadBeen downloadBeen;
    private Context context;
    DbManager dbManager;
    private RequestDownloadBean requestDownloadBean;
    /**
     * Percentage reported to the presenter. It is set to 100 on the last page, and onResponse
     * stops retrying once it reaches 100.
     */
    private int process=0;
    /**
     * Counts attempts for the current page: it starts at 1, rises with each failed response and is
     * reset to 1 after a success.
     */
    private int retryCount=1;
    private String tempStr="";
    /**
     * Carries the error text to handleMessage, so it must be assigned before the matching
     * sendEmptyMessage.
     */
    private String msgStr="";
    /**
     * Running sum of item quantities over all pages of this download.
     */
    double allQTY=0;
    int totalItems=0;
    int currentItems=0;
    int tempCount=0;
    /**
     * Set when a page is shorter than the page size. It decides whether resultControl reports
     * completion and whether another page is requested.
     */
    boolean isLastPager=false;
    int requestCount=0;
    int tempRequestCount=0;


    @Override
    public void attachP(PresenterI presenterI) {
        this.downloadPI= (DownloadPI) presenterI;
    }

    @Override
    public void detachP() {
        downloadPI=null;
    }

    @Override
    public void requestData(Object data) {
    }

    @Override
    public void requestDownload(final RequestDownloadBean requestDownloadBean) {
        // The bean is kept because getRequestJson reads it for every page, and resultControl moves
        // its LastSPID forward.
        this.requestDownloadBean =requestDownloadBean;
        this.context=requestDownloadBean.getContext();
        downloadBeen=new DownloadBeen();
        // Database setup and the first request run off the calling thread; later results reach the
        // presenter through handleMessage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InventroryDB.getInstant().saveLastScanRecord(requestDownloadBean.getTaskID());
                InventroryDB.getInstant().checkTC();
                // An empty timestamp clears this warehouse and port's local stock rows before the
                // download. Otherwise existing rows stay, and the insert-if-absent below adds only
                // syscodes not yet stored for the task.
                if(requestDownloadBean.getLastModifyTimeStamp().equals("")){
                    InventroryDB.getInstant().deleteKucunTable(requestDownloadBean.getCangkuID(),requestDownloadBean.getLoginPort());
                }
                dbManager = x.getDb(XutilsConfig.getDaoConfig());

                // Counters are reset because the same instance can run further downloads; leftover
                // totals would inflate the quantities and the progress.
                retryCount=1;
                process=0;
                allQTY=0;
                totalItems=0;
                 currentItems=0;
                 tempCount=0;
                 isLastPager=false;
                requestCount=0;
                tempRequestCount=0;

                if(MyLog.isDebug()){MyLog.e("url:"+MyUrl.SERVER_URL);}
                NetRequest.getInstance(DownloadMImp.this,MyUrl.SERVER_URL).
                        request(getRequestJson());
            }
        }).start();

    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject jsonObject=new JSONObject(json);
            JSONObject responseJson=jsonObject.getJSONObject("result");
            int messgeId=responseJson.getInt("MessageID");
            if(messgeId==1){
                resultControl(json);
                // Resets the retry count after the page has been handled.
                retryCount=1;
            }else{
                if(process>=100||retryCount>5){
                    retryCount=1;
                    msgStr=responseJson.getString("MessageStr");
                    sendEmptyMessage(-1);
                }else{
                    retryCount++;
                    NetRequest.getInstance(DownloadMImp.this,MyUrl.SERVER_URL).
                            request(getRequestJson());
                }


            }
        } catch (JSONException e) {
            // Unparseable responses are not retried; they are reported with code -2 and the
            // exception text.
            e.printStackTrace();
            msgStr=e.getMessage();
            sendEmptyMessage(-2);
        }
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        downloadBeen.setMessgeID(msg.what);
        downloadBeen.setMessgeStr(msgStr);
        if(downloadPI!=null){
            downloadPI.responseDownload(downloadBeen);
        }
    }

    /**
     * Builds the RPC envelope with method and version, holding warehouse ID, LastSPID as a paging
     * cursor and the last-modify timestamp. On a JSON error it returns "error:" plus the message
     * rather than throwing.
     */
    public String getRequestJson() {
        StringBuilder stringBuilder = new StringBuilder();
        JSONObject mainJson = new JSONObject();
        JSONObject embedJson = new JSONObject();
        stringBuilder.append("CangkuID" + requestDownloadBean.getLastSPID());
        MyLog.e(MyLog.isDebug() ? stringBuilder.toString() : "");
        stringBuilder = null;
        try {
            mainJson.put("CangkuID",requestDownloadBean.getCangkuID());
            mainJson.put("LastSPID",requestDownloadBean.getLastSPID());
            mainJson.put("listType", "Simplicity");
            mainJson.put("LastModifyTimeStamp",requestDownloadBean.getLastModifyTimeStamp());
            mainJson.put("FilterIndex",  "0");
            mainJson.put("FilterStr", "");

            embedJson.put("version", "1.1");
            embedJson.put("method","SVR_Cloud.Cloud_Pan_Get");
            embedJson.put("params", mainJson);

            stringBuilder = new StringBuilder();
            stringBuilder.append("getDowloadRequestJson:" + embedJson.toString());
            MyLog.e(MyLog.isDebug() ? stringBuilder.toString() : "");
            stringBuilder = null;
            return embedJson.toString();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            return "error:" + e.getMessage();
        }
    }

    public void resultControl(final String json) {
        // Locks on the class object, so pages from any instance are processed one at a time.
        synchronized(DownloadMImp.class){
            inventoryInfos= ParseJSON.parseInventoryInfos(json);
            inventoryInfos.setTaskID(requestDownloadBean.getTaskID());

            // Moves the cursor to this page's end ID so the next getRequestJson continues after
            // it.
            requestDownloadBean.setLastSPID(inventoryInfos.getEndID());
            invertoryItems=inventoryInfos.getInvertoryList();
            int currentGoodsCount=invertoryItems.size();
            currentItems= inventoryInfos.getItemsCount();
            tempCount+= currentItems;
            totalItems=inventoryInfos.getTotalItems();
            if(MyLog.isDebug()){MyLog.e("atrea"+currentGoodsCount+"|"+allQTY+"|"+ totalItems+"|"+tempCount+"|"+currentItems);}
            for(int i=0;i<currentGoodsCount;i++){
                InvertoryItem invertoryItem=invertoryItems.get(i);
                allQTY=allQTY+invertoryItem.getQty();
            }
            // A page with fewer items than the page size is the last: with pagesize 500 and 320
            // items it stops. A full page of 500 always triggers another request, which may return
            // 0 items and end then.
            if( inventoryInfos.getPagesize()> currentItems){
                     downloadBeen.addCommodityClassQty( currentItems);
                     downloadBeen.setCommodityAllQty(allQTY);
                try {
                    // Records the task's totals as soon as the last page is seen; they are written
                    // again after the rows are stored.
                    dbManager.update(TaskItem.class, WhereBuilder.b().and("id", "=", requestDownloadBean.getTaskID())
                            , new KeyValue("download_qty", allQTY),
                            new KeyValue("download_style_qty", totalItems));
                } catch (DbException e) {
                    e.printStackTrace();
                }

                isLastPager=true;
            }else{
                 // The ints are turned into doubles to avoid integer division: 500 of 2000 items
                 // adds 25. The cast truncates, so 3 pages of 333 out of 1000 reach 99, not 100.
                 downloadBeen.setDownloadProgress(process+=
                        (int)((Double.parseDouble(""+ currentItems)/Double.parseDouble(""+totalItems))*100));
                 downloadBeen.addCommodityClassQty( currentItems);
                 downloadBeen.setCommodityAllQty(allQTY);
                 // Progress is posted here only for pages that are not the last; the last page
                 // posts after its rows are committed.
                 sendEmptyMessage(1);
            }
                try {
                    // All rows of a page commit together. If setTransactionSuccessful is not
                    // reached, endTransaction in finally rolls the whole page back.
                    dbManager.getDatabase().beginTransaction();
                    try {
                    if(MyLog.isDebug()){MyLog.e("currentItems:"+ currentItems +"|"+ invertoryItems.size());}
                    // Loops over ItemsCount rather than the list size, so ItemsCount must not
                    // exceed the parsed list's length.
                    for(int i=0;i< currentItems;i++){
                        InvertoryItem invertoryItem=invertoryItems.get(i);
                        /**
                         * 重复码处理。
                         */
                        tempStr = "INSERT INTO kucun_table (" +
                                "task_id,spys,price,qty,pic_id," +
                                "kuan,spname,spxxid,product_id,spcm,"+
                                "syscode,sto_id,sto_name"+
                                ") select ?,?,?,?,?,?,?,?,?,?,?,?,?"
                                + "  where NOT EXISTS(SELECT 1 FROM kucun_table"
                                + " WHERE task_id = ? and syscode = ?)";
                        // The SELECT inserts only when no row has the same task_id and syscode, so
                        // a repeated code is skipped instead of duplicated. Bind order must follow
                        // the placeholders: the 13 column values first, then task_id and syscode
                        // for the NOT EXISTS test.
                        SqlInfo sqlInfo = new SqlInfo(tempStr);
                        sqlInfo.addBindArg(new KeyValue("task_id", invertoryItem.getTaskId()));
                        sqlInfo.addBindArg(new KeyValue("spys", String.valueOf(invertoryItem.getSpys())));
                        sqlInfo.addBindArg(new KeyValue("price", invertoryItem.getPrice()));
                        sqlInfo.addBindArg(new KeyValue("qty", String.valueOf(invertoryItem.getQty())));
                        sqlInfo.addBindArg(new KeyValue("pic_id", String.valueOf(invertoryItem.getPicId())));
                        sqlInfo.addBindArg(new KeyValue("kuan", String.valueOf(invertoryItem.getKuan())));
                        sqlInfo.addBindArg(new KeyValue("spname", String.valueOf(invertoryItem.getSpName())));
                        sqlInfo.addBindArg(new KeyValue("spxxid", String.valueOf(invertoryItem.getSpxxid())));
                        sqlInfo.addBindArg(new KeyValue("product_id", String.valueOf(invertoryItem.getProductID())));
                        sqlInfo.addBindArg(new KeyValue("spcm", String.valueOf(invertoryItem.getSpcm())));
                        sqlInfo.addBindArg(new KeyValue("syscode", String.valueOf(invertoryItem.getSyscode())));
                        sqlInfo.addBindArg(new KeyValue("sto_id", String.valueOf(invertoryItem.getSto_id())));
                        sqlInfo.addBindArg(new KeyValue("sto_name", String.valueOf(invertoryItem.getSto_name())));
                        sqlInfo.addBindArg(new KeyValue("task_id", invertoryItem.getTaskId()));
                        sqlInfo.addBindArg(new KeyValue("syscode", String.valueOf(invertoryItem.getSyscode())));
                        dbManager.executeUpdateDelete(sqlInfo);
                    }

                    dbManager.getDatabase().setTransactionSuccessful();
                    } finally {
                    dbManager.getDatabase().endTransaction();
                    }
                    if(isLastPager){
                        // Stored only after the last page's rows are written, so an interrupted
                        // download leaves the previous timestamp for the next run.
                        SystemPreferences.save("STORE_DOWLOAD_TIME_STAMP",inventoryInfos.getLastModifyTimeStamp());
                        // Forces 100 because the truncated per-page shares can sum to less.
                        downloadBeen.setDownloadProgress(process=100);
                        // Overwrites the task's totals with the values accumulated in downloadBeen
                        // across all pages.
                        dbManager.update(TaskItem.class, WhereBuilder.b().and("id", "=", requestDownloadBean.getTaskID())
                                , new KeyValue("download_qty", downloadBeen.getCommodityAllQty()),
                                new KeyValue("download_style_qty", downloadBeen.getCommodityAllClassQty()));
                        sendEmptyMessage(1);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                    if(MyLog.isDebug()){MyLog.e(e.getMessage());}
                    if(isLastPager){
                        // The last page was not stored, so the download is reported as failed.
                        msgStr=e.getMessage();
                        sendEmptyMessage(-1);
                    }else{
                        // A failed middle page only shows a toast. Its rows are rolled back, and
                        // the download still moves on to the next page.
                        showTips(e.getMessage());
                    }
                }
            // Each processed page that is not the last sends the next request, which chains the
            // whole download.
            if(!isLastPager){
                NetRequest.getInstance(DownloadMImp.this,MyUrl.SERVER_URL).
                        request(getRequestJson());
            }

        }

    }
    /**
     * Casts the context to Activity, so the bean's context must be an Activity. The toast is
     * posted to the UI thread because this runs on a worker or network thread.
     */
    private void showTips(final String messages){
       ((Activity)context).runOnUiThread(new Runnable() {
           @Override
           public void run() {
               Toast.makeText(context,messages, Toast.LENGTH_LONG).show();
           }
       });

    }

}
