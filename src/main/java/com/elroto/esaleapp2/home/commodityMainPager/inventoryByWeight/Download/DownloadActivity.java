/*
 * Downloads stock data for a task, animates the reported progress, writes the task into the local
 * inventory database and returns the task id and scan id to the caller. On each resume a request
 * is built and handed to the presenter, whose answer arrives in responseDownload. A successful
 * answer starts a worker thread that steps mProcess up and posts handler messages. When the
 * handler first draws 100%, a second worker does the database work and finishes the activity
 * through runOnUiThread. dowloadMark links the buttons to this cycle.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.presenter.DownloadPI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.presenter.DownloadPImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.view.DownloadVImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.DownloadBeen;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.RequestDownloadBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler.InventroryDB;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.TipsDialog;

public class DownloadActivity extends DownloadVImp {
    /**
     * Local task id, either read from TEMP_TASK_ID in download mode or generated in onBResume; -1
     * means no task, and it is what cancel and back return.
     */
    int taskID;
    /**
     * Total quantity; it is a double and is shown through NumberUtils.getIntIfNoDouble.
     */
    double mQty =0;
    int currentClassQty = 0;
    int currentQty = 0;
    int mClassQty = 0;
    /**
     * Percentage currently on screen. The progress thread advances it and the handler reads it, so
     * both threads share it.
     */
    int mProcess = 0;
    private TextView countID;
    private TextView commodityAllQty,commodityAllClassQty;
    private TextView warehouse_location;
    private Button downloadButton,downloadCancel;
    private String scanID;
    private TextView downloadProgress;
    private TextView count_ID_tips;
    private Button downloadConfirm;
    DownloadBeen downloadBeen;
    /**
     * True when the caller passed IS_DOWLOAD_MODE; then no task id is generated, the scan id shows
     * "--" and the success result carries no loginUserInfo.
     */
    boolean isDowloadMode;

    private Message message;
    /**
     * -1 while a request or its progress is running, 0 after a failure (the download button
     * retries), 2 after reaching 100% (confirm returns the task, and the download button asks
     * before a full re-download).
     */
    private int dowloadMark = 0;
    private TextView download_progress_tips;
    /**
     * Created together with the activity on the main thread, so its messages are handled there and
     * may touch views.
     */
    UIUpdateHandler uiUpdateHandler = new UIUpdateHandler();
    DownloadPI downloadPI;
    RequestDownloadBean requestDownloadBean;
    private Intent currentIntent;
    private ScrollView scroll_view;
    private MyOnClickListener myOnClickListener;
    /**
     * Comes from TASK_TYPE and defaults to 0. Values 1 and 2 change the labels, and 0, 1 and any
     * other value pick the PD, DB or WZ scan-id prefix with completeMark 0, 2 or 4.
     */
    int taskType = 0;

    LoginUserInfo loginUserInfo;
    int completeMark = 0;
    /**
     * Ensures the database work starts at most once per request, however many handler messages
     * find mProcess at 100; every request path resets it to false.
     */
    private boolean isAlreadyInit = false;
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.download_layout);
        downloadPI = new DownloadPImp();
        requestDownloadBean = new RequestDownloadBean();
        requestDownloadBean.setContext(this);
        // TASK_TYPE defaults to 0 and IS_DOWLOAD_MODE to false when the caller omits them.
        taskType = this.getIntent().getIntExtra("TASK_TYPE",0);
        isDowloadMode = this.getIntent().getBooleanExtra("IS_DOWLOAD_MODE",false);
        // Views must be bound first, because initUITextStyle writes into count_ID_tips and
        // downloadConfirm.
        initTarget();
        initUITextStyle();
    }

    private void initTarget() {
        countID = findViewById(R.id.count_ID);
        commodityAllQty = findViewById(R.id.commodity_all_qty);
        commodityAllClassQty = findViewById(R.id.commodity_all_class_qty);
        downloadButton = findViewById(R.id.download_botton);
        downloadCancel = findViewById(R.id.download_cancle_button);
        downloadProgress = findViewById(R.id.download_progress);
        download_progress_tips = findViewById(R.id.download_progress_tips);
        warehouse_location = findViewById(R.id.warehouse_location);
        count_ID_tips = findViewById(R.id.count_ID_tips);
        downloadConfirm = findViewById(R.id.download_confirm);
        scroll_view = findViewById(R.id.scroll_view);
        myOnClickListener = new MyOnClickListener();
        downloadButton.setOnClickListener(myOnClickListener);
        downloadCancel.setOnClickListener(myOnClickListener);
        downloadConfirm.setOnClickListener(myOnClickListener);
    }

    private void initUITextStyle(){
        // Type 0 keeps the labels that the layout defines.
        if(taskType==2){
            count_ID_tips.setText("任务ID:");
            downloadConfirm.setText("开始扫描");
        }else if(taskType ==1 ){
            count_ID_tips.setText("调拨ID:");
            downloadConfirm.setText("开始调拨");

        }
    }

    @SuppressLint("Recycle")
    @Override
    protected void onBResume() {
        // Attaching before the request lets the presenter call responseDownload back on this view.
        downloadPI.attachView(this);
        currentIntent = this.getIntent();
        loginUserInfo = HomePackageHandler.loginUserInfo;
        // This runs on every resume, so each return to the screen starts a fresh request and,
        // outside download mode, generates a new task id.
        if(isDowloadMode){
            scanID = "--";
            // Gets -1 when the caller passed no TEMP_TASK_ID.
            taskID = currentIntent.getIntExtra("TEMP_TASK_ID",-1);
        }else{
            if(taskType==0){
                // The scan id is the type prefix plus the current time text, and the same id is
                // stored with the new task by generateTaskID.
                scanID = "PD"+ GetCurrentTime.getCurrentTime(false);
                completeMark = 0;
            }else if(taskType ==1  ){
                scanID = "DB"+ GetCurrentTime.getCurrentTime(false);
                completeMark = 2;
            }else{
                scanID = "WZ"+ GetCurrentTime.getCurrentTime(false);
                completeMark = 4;
            }
            taskID = InventroryDB.getInstant().generateTaskID(loginUserInfo,completeMark,scanID);
        }

        if (MyLog.isDebug()){
            MyLog.e(loginUserInfo.getLoginCK().getWarehouseName()+"|"+scanID+"|"+completeMark+"|"+taskID);
        }
        countID.setText(scanID);
        warehouse_location.setText(loginUserInfo.getLoginCK().getWarehouseName());
        requestDownloadBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        requestDownloadBean.setTaskID(taskID);
        requestDownloadBean.setLoginPort(loginUserInfo.getTargetPort());
        // The stored timestamp is sent with the request; the re-download dialog clears both this
        // stored value and the request's copy.
        requestDownloadBean.setLastModifyTimeStamp(SystemPreferences.getString("STORE_DOWLOAD_TIME_STAMP",""));

        process = 0;
        mQty = 0;
        downloadProgress.setText(0+"%");
        download_progress_tips.setText("正在更新库存信息...");
        download_progress_tips.setTextColor(getResources().getColor(R.color.text_color_yellow));
        // While dowloadMark is -1, a click on the download or confirm button only shows a toast.
        dowloadMark = -1;
        isAlreadyInit = false;
        downloadPI.requestDownload(requestDownloadBean);
    }

    @Override
    public void responseDownload(DownloadBeen downloadBeen) {

        this.downloadBeen = downloadBeen;
        // Message id 1 means success. Any other id puts the screen into retry state (dowloadMark
        // 0) and shows the presenter's message text.
        if(downloadBeen.getMessgeID()==1){
            // The animation sleeps, so it runs off the UI thread.
            new Thread(new UIUpdateThread()).start();
        }else {
            downloadButton.setText("重新更新");
            download_progress_tips.setText("请点击“重新更新”开始更新库存信息");
            download_progress_tips.setTextColor(getResources().getColor(R.color.text_color_yellow));
            dowloadMark = 0;
            Toast.makeText(DownloadActivity.this, downloadBeen.getMessgeStr(), Toast.LENGTH_SHORT).show();
        }
    }

    int process = 0;
    /**
     * Steps mProcess up by one every 10 ms and posts an empty message after each pause. The loop
     * is inclusive, so going from 0 to 100 posts 101 messages over about a second and leaves
     * mProcess at 101 until it is set back to the reported value.
     */
    private class UIUpdateThread implements Runnable {
        private int tempProcess;
        public UIUpdateThread() {
            tempProcess = 0;
        }

        @Override
        public void run() {
            if (MyLog.isDebug()) MyLog.e("tempProcess:" + downloadBeen.getDownloadProgress()+"|" + tempProcess);

            process = downloadBeen.getDownloadProgress();
            tempProcess = process-mProcess;

            // Step the displayed progress up to the reported value
            while (mProcess<=process){
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A message of its own: the threads of two pages may post at the same time.
                uiUpdateHandler.sendMessage(new Message());
                mProcess++;
            }
            // The quantities are published only after the animation, and the last message draws
            // them together with the exact reported progress.
            mClassQty = downloadBeen.getCommodityAllClassQty();
            mQty = downloadBeen.getCommodityAllQty();
            mProcess = downloadBeen.getDownloadProgress();
            uiUpdateHandler.sendMessage(new Message());

        }
    }


    /**
     * Each message only redraws progress and quantities from the shared fields; what the message
     * contains is ignored.
     */
    private class UIUpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            downloadProgress.setText(mProcess +"%");
            commodityAllQty.setText(NumberUtils.getIntIfNoDouble(""+mQty));
            commodityAllClassQty.setText(mClassQty+"");

            // The first time 100% is drawn for this request, the database work starts on a worker
            // thread and the screen is marked complete below.
            if(mProcess==100&& !isAlreadyInit){
               isAlreadyInit =true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressToast("正在处理数据");
                        try {
                            // The progress toast is posted first, and the two-second pause comes
                            // before any database call.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        MyLog.e(MyLog.isDebug() ? "UIUpdateHandler.run：" : "");

                        // insertTaskWithTaskID decides success; when it returns true, the
                        // downloaded info for this warehouse and port is saved before the result
                        // is built.
                        if(InventroryDB.getInstant().insertTaskWithTaskID(taskType,taskID,loginUserInfo.getLoginCK().getWarehouseID(),loginUserInfo.getTargetPort())){
                            InventroryDB.getInstant().saveOrUpdateDowloadedInfos(loginUserInfo.getLoginCK().getWarehouseID(),loginUserInfo.getTargetPort());
                            // In download mode the result carries only taskID and scanID, and the
                            // activity finishes at once.
                            if(isDowloadMode){
                                if(taskID ==-1){
                                    InventroryDB.getInstant().deleteAlltableWithTaskID(taskID);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentIntent.putExtra("taskID",DownloadActivity.this.taskID);
                                        currentIntent.putExtra("scanID",scanID);
                                        DownloadActivity.this.setResult(Activity.RESULT_OK, currentIntent);
                                        DownloadActivity.this.finish();
                                    }
                                });
                            }else{
                                // Outside download mode, the TaskItem from initTaskTable gives the
                                // final quantities. A null item shows zeros and leaves the screen
                                // open instead of finishing.
                                TaskItem taskItem =   InventroryDB.getInstant().initTaskTable(taskID,loginUserInfo.getLoginCK().getWarehouseID(),loginUserInfo.getTargetPort());
                               final TaskItem tempTaskItem = taskItem;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DownloadActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(tempTaskItem!=null){
                                                    commodityAllQty.setText(tempTaskItem.getDownloadQty()+"");
                                                    commodityAllClassQty.setText(tempTaskItem.getDownloadStyleQty()+"");

                                                    currentIntent.putExtra("taskID",DownloadActivity.this.taskID);
                                                    currentIntent.putExtra("scanID",scanID);
                                                    currentIntent.putExtra("loginUserInfo",loginUserInfo);
                                                    DownloadActivity.this.setResult(Activity.RESULT_OK, currentIntent);
                                                    DownloadActivity.this.finish();
                                                }else{
                                                    commodityAllQty.setText("0");
                                                    commodityAllClassQty.setText("0");
                                                }
                                            }
                                        });
                                        DownloadActivity.this.hideProgressToast();
                                    }
                                });
                            }
                        }else{
                            // The failure path puts the screen back into retry state on the UI
                            // thread, just like an unsuccessful response.
                            hideProgressToast();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dowloadMark = 0;
                                    downloadButton.setText("重新更新");
                                    download_progress_tips.setText("请点击“重新更新”开始更新库存信息");
                                    download_progress_tips.setTextColor(getResources().getColor(R.color.text_color_yellow));
                                    Toast.makeText(DownloadActivity.this, "数据处理失败！", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    }
                }).start();

                // These run on the UI thread as soon as the worker starts, so dowloadMark is
                // already 2 while the database work runs; the failure branch later sets it to 0.
                download_progress_tips.setText("库存信息已经更新完成");
                download_progress_tips.setTextColor(getResources().getColor(R.color.taget_background_gree));
                scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                downloadButton.setText("重新下载更新");

                downloadConfirm.setBackground(getResources().getDrawable(R.drawable.button_yellow));
                downloadConfirm.setTextColor(getResources().getColor(R.color.text_color_white));
                dowloadMark = 2;
            }


        }
    }

    /**
     * Both toast helpers post to the UI thread, so worker threads can call them.
     */
    public void hideProgressToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyConfig.hideProgressToast();
            }
        });
    }

    public void showProgressToast(String lable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyConfig.showProgressToast(DownloadActivity.this, lable);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = this.getIntent();
        // Back returns RESULT_CANCELED with taskID -1 and, unlike the cancel button, deletes no
        // tables.
        taskID = -1;//-1表示没有选中
        intent.putExtra("taskID",taskID);
        this.setResult(Activity.RESULT_CANCELED,intent);
        finish();
    }

    private Context getContext() {
        return this;
    }

    private class MyOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // While downloading, this only shows a toast. Once complete, it asks before a full
            // re-download. After a failure, it repeats the request with the same bean.
            if(v.getId() ==downloadButton.getId()){//点击进入下载
                if(dowloadMark ==-1 ){
                    Toast.makeText(getContext(), "正在更新库存表！", Toast.LENGTH_SHORT).show();
                    return ;
                }else if(dowloadMark ==2){//说明之前已经更新过了，咱们要给出提示

                    TipsDialog tipsDialog =  new TipsDialog(DownloadActivity.this,"重新下载提示","确认重新下载更新？");
                    tipsDialog.setMyDialogClickListener(new TipsDialog.MyDialogClickListener() {
                        @Override
                        public void onTipsDialogClick(int wichbutton, int which) {
                            if(which==1){
                                //重新下载
                                download_progress_tips.setText("正在更新库存信息...");
                                download_progress_tips.setTextColor(getResources().getColor(R.color.text_color_yellow));
                                mQty = mProcess = process = 0;
                                downloadProgress.setText(process+"%");
                                commodityAllQty.setText("0");
                                commodityAllClassQty.setText("0");
                                dowloadMark = -1;

                                // A full re-download clears the stored and request timestamps,
                                // sets lastSPID to "0" and deletes this task's stock rows before
                                // requesting again.
                                SystemPreferences.save("STORE_DOWLOAD_TIME_STAMP","");
                                InventroryDB.getInstant().deleteKucunTableWithTaskID(taskID,loginUserInfo.getLoginCK().getWarehouseID(),loginUserInfo.getTargetPort());
                                requestDownloadBean.setLastModifyTimeStamp("");
                                requestDownloadBean.setLastSPID("0");
                                isAlreadyInit = false;
                                downloadPI.requestDownload(requestDownloadBean);
                            }
                        }
                    }).show();
                }
                else {
                    download_progress_tips.setText("正在更新库存信息...");
                    download_progress_tips.setTextColor(getResources().getColor(R.color.text_color_yellow));
                    // A retry leaves the request's timestamp and lastSPID as they were.
                    mQty = mProcess = process = 0;
                    downloadProgress.setText(process+"%");
                    dowloadMark = -1;
                    isAlreadyInit = false;
                    downloadPI.requestDownload(requestDownloadBean);
                }



            }else if(v.getId() == downloadCancel.getId()){//取消下载

               // Cancel deletes all of the task's tables on a worker thread, then returns
               // RESULT_CANCELED with taskID -1 and an empty scanID.
               new Thread(new Runnable() {
                   @Override
                   public void run() {
                       showProgressToast("");
                       InventroryDB.getInstant().deleteAlltableWithTaskID(taskID);
                       scanID = "";
                       taskID = -1;

                       currentIntent.putExtra("taskID",taskID);
                       currentIntent.putExtra("scanID",scanID);
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               setResult(Activity.RESULT_CANCELED,currentIntent);
                               finish();
                           }
                       });

                       hideProgressToast();
                   }
               }).start();

            }else if(v.getId() ==downloadConfirm.getId()){
                // Confirm returns the task only when dowloadMark is 2, with the same extras as the
                // finish outside download mode.
                if (dowloadMark == 2) {//正确下载
                    currentIntent.putExtra("taskID",taskID);
                    currentIntent.putExtra("scanID",scanID);
                    currentIntent.putExtra("loginUserInfo",loginUserInfo);
                    setResult(Activity.RESULT_OK,currentIntent);
                    finish();


                }else if(dowloadMark ==-1 ){
                    Toast.makeText(getContext(), "正在更新库存表！", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(), "请先更新库存表！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
