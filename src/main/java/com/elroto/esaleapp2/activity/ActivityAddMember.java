/*
 * Shows a form for creating a member and sends it to the server. On create it requests the level
 * list; the response is handled off the UI thread and fills a list plus an index-keyed map that
 * the level picker reads later. The sex, level and birth-date fields open pickers on focus or
 * click, and those pickers write the shown text and store sexID, levelID and birthStr. Save builds
 * a Cloud_VIP_ADD request from the field text and those stored values. On MessageID "1" it toasts
 * the server message and closes; other MessageIDs, JSON errors and request failures show a failure
 * dialog on the UI thread.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.AddMemberLevel_ResultData_Info;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import com.elroto.esaleapp2.home.HomePackageHandler;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.TipsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增会员
 */

public class ActivityAddMember extends BaseActivity implements View.OnClickListener {
    private ImageView Add_Back;
    private TextView Add_Save;
    private EditText HuiYuanBianHao, HuiYuanMingCheng;
    private EditText HuiYuanXingBie;
    private EditText HuiYuanJiBie, ChuShengNianYue;
    private EditText ShouJiDianHua, DiZhi, BeiZhu;
    private CustomPopupWindow AddMemberWindow;
    private TextView AddMember_Cancle, AddMember_Enter;

    /**
     * Set only by the sex and level pickers, so both stay null until the user picks an option.
     */
    String sexID, levelID;
    LoginUserInfo loginUserInfo;
    /**
     * Levels in server order, appended by the level response loop; the map below holds the same
     * objects keyed by array index 0..n-1.
     */
    List<AddMemberLevel_ResultData_Info> addMemberLevel_resultData_infoList = new ArrayList<>();
    /**
     * ID and DJ_Name are scratch values reused on each loop pass; birthStr holds the picked date
     * exactly as it is shown in the field.
     */
    String ID, DJ_Name, HuiYuanJiBieStr, birthStr;
    AddMemberLevel_ResultData_Info CurrentAddMemberLevelResultData_info;
    HashMap<Integer, AddMemberLevel_ResultData_Info> Level_hashMap = new HashMap<>();

