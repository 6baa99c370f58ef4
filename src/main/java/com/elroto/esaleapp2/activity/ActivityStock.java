/*
 * Shows other-stock figures for one goods item as a scrollable table. startAction puts the bean
 * into an application-wide map and opens the screen; onBCreate reads it back, fills two header
 * labels and calls initData. initData posts the JSON built by getJSON to the configured URL. On
 * success, the OkHttp callback turns the "result" array into strings and passes them to setData on
 * the UI thread, which splits each string on semicolons into column titles and rows. A network
 * failure shows a toast.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.GoodsInfoBean;
import com.elroto.esaleapp2.custom.DefaultTitleLayout;
import com.elroto.esaleapp2.custom.HorizontalFixListViewUtils.HorizontalFixListView;
import com.elroto.esaleapp2.custom.HorizontalFixListViewUtils.ScrollBaseActivity;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStock extends ScrollBaseActivity {

    @BindView(R.id.title)
    DefaultTitleLayout title;
    @BindView(R.id.tvKuanHao)
    TextView tvKuanHao;
    @BindView(R.id.tvShangPingName)
    TextView tvShangPingName;
    @BindView(R.id.act_option_hy_htflistview)
    HorizontalFixListView actOptionHyHtflistview;
    private GoodsInfoBean goodsInfoBean;
    private LoginUserInfo loginUserInfo;

    /**
     * The bean is not put in the Intent; it is stored under the same key that onBCreate reads, so
     * both strings must stay equal.
     */
    public static void startAction(Context context,GoodsInfoBean bean){
        Intent intent = new Intent(context,ActivityStock.class);
        MyApplication.getInstance().setData("GoodsInfoBeanStartAction",bean);
        context.startActivity(intent);
    }
    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        ButterKnife.bind(this);
        // getJSON calls getLoginID on this object, so the static field must already be set when
        // the screen opens.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        // If startAction was not used in this process (e.g. the system killed it and now recreates
        // the screen), this lookup finds nothing and the screen closes.
        goodsInfoBean = (GoodsInfoBean) MyApplication.getInstance().getmHashMap().get("GoodsInfoBeanStartAction");
        if (goodsInfoBean == null) {
            finish();
            return;
        }
        title.setTitle("其他库存");
        //kuanId
        String kuanID = goodsInfoBean.getKuanID();
        String goodName = goodsInfoBean.getGoodName();
        // With kuan name "A1" and kuan ID "42", the label reads 款号：A1（42）.
        tvKuanHao.setText("款号：" + goodsInfoBean.getKuanName() + "（" + kuanID + "）");
        tvShangPingName.setText("商品名称：" + goodName);
        // This must come after goodsInfoBean and loginUserInfo are assigned, because getJSON reads
        // both while building the request body.
        initData();
    }

    // 为了APP对系统/设置的字号不敏感
    @Override
    public Resources getResources() {
        // Runs on every lookup, so each call applies a fresh default Configuration, with a font
        // scale of 1.0, to the returned Resources.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    private void initData() {
        HttpUtil.PostRequest(SystemPreferences.getString(MyConfig.URL),getJSON(), new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure on a background thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityStock.this, getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string().toString();
                if (MyLog.isDebug()){
                    MyLog.e("otherStockResp:"+resp);
                }

                try {
                    String resStr = new String(resp.getBytes(), "UTF-8");
                    JSONObject object = new JSONObject(resStr);
                    // If "result" is missing or JSON null, nothing is shown and no toast appears.
                    if(!object.isNull("result")){
                        final JSONArray jsonArray = object.getJSONArray("result");
                        // Gson reads each array element as a String, so rows must arrive as whole
                        // strings, not nested objects.
                        final ArrayList<String> resultList = new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<String>>() {
                                }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setData(resultList);
                            }
                        });

                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, which leaves the table empty.
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData(ArrayList<String> resultList){
        // An empty or null list leaves the table unset.
        if (resultList==null || resultList.size()==0)return;
        // 顶部标题
        String[] titles = resultList.get(0).split(";");


        ArrayList<String[]> mDatasArrs = new ArrayList<String[]>();

        for (int i = 1; i < resultList.size(); i++) {
            // Each later string is one row; "A;S;3" gives {"A","S","3"}. split drops trailing
            // empty fields, so "A;S;" gives only two cells.
            mDatasArrs.add(resultList.get(i).split(";"));
        }
        actOptionHyHtflistview.setTitles(titles);
        // mHScrollViews is the list inherited from ScrollBaseActivity; the table's own scroll view
        // is added to it just after.
        actOptionHyHtflistview.setListViewData(mHScrollViews, mDatasArrs, Integer.parseInt("0"));
        actOptionHyHtflistview.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mHScrollViews.add(actOptionHyHtflistview.getCHScrollView());
        actOptionHyHtflistview.getAdapter();

    }


    private String getJSON(){
        JSONObject obj = null;
        JSONObject params = null;

        try {
            obj = new JSONObject();
            params = new JSONObject();

            params.put("LoginID", loginUserInfo.getLoginID());//LoginID
            // Entry mode 0 sends the goods id as Syscode; any other mode sends "K" plus the kuan
            // ID, e.g. "K42".
            if(goodsInfoBean.getEntryMode()==0){
                params.put("Syscode", goodsInfoBean.getGoodid());
            }else{
                params.put("Syscode","K"+goodsInfoBean.getKuanID() );
            }
            // The body has the form {"version","method","params"}, with LoginID and Syscode inside
            // params.
            obj.put("version", "1.1");
            obj.put("method", "SVR_Cloud.Cloud_KuanFB");
            obj.put("params", params);

            String str = "";
            if (MyLog.isDebug()){
                str = "otherStockReq:"+obj.toString();
            }

            MyLog.e(str);

            return  obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is reached only when a put throws JSONException.
        return null;
    }
}
