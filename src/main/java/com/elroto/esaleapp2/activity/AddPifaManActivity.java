/*
 * Lets the user enter a new wholesale customer (number, name, discount, contact, address and note,
 * plus a grade when MyConfig.loginVersion is 1) and submits it to the server. onBCreate fills a
 * default number from the current time and shows either the grade picker or the discount field.
 * onClick validates the form and opens a confirmation TipsDialog. Its confirm button reaches
 * onTipsDialogClick, which builds an AddPifaManReqBean and sends it with this activity as the
 * listener. onResponse parses the reply into addPifaManRespBean and hands off to run(), which
 * toasts the result and closes the screen on success; the grade list is fetched on the first tap
 * of the grade view and then cached.
 */
package com.elroto.esaleapp2.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.AddPifaManReqBean;
import com.elroto.esaleapp2.bean.AddPifaManRespBean;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.utils.JSONDU;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * Serves as its own click, dialog, network and Runnable listener; run() only makes sense after
 * onResponse has filled addPifaManRespBean.
 */
public class AddPifaManActivity extends BaseActivity implements View.OnClickListener, TipsDialog.MyDialogClickListener,
        NetRequest.OnNetResponseListener,Runnable{
    @BindView(R.id.back_button)
    LinearLayout back_button;
    @BindView(R.id.save_button)
    LinearLayout save_button;
    @BindView(R.id.pifa_man_no)
    EditText pifa_man_no;
    @BindView(R.id.pifa_man_name)
    EditText pifa_man_name;
    @BindView(R.id.pifa_man_zk)
    EditText pifa_man_zk;
    @BindView(R.id.link_man_name)
    EditText link_man_name;
    @BindView(R.id.link_phone)
    EditText link_phone;
    @BindView(R.id.link_address)
    EditText link_address;
    @BindView(R.id.note)
    EditText note;
    @BindView(R.id.grade_layout)
    PercentRelativeLayout grade_layout;
    @BindView(R.id.zk_layout)
    PercentRelativeLayout zk_layout;
    @BindView(R.id.pifa_man_grade)
    TextView pifa_man_grade;

    /**
     * Built fresh on each confirmed save, carrying the form values into the request JSON.
     */
    private AddPifaManReqBean addPifaManReqBean;
    /**
     * Written by onResponse and read by run(), so run() must not execute before onResponse has
     * assigned it.
     */
    private AddPifaManRespBean addPifaManRespBean;
    /**
     * Current-time string; only its characters at indices 2 to 11 become the default customer
     * number.
     */
    private String pifaManNo="";
    /**
     * Row picked in the grade dialog, laid out as {ID, KHID, F_Name}; stays null until a choice is
     * made, which blocks saving when loginVersion is 1.
     */
    private String[] choicePifaManGrade;
    /**
     * Cached grade rows, each {ID, KHID, F_Name} with defaults "-1", "-1" and "". Null or empty
     * means the next tap requests the list again.
     */
    private List<String[]> pifaManGrades;
    /**
     * Status of the last grade-list request: the server's MessageID, -1 for a missing field or an
     * empty list, -2 for an exception. It is written in the network callback and read in the
     * posted Runnable; only 1 opens the dialog.
     */
    private int messageID=-1;
    /**
     * Toasted when messageID is not 1; the initial text is also the fallback when the server sends
     * no MessageStr.
     */
    private String messageStr="获取等级列表签失败，请重试！";
    /**
     * Its login ID is put into every add request.
     */
    private LoginUserInfo loginUserInfo;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.add_pifa_man_layout);
        // The @BindView fields are null until this call, so no view may be touched before it.
        ButterKnife.bind(this);
        //将当前时间的字符串赋予pifaMANNo
        pifaManNo= GetCurrentTime.getCurrentTime();
        //客户编码采用pifaMANNo字符串中的年月日时分秒
        pifa_man_no.setText(pifaManNo.substring(2,12));
        loginUserInfo= HomePackageHandler.loginUserInfo;
        //区分钻淘1.0
        if (MyConfig.loginVersion==1){//钻淘
            //显示选择批发等级组件,折扣设置组件不显示
            zk_layout.setVisibility(View.GONE);
            grade_layout.setVisibility(View.VISIBLE);
        }else{//乐百度钻乐百度2.0
            //不要显示选择批发等级组件,显示折扣设置组件
            zk_layout.setVisibility(View.VISIBLE);
            grade_layout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.save_button, R.id.back_button,R.id.pifa_man_grade})
    @Override
    public void onClick(View v) {
        // Checks run in the order number, name, then grade (version 1 only), and each failure
        // returns after a toast. Passing them only opens the confirmation; the request is sent
        // from onTipsDialogClick.
        if (v.getId()==save_button.getId()){
            //判断批发商名称和编号是否设置
            if (pifa_man_no.getText().toString().length()==0){
                ToastUtil.getToastUtil().showToast(AddPifaManActivity.this,"请输入批发商编号");
                return;
            }
            if (pifa_man_name.getText().toString().length()==0){
                ToastUtil.getToastUtil().showToast(AddPifaManActivity.this,"请输入批发商名称");
                return;
            }
            if (MyConfig.loginVersion==1&&choicePifaManGrade==null){
                ToastUtil.getToastUtil().showToast(AddPifaManActivity.this,"请选择批发商等级");
                return;
            }
            // save_button's id is passed as the dialog id so onTipsDialogClick can tell that this
            // confirmation produced the click.
            new TipsDialog(AddPifaManActivity.this,save_button.getId(),"确认添加批发商","确认添加批发商？").
                    setButtonText(true,"取消操作","确认添加").setMyDialogClickListener(this).show();
        }else if (v.getId()==back_button.getId()){
            finish();
        }else if (v.getId()==pifa_man_grade.getId()){
            MyLog.e(MyLog.isDebug()?"pifa_man_grade":"");
            //访问接口，获取批发等级列表
            //只要pifaManGrade集合为空，那么就请求批发商等级列表数据
            if (pifaManGrades==null||pifaManGrades.size()==0){
                // An anonymous listener keeps the grade reply away from this activity's own
                // onResponse, which handles only the add reply.
                NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.e(MyLog.isDebug()?response:"");
                        JSONDU jsondu;
                        JSONArray jsonArray;
                        try {
                            // The status sits inside "result", so that inner string is parsed
                            // again before MessageID, MessageStr and ResultData are read.
                            jsondu=JSONDU.getInstance(JSONDU.getInstance(response).getJSONStr("result",""));
                            messageID=jsondu.getJSONInt("MessageID",-1);
                            if (messageID==1){//接口请求成功后,解析JSON
                                jsonArray=new JSONArray(jsondu.getJSONStr("ResultData",""));
                                if (jsonArray.length()>0){//等级列表不为空，收集等级数据
                                    // The list is created only when rows exist, so an empty reply
                                    // leaves pifaManGrades null and the next tap asks the server
                                    // again.
                                    pifaManGrades=new ArrayList<String[]>();
                                    JSONDU jsondu1;
                                    for (int i=0;i<jsonArray.length();i++){
                                        jsondu1=JSONDU.getInstance(jsonArray.getString(i));
                                        pifaManGrades.add(new String[]{jsondu1.getJSONStr("ID","-1"),jsondu1.getJSONStr("KHID","-1"),jsondu1.getJSONStr("F_Name","")});
                                    }
                                }else{//等级列表为空
                                    messageID=-1;
                                    messageStr="等级列表为空，请重试！";
                                }
                            }else{//接口请求失败
                                messageStr=jsondu.getJSONStr("MessageStr","获取等级列表签失败，请重试！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // -2 marks a parsing failure, and the exception text becomes the
                            // toast.
                            messageID=-2;//发生异常
                            messageStr=e.getMessage();
                        }
                        //切换到主线程更新界面
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                if (messageID==1){//服务器返回的数据有效
                                   showPifaList();
                                }else{//服务器返回的数据无效
                                    ToastUtil.show(""+messageStr);
                                }
                            }
                        });
                    }
                },MyUrl.SERVER_URL).request(getGradeReqJson());
            }else{
                // A cached list opens the dialog without a network call.
                showPifaList();
            }
        }
    }

    /**
     * 创建获取批发商等级的JSON数据
     * @return
     */
    private String getGradeReqJson(){
        // Produces {"params":{LikeEqual:0, LikeEqualValue:"", OrdType:0, khtype:""},
        // "version":"1.1", "method":"SVR_Cloud.Cloud_KHLevel_Query"} as a string.
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            jsonObject1.put("LikeEqual",0);
            jsonObject1.put("LikeEqualValue","");
            jsonObject1.put("OrdType",0);
            jsonObject1.put("khtype","");
            jsonObject.put("params",jsonObject1);
            jsonObject.put("version","1.1");
            jsonObject.put("method","SVR_Cloud.Cloud_KHLevel_Query");
            MyLog.e(MyLog.isDebug()?"getGradeReqJson:"+jsonObject.toString():"");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 弹出对话框选择批发商等级
     */
    private void showPifaList(){
        // The callback stores gradeStr whole as choicePifaManGrade, shows index 2 (F_Name) and
        // later sends index 0 (ID) as LevelID, following the row layout built in onClick.
        new ListDialog(this,-1,"请选择批发商等级", pifaManGrades).setOnListClickListener(new ListDialog.OnListClickListener() {
            @Override
            public void onItemClick(int position, String... gradeStr) {
                pifa_man_grade.setText(gradeStr[2]);
                choicePifaManGrade=gradeStr;
            }
        }).show();
    }

    @Override
    public void onTipsDialogClick(int dialogID, int buttonID) {
        // buttonID 1 is taken as the confirm button; any other button or dialog id does nothing.
        if (dialogID==save_button.getId()&&buttonID==1){//添加批发商
            // The progress toast stays up until run() hides it after the reply.
            MyConfig.showProgressToast(AddPifaManActivity.this,"正处理数据，请稍候");
            addPifaManReqBean=new AddPifaManReqBean();
            addPifaManReqBean.setaOprUserID(loginUserInfo.getLoginID());//登录用户ID
            addPifaManReqBean.setGroupName(pifa_man_name.getText().toString());//批发商名称
            addPifaManReqBean.setKHCode(pifa_man_no.getText().toString());//批发商编码
            addPifaManReqBean.setAgio(""+pifa_man_zk.getText().toString());//批发商商品销售折扣
            addPifaManReqBean.setLinkMan(""+link_man_name.getText().toString());//批发商联系人
            addPifaManReqBean.setMphone(""+link_phone.getText().toString());//联系人电话
            addPifaManReqBean.setAddr(""+link_address.getText().toString());//联系人办公地址
            addPifaManReqBean.setReMark(""+note.getText().toString());//批发商备注
            // LevelID is empty when no grade was chosen, which can only happen when loginVersion
            // is not 1 because onClick blocks it otherwise.
            addPifaManReqBean.setLevelID(choicePifaManGrade!=null&&
                    choicePifaManGrade.length>0?choicePifaManGrade[0]:"");//批发商等级，区分钻淘版本
            // This activity is passed as the listener, so the reply arrives in onResponse below.
            NetRequest.getInstance(AddPifaManActivity.this,MyUrl.SERVER_URL).request(addPifaManReqBean.getAddPifaManReqJson());
        }
    }

    @Override
    public void onResponse(String result) {
        MyLog.e("result:"+result);
        //解析JSON
        JSONObject jsonObject;
        addPifaManRespBean=new AddPifaManRespBean();
        try {
            // A missing "result", "MessageID" or "MessageStr" throws JSONException and ends as
            // MessgeID -2 with the exception text.
            jsonObject=new JSONObject(result).getJSONObject("result");
            // Both branches store the server's ID and message; only 1 counts as success in run().
            if (jsonObject.getInt("MessageID")==1){//添加批发商返回值有效
                addPifaManRespBean.setMessgeID(1);
                addPifaManRespBean.setMessgeStr(jsonObject.getString("MessageStr"));
            }else{//添加批发商返回值无效
                addPifaManRespBean.setMessgeID(jsonObject.getInt("MessageID"));
                addPifaManRespBean.setMessgeStr(jsonObject.getString("MessageStr"));
            }
        } catch (JSONException e) {
            addPifaManRespBean.setMessgeID(-2);
            addPifaManRespBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
        }
        //更新界面
        runOnUiThread(AddPifaManActivity.this);
    }


    @Override
    public void run() {
        // The progress toast is hidden whatever the outcome, then the server or error message is
        // toasted.
        MyConfig.hideProgressToast();
        ToastUtil.getToastUtil().showToast(AddPifaManActivity.this,addPifaManRespBean.getMessgeStr());
        // For any other MessgeID the form stays open with its values for another try.
        if (addPifaManRespBean.getMessgeID()==1){//添加成功时，退出添加批发商界面
            finish();
        }
    }
}