    /**
     * Filled each time the date picker opens, only to preselect today; month is stored 1-based.
     */
    Calendar calendar;
    int year, month, day;

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        initView();
        initListener();
        loginUserInfo = HomePackageHandler.loginUserInfo;
        AddMemberLevelPostRequestOkHttp();
        HuiYuanBianHao.requestFocus();
        // A picker field opens its picker as soon as it gains focus, after the soft keyboard is
        // hidden. A later tap on the field while it still has focus arrives through onClick
        // instead.
        HuiYuanXingBie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DjDelKeyBoard();
                    LongDelKeyboard();
                    SexPicker();
                }
            }
        });

        ChuShengNianYue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DjDelKeyBoard();
                    LongDelKeyboard();
                    onYearMonthDayPicker();
                }
            }
        });
        HuiYuanJiBie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DjDelKeyBoard();
                    LongDelKeyboard();
                    LevelPicker();
                }
            }
        });
    }

    /**
     * Fetched lazily on first use and shared by both keyboard-hiding methods.
     */
    private InputMethodManager imm;

    //点击EditText屏蔽弹出的键盘
    public void DjDelKeyBoard() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    //长按EditText屏蔽弹出的键盘
    public void LongDelKeyboard() {
        ChuShengNianYue.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 隐藏键盘
                return true;
            }
        });
    }

    private void initView() {
        Add_Back = findViewById(R.id.Add_IMG_Back);
        Add_Save = findViewById(R.id.Add_Save);
        HuiYuanBianHao = findViewById(R.id.ET_HuiYuanBianHao);
        HuiYuanMingCheng = findViewById(R.id.ET_HuiYuanMingCheng);
        HuiYuanXingBie = findViewById(R.id.ET_HuiYuanXingBie);
        HuiYuanJiBie = findViewById(R.id.ET_HuiYuanJiBie);
        ChuShengNianYue = findViewById(R.id.ET_ChuShengNianYue);
        ShouJiDianHua = findViewById(R.id.ET_ShouJiDianHua);
        DiZhi = findViewById(R.id.ET_DiZhi);
        BeiZhu = findViewById(R.id.ET_BeiZhu);
    }

    private void initListener() {
        Add_Back.setOnClickListener(this);
        Add_Save.setOnClickListener(this);
        HuiYuanBianHao.setOnClickListener(this);
        HuiYuanMingCheng.setOnClickListener(this);
        HuiYuanXingBie.setOnClickListener(this);
        HuiYuanJiBie.setOnClickListener(this);
        ChuShengNianYue.setOnClickListener(this);
        ShouJiDianHua.setOnClickListener(this);
        DiZhi.setOnClickListener(this);
        BeiZhu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Add_IMG_Back:
                Log.e("返回上一页", "onClick: ");
                ActivityAddMember.this.finish();
                break;
            // Field text, sexID, levelID and birthStr are read when the request is built. Under
            // org.json's put rules, a value that is still null leaves its key out of the JSON.
            case R.id.Add_Save:
                Log.e("保存", "onClick: ");
                AddMemberPostRequestOkHttp();
                break;
            case R.id.ET_HuiYuanBianHao:
                Log.e("会员编号", "onClick: ");
                break;
            case R.id.ET_HuiYuanMingCheng:
                Log.e("会员名称", "onClick: ");
                break;
            case R.id.ET_HuiYuanXingBie:
                Log.e("会员性别", "onClick: ");
                // sexID is mapped when an option is picked inside SexPicker.
                SexPicker();
                if (HuiYuanXingBie.getText().equals("男")) {
                    sexID = "0";
                    Log.e("性别对应的编号", "onClick: " + sexID);
                }
                if (HuiYuanXingBie.getText().equals("女")) {
                    sexID = "1";
                    Log.e("性别对应的编号", "onClick: " + sexID);

                }
                if (HuiYuanXingBie.getText().equals("未知")) {
                    sexID = "2";
                    Log.e("性别对应的编号", "onClick: " + sexID);
                }
                break;
            case R.id.ET_HuiYuanJiBie:
                Log.e("会员级别", "onClick: ");
                LevelPicker();
                break;
            // Same steps as the focus path: hide the keyboard, then open the date picker.
            case R.id.ET_ChuShengNianYue:
                Log.e("出生年月", "onClick: ");
                DjDelKeyBoard();
                LongDelKeyboard();
                onYearMonthDayPicker();
                break;
            case R.id.ET_ShouJiDianHua:
                Log.e("手机电话", "onClick: ");
                break;
            case R.id.ET_DiZhi:
                Log.e("地址", "onClick: ");
                break;
            case R.id.ET_BeiZhu:
                Log.e("备注", "onClick: ");
                break;
        }
    }

    /**
     * 新增会员等级接口
     */
    private String AddMemberLevelPostJson() {
        JSONObject main = new JSONObject();
        try {
            main.put("method", "SVR_Cloud.Cloud_VIPLevel_Query");
            JSONObject params = new JSONObject();
            {
                params.put("LikeEqual", "-1");
                params.put("LikeEqualValue", "");
                params.put("OrdType", "0");
            }
            main.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        if (MyLog.isDebug()) {
            MyLog.e("新增会员post提交的json数据:" + main.toString());
        }
        return main.toString();
    }

    /**
     * 新增会员等级接口的网络请求
     */
    private void AddMemberLevelPostRequestOkHttp() {
        String json = AddMemberLevelPostJson();
        String JSONURL = SystemPreferences.getString(MyConfig.URL);
        HttpUtil.PostRequest(JSONURL, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("获取新增会员等级失败", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in str.
                String str = response.body().string();
                if (MyLog.isDebug()) {
                    MyLog.e("获取新增会员等级成功信息,响应成功返回结果: " + str);
                }
                JSONObject jsonObject;
                try {
                    // Expects a top-level "result" object with MessageID. A missing key throws
                    // JSONException, which is only printed.
                    jsonObject = new JSONObject(str).getJSONObject("result");
                    String messageId = jsonObject.getString("MessageID");
                    if ("1".equals(messageId)) {//返回的信息成功
                        String ResultData = jsonObject.getString("ResultData");
                        // Encodes with the platform default charset and decodes as UTF-8, which
                        // leaves the text unchanged when the default is UTF-8.
                        String resultDataStr = new String(ResultData.getBytes(), "UTF-8");
                        if (MyLog.isDebug()) {
                            MyLog.e("新增会员成功ResultDataUTF8,onResponse: " + resultDataStr);
                        }
                        // Each element must carry ID and DJ_Name. A missing key throws and stops
                        // the loop, and the entries already added are kept.
                        JSONArray jsonArray = new JSONArray(resultDataStr);//JsonArray类对象
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obt = jsonArray.getJSONObject(i);
                            ID = obt.getString("ID");
                            DJ_Name = obt.getString("DJ_Name");
                            CurrentAddMemberLevelResultData_info = new AddMemberLevel_ResultData_Info();
                            CurrentAddMemberLevelResultData_info.setID(ID);
                            CurrentAddMemberLevelResultData_info.setDJ_Name(DJ_Name);
                            addMemberLevel_resultData_infoList.add(CurrentAddMemberLevelResultData_info);
                            // The element just appended sits at index i. For example, with 3
                            // levels at i=2 the list has 3 entries and 2 < 3, so key 2 maps to the
                            // third level.
                            if (addMemberLevel_resultData_infoList != null && addMemberLevel_resultData_infoList.size() > 0 && addMemberLevel_resultData_infoList.size() - 1 < jsonArray.length()) {
                                Level_hashMap.put(i, addMemberLevel_resultData_infoList.get(i));
                            }
                        }
                    } else if ("-1".equals(messageId)) {
                        String messageStr = jsonObject.getString("MessageStr");
                        final String MessageStrUTF8 = new String(messageStr.getBytes(), "UTF-8");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //提示弹窗信息
                                Toast.makeText(ActivityAddMember.this, MessageStrUTF8, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存新增会员接口
     */
    private String AddMemberPostJson() {
        JSONObject main = new JSONObject();
        try {
            main.put("method", "SVR_Cloud.Cloud_VIP_ADD");
            JSONObject params = new JSONObject();
            {
                params.put("aOprUserID", loginUserInfo.getLoginID());
                JSONObject aMember = new JSONObject();
                {
                    aMember.put("GT_ModifyEmp", "");
                    aMember.put("GT_CreateDate", "");
                    aMember.put("GT_CreateEmp", "");
                    aMember.put("GT_ModifyDate", "");
                    aMember.put("ID", "1");
                    aMember.put("GT_Level", levelID);
                    aMember.put("GT_LastConsumeDate", "");
                    aMember.put("GT_GuestNo", HuiYuanBianHao.getText().toString());
                    aMember.put("GT_Score", "0");
                    aMember.put("GT_Name", HuiYuanMingCheng.getText().toString());
                    aMember.put("GT_Life", "");
                    aMember.put("GT_TJID", -1);
                    aMember.put("GT_Birthday", birthStr);
                    aMember.put("GT_Handset", ShouJiDianHua.getText().toString());
                    aMember.put("GT_Sex", sexID);
                    aMember.put("GT_Address", DiZhi.getText().toString());
                    aMember.put("GT_BirthRL", "0");
                    // The creating warehouse comes from the logged-in user's getLoginCK().
                    aMember.put("GT_CreateCangku", loginUserInfo.getLoginCK().getWarehouseID());
                    aMember.put("GT_Note", BeiZhu.getText().toString());
                }
                params.put("aMember", aMember);
            }
            main.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        if (MyLog.isDebug()) {
            MyLog.e("新增会员接口post提交的json数据:" + main.toString());
        }
        return main.toString();
    }

    /**
     * Posts the dialog to the UI thread, so the OkHttp callbacks can call it. A null msg is shown
     * as the text "null" through string concatenation.
     */
    private void showFaildSave(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new TipsDialog(ActivityAddMember.this, "新增会员失败", "新增会员失败：" + msg).show();
            }
        });
    }

    /**
     * 保存新增会员接口网络请求
     */
    private void AddMemberPostRequestOkHttp() {
        // If JSON building failed, json is null here and is still passed to HttpUtil.
        String json = AddMemberPostJson();
        String JSONURL = SystemPreferences.getString(MyConfig.URL);
        HttpUtil.PostRequest(JSONURL, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("新增会员响应失败", "onFailure: ");
                // Shows the IOException message in the failure dialog.
                showFaildSave(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                final String info = MyLog.isDebug() ? "新增会员响应成功:" + result : "";
                MyLog.e(info);
                JSONObject jsonObject;
                try {
                    // A missing result, MessageID or MessageStr throws and is reported through the
                    // catch below.
                    jsonObject = new JSONObject(result).getJSONObject("result");
                    String Result = jsonObject.getString("MessageID");
                    Log.e("MessageID", "onResponse: " + Result);
                    final String info1 = MyLog.isDebug() ? "新增会员响应成功1:" + Result : "";
                    MyLog.e(info1);
                    if ("1".equals(Result)) {//返回的信息成功
                        String MessageStr = jsonObject.getString("MessageStr");
                        final String MessageStrUTF8 = new String(MessageStr.getBytes(), "UTF-8");
                        // The toast and finish run together on the UI thread, so the screen closes
                        // only after the success message is queued.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //提示弹窗信息
                                Toast.makeText(ActivityAddMember.this, MessageStrUTF8, Toast.LENGTH_LONG).show();
                                String info2 = MyLog.isDebug() ? "新增会员成功:" + MessageStrUTF8 : "";
                                MyLog.e(info2);
                                finish();
                            }
                        });

                    } else {
                        String MessageStr = jsonObject.getString("MessageStr");
                        String MessageStrUTF8 = new String(MessageStr.getBytes(), "UTF-8");
                        final String info3 = MyLog.isDebug() ? "MessageStrUTF8:" + MessageStrUTF8 : "";
                        MyLog.e(info3);
                        showFaildSave(MessageStrUTF8);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    final String info4 = MyLog.isDebug() ? "新增会员失败1:" + e.getMessage() : "";
                    MyLog.e(info4);
                    showFaildSave(e.getMessage());
                }
            }
        });
    }

    /**
     * 年月日选择
     */
    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        picker.setRangeStart(1950, 1, 1);//开始时间
        picker.setRangeEnd(2050, 1, 11);//结束时间
        picker.setSelectedItem(year, month, day);//设置默认选中的时间
        picker.setCycleDisable(false);//不禁用循环
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the strings the picker passes: "1990", "5", "7" becomes "1990-5-7".
                ChuShengNianYue.setText(year + "-" + month + "-" + day);
                birthStr = ChuShengNianYue.getText().toString();
                Log.e("===", "onDatePicked: " + birthStr);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {

            }

            @Override
            public void onMonthWheeled(int index, String month) {

            }

            @Override
            public void onDayWheeled(int index, String day) {

            }
        });
        picker.show();
    }

    /**
     * 会员等级选择
     */
    public void LevelPicker() {
        if (Level_hashMap != null) {
            String[] arr = new String[Level_hashMap.size()];
            for (int i = 0; i < Level_hashMap.size(); i++) {
                arr[i] = Level_hashMap.get(i).getDJ_Name();
            }
            Log.e("=====arr", Level_hashMap.size() + "");
            OptionPicker picker = new OptionPicker(this, arr);
            picker.setTopPadding(2);//线距离顶部的间距padding
            picker.setOffset(2);//偏移量
            picker.setCycleDisable(true);//禁用循环
            picker.setLineVisible(true);//设置隐藏线是否可见
            picker.setShadowVisible(true);//设置阴影是否可见
            picker.setTextSize(20);
            picker.setLineConfig(null);
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    Log.e("=====", "onOptionPicked: index=" + index + ", item=" + item);//返回的是当前选择的位置和item的内容
                    HuiYuanJiBie.setText(item);
                    HuiYuanJiBieStr = HuiYuanJiBie.getText().toString();
                    Log.e("0000", "onOptionPicked: " + HuiYuanJiBieStr);

                    // Looks up levelID by display name. The loop does not break, so if two levels
                    // share a name, the one with the higher index wins.
                    for (int i = 0; i < Level_hashMap.size(); i++) {
                        if (Level_hashMap.get(i).getDJ_Name().equals(item)) {
                            levelID = Level_hashMap.get(i).getID();
                            Log.e("====", "onOptionPicked: " + levelID);

                        }
                    }
                }
            });
            picker.show();
        }
    }

    /**
     * 会员性别选择
     */
    public void SexPicker() {
        String[] sexArr = new String[]{"男", "女", "未知"};
        OptionPicker picker = new OptionPicker(this, sexArr);
        picker.setOffset(2);//偏移量
        picker.setCycleDisable(true);//禁用循环
        picker.setLineVisible(true);//设置隐藏线是否可见
        picker.setShadowVisible(true);//设置阴影是否可见
        picker.setTextSize(20);
        picker.setLineConfig(null);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                Log.e("=====", "onOptionPicked: index=" + index + ", item=" + item);//返回的是当前选择的位置和item的内容
                HuiYuanXingBie.setText(item);

                if (item.equals("男")) {
                    sexID = "0";
                    Log.e("sexID", "onOptionPicked: " + sexID);
                }
                if (item.equals("女")) {
                    sexID = "1";
                    Log.e("sexID", "onOptionPicked: " + sexID);
                }
                if (item.equals("未知")) {
                    sexID = "2";
                    Log.e("sexID", "onOptionPicked: " + sexID);
                }
            }
        });
        picker.show();
    }
}
