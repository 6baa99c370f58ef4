/*
 * Shows a full-screen bottom sheet where the user narrows a commodity query by category, brand or
 * season, picking from three tabs over a four-column grid. onCreate builds all three JSON request
 * bodies at once and sends the category one. Each tab click highlights its tab, sends its request
 * and sets currentClassMode; onResponse parses the reply into fistClassBeans and posts a Handler
 * message so the grid redraws. Category items with children open in place, and the back button
 * uses saved level snapshots. A final pick writes its filter into the shared
 * CommodityPagerRequestBean, passes it to OnChoiceClassResultListener and dismisses, so that bean
 * must be set before the user taps anything.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllClassButtomDialog extends BottomSheetDialog implements ButtomDialogInterface, View.OnClickListener, NetRequest.OnNetResponseListener {
    @BindView(R.id.one_tips)
    TextView oneTips;
    @BindView(R.id.one_tips_line)
    TextView oneTipsLine;
    @BindView(R.id.one_tips_layout)
    RelativeLayout oneTipsLayout;
    @BindView(R.id.two_tips)
    TextView twoTips;
    @BindView(R.id.two_tips_line)
    TextView twoTipsLine;
    @BindView(R.id.two_tips_layout)
    RelativeLayout twoTipsLayout;
    @BindView(R.id.three_tips)
    TextView threeTips;
    @BindView(R.id.three_tips_line)
    TextView threeTipsLine;
    @BindView(R.id.three_tips_layout)
    RelativeLayout threeTipsLayout;
    @BindView(R.id.choice_list)
    RecyclerView choiceList;
    @BindView(R.id.reset_button)
    TextView resetButton;

    private View view1;
    private BottomSheetBehavior bottomSheetBehavior;
    private MyBottomSheetCallback myBottomSheetCallback;
    private OnChoiceClassResultListener onChoiceClassResultListener;
    private Context context;
    private GridLayoutManager gm;
    private ClassAdapter ca;

    private ClassHandler classHandler;
    private CommodityPagerRequestBean commodityPagerRequestBean;
    /**
     * The list the grid currently shows. It is only ever replaced as a whole, by a server reply, a
     * drill-down, back or reset, and is never edited in place.
     */
    private List<FistClassBean> fistClassBeans;
    /**
     * Prebuilt request bodies indexed by tab: 0 for category, 1 for brand, 2 for season, matching
     * requestData(pos).
     */
    private String[] requstJsonArray;
    @BindView(R.id.parent_name)
    TextView parentNameView;
    private String parentName;
    private String parentID;
    @BindView(R.id.back_button)
    TextView backButton;
    /**
     * Name and ID of the category opened at each level, indexed by that item's level, so five
     * slots cover levels 0 to 4. The back button reads the parent level's entry from these arrays.
     */
    private String[] mainClassNameArray = new String[5];
    private String[] mainClassIDArray = new String[5];
    /**
     * Gets the current list on every drill-down and is never shortened. Reset reads it only to
     * learn whether the view has ever left the server's list.
     */
    private List<List<FistClassBean>> lists = new ArrayList<>();
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    /**
     * Per-tab visibility flags from the varargs constructor; index 0, 1 and 2 map to the category,
     * brand and season tabs.
     */
    private boolean[] booleans;
    //刚开始为0
    private int currentClassMode = 0;

    public AllClassButtomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected AllClassButtomDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor stores the context and creates the sheet callback that onCreate and
     * the adapter use.
     */
    public AllClassButtomDialog(@NonNull Context context, boolean... bs) {
        super(context);
        this.context = context;
        booleans = bs;
        myBottomSheetCallback = new MyBottomSheetCallback();
    }

    public OnChoiceClassResultListener getOnChoiceClassResultListener() {
        return onChoiceClassResultListener;
    }

    public void setOnChoiceClassResultListener(OnChoiceClassResultListener onChoiceClassResultListener) {
        this.onChoiceClassResultListener = onChoiceClassResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_classs_layout);
        ButterKnife.bind(this);
        oneTipsLayout.setOnClickListener(this);
        twoTipsLayout.setOnClickListener(this);
        threeTipsLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        parentNameView.setOnClickListener(this);

        // A false flag hides its tab entirely, leaving that filter kind unreachable; with no flag
        // array every tab stays visible.
        if (booleans !=null){
              if (!booleans[0]) {
                  oneTipsLayout.setVisibility(View.GONE);
              }

              if (!booleans[1]) {
                  twoTipsLayout.setVisibility(View.GONE);

              }
              if (!booleans[2]) {

                  threeTipsLayout.setVisibility(View.GONE);
              }
        }

        Window window = getWindow();
        // Stretch the dialog window to full width and height instead of the default sheet size.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A no-argument Handler binds to the looper of the thread running onCreate, so
        // ClassHandler always redraws the grid on the UI thread whichever thread delivers
        // onResponse.
        classHandler = new ClassHandler();
        requstJsonArray = getRequstJsonStr();
        // Load the category list straight away, because currentClassMode starts at 0; the dialog
        // registers itself as the response listener.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(requstJsonArray[0]);
        // The support library wraps the content in a view with id design_bottom_sheet; its
        // behavior is fetched so that hiding the sheet can be caught.
        view1 = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(view1);
        bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);

        // Four items per row.
        gm = new GridLayoutManager(context, 4);
        ca = new ClassAdapter();
        choiceList.setLayoutManager(gm);
        choiceList.setAdapter(ca);

    }

    /**
     * Marks tab pos as selected with the blue colour and its underline, greys the other two, then
     * sends that tab's request. A pos outside 0 to 2 changes no styling and fails on the array
     * index.
     */
    private void requestData(int pos) {
        if (pos == 0) {
            oneTips.setTextColor(context.getResources().getColor(R.color.taget_background_blue));
            oneTipsLine.setVisibility(View.VISIBLE);
            twoTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            threeTipsLine.setVisibility(View.GONE);

        } else if (pos == 1) {
            oneTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(context.getResources().getColor(R.color.taget_background_blue));
            twoTipsLine.setVisibility(View.VISIBLE);
            threeTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            threeTipsLine.setVisibility(View.GONE);

        } else if (pos == 2) {
            oneTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(context.getResources().getColor(R.color.taget_background_blue));
            threeTipsLine.setVisibility(View.VISIBLE);

        }
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(requstJsonArray[pos]);


    }

    /**
     * Copies of the level-0 and level-1 lists, taken when the user drills down from them, which
     * back restores. tempClassBeans holds the latest server reply and is the list reset returns
     * to.
     */
    private List<FistClassBean> tempFistClassBeans = new ArrayList<>();
    private List<FistClassBean> tempTwoClassBeans = new ArrayList<>();
    private List<FistClassBean> tempClassBeans = new ArrayList<>();

    public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassHolder> {

        @Override
        public ClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.class_item_layout, parent, false);
            return new ClassHolder(v);
        }

        @Override
        public void onBindViewHolder(ClassHolder holder, int position) {
            if (fistClassBeans.size() != 0) {

                // The holder keeps the item's level, ID, name and children so that its own click
                // handler can act without looking up the position again.
                holder.level = fistClassBeans.get(position).getLevel();
                holder.classNameView.setText(fistClassBeans.get(position).getName());
                holder.ID = fistClassBeans.get(position).getId();
                holder.className = fistClassBeans.get(position).getName();
                holder.setChildClassBeans(fistClassBeans.get(position).getFistClassBeans());
            }
        }


        @Override
        public int getItemCount() {
            if (fistClassBeans != null) {
                return fistClassBeans.size();
            } else {
                return 0;
            }
        }

        class ClassHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView classNameView;
            String ID;
            String className;
            int  level;
            List<FistClassBean> childClassBeans;

            public ClassHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                childClassBeans = new ArrayList<>();
                classNameView = itemView.findViewById(R.id.class_name);
            }

            /**
             * Copies the children into a new list, so later changes to the bean's list do not
             * reach the holder; null becomes an empty list, which the click handler treats as a
             * leaf.
             */
            public void setChildClassBeans(List<FistClassBean> childClassBeans) {
                this.childClassBeans = new ArrayList<>();
                if (childClassBeans != null) {
                    this.childClassBeans.addAll(childClassBeans);
                }

            }

            @Override
            public void onClick(View view) {
                // With no listener set, nothing is recorded or opened and the click only closes
                // the dialog.
                if (onChoiceClassResultListener != null) {
                    if (currentClassMode == 0) {
                        // An item with children opens in place rather than being chosen: its name
                        // and ID become the parent, and the header offers all of that category.
                        if (childClassBeans.size() != 0) {
                            backLayout.setVisibility(View.VISIBLE);
                            parentName = className;
                            // For example, opening a level-0 item stores its name at slot 0;
                            // opening one of its level-1 children then stores at slot 1.
                            mainClassNameArray[level] = className;
                            parentID = ID;
                            mainClassIDArray[level]=ID;
                            lists.add(fistClassBeans);
                            // The list being left is saved as a back target according to its
                            // level; only levels 0 and 1 get a snapshot.
                            if (fistClassBeans.get(0).getLevel()==0){
                                tempFistClassBeans = new ArrayList<>(fistClassBeans);
                            }else if (fistClassBeans.get(0).getLevel()==1){
                                tempTwoClassBeans = new ArrayList<>(fistClassBeans);
                            }
                            parentNameView.setText("全部" + className);
                            // The holder's copied children become the grid's list, so the next tap
                            // sees the deeper level.
                            fistClassBeans = childClassBeans;
                            ca.notifyDataSetChanged();
                            // Returning here skips the dismiss at the end, keeping the sheet open
                            // for the next level.
                            return;
                        } else {
                            //第一种类型
                            commodityPagerRequestBean.setLikeEqual("0");
                            // A leaf category: the query filters on exactly this category ID and
                            // name, and the text search, season and extra where clause are
                            // cleared.
                            commodityPagerRequestBean.setLikeEqulVal("");
                            commodityPagerRequestBean.setLBID(ID);
                            commodityPagerRequestBean.setLBName(className);
                            commodityPagerRequestBean.setJijieID("");
                            commodityPagerRequestBean.setaWhereStr("");
                            onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);
                        }
                    } else if (currentClassMode == 1) {
                        //第2种
                        commodityPagerRequestBean.setLikeEqual("0");
                        commodityPagerRequestBean.setLikeEqulVal("");
                        commodityPagerRequestBean.setJijieID("");
                        // Brand filters through a where-clause fragment, with each single quote
                        // doubled; for example, ID O'Neil gives and ghs = 'O''Neil'. The category
                        // fields are left as they were.
                        commodityPagerRequestBean.setaWhereStr("and ghs = '" + String.valueOf(ID).replace("'", "''") + "'");
                        onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);
                    } else if (currentClassMode == 2) {
                        //第3种
                        commodityPagerRequestBean.setLikeEqual("0");
                        commodityPagerRequestBean.setLikeEqulVal("");
                        // Season filters by ID alone, clearing the where clause; the category
                        // fields are left as they were.
                        commodityPagerRequestBean.setJijieID(ID);
                        commodityPagerRequestBean.setaWhereStr("");
                        onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);
                    }
                }
                // Every path that does not drill down ends here, including clicks with no
                // listener.
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        MyLog.e(view.getId() + "");
        if (view.getId() == oneTipsLayout.getId()) {
            //分类情况
            requestData(0);
            // The mode is set after the request is sent, and onResponse reads it to choose how the
            // reply is parsed.
            currentClassMode = 0;
        } else if (view.getId() == twoTipsLayout.getId()) {
            //品牌
            requestData(1);
            currentClassMode = 1;
        } else if (view.getId() == threeTipsLayout.getId()) {

            //季节
            requestData(2);
            currentClassMode = 2;
        } else if (view.getId() == resetButton.getId()) {
            //重置
            {
                // Reset clears every filter field, leaving text matching at LikeEqual 0, and
                // reports the empty filter before closing.
                commodityPagerRequestBean.setJijieID("");
                commodityPagerRequestBean.setLBName("");
                commodityPagerRequestBean.setLBID("");
                commodityPagerRequestBean.setLikeEqual("0");
                commodityPagerRequestBean.setLikeEqulVal("");
                commodityPagerRequestBean.setaWhereStr("");
                // If the user has drilled down at least once, the grid goes back to the last
                // server list so the next opening starts at the top.
                if (lists.size() != 0) {
                    fistClassBeans = tempClassBeans;
                    ca.notifyDataSetChanged();
                }
                if (backLayout.getVisibility() == View.VISIBLE) {
                    backLayout.setVisibility(View.GONE);
                }
                // Without a listener the cleared bean is still kept, and it takes effect only when
                // the caller reads it.
                if (onChoiceClassResultListener != null)
                    onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);

                dismiss();
            }

        } else if (view.getId() == backButton.getId()) {
            //回退
            if (fistClassBeans.get(0).getLevel() -1 == 0) {
                // The shown list is level 1, so its parent is the top list: the header row is
                // hidden and the level-0 snapshot returns.
                if (backLayout.getVisibility() == View.VISIBLE) {
                    backLayout.setVisibility(View.GONE);
                }
                 fistClassBeans = tempFistClassBeans;
                 ca.notifyDataSetChanged();
            } else {
                // For a level-2 list, parentLevel is 0, so the header shows the level-0 category
                // stored on the way down and the grid returns to the level-1 snapshot.
                int parentLevel = fistClassBeans.get(0).getLevel() - 2;
                parentName = mainClassNameArray[parentLevel];
                parentID = mainClassIDArray[parentLevel];
                parentNameView.setText("全部" + parentName);
                fistClassBeans = tempTwoClassBeans;
                MyLog.e("lists:"+lists.size());
                ca.notifyDataSetChanged();
            }
        } else if (view.getId() == parentNameView.getId()) {
            // Tapping the header picks the whole parent category by ID, clearing the season and
            // where clause. The name and text-search value are left as they were.
            commodityPagerRequestBean.setLikeEqual("0");
            commodityPagerRequestBean.setLBID(parentID);
            commodityPagerRequestBean.setJijieID("");
            commodityPagerRequestBean.setaWhereStr("");
            if (onChoiceClassResultListener != null)
                onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);
            dismiss();
        }
    }

    /**
     * Builds the three tab request bodies in tab order. The same two JSON objects are reused on
     * every pass and turned into a string at the end of each, so each entry holds every key set so
     * far.
     */
    private String[]getRequstJsonStr(){
        JSONObject js1=new JSONObject();
        String[] ss=new String[3];
        JSONObject jsonObject=new JSONObject();
        try {
            // loginVersion 0 uses the SvrBasic methods with an empty aSqlWhere; any other value
            // uses the SVR_Cloud query methods and their LikeEqual and OrdType parameters.
            if (MyConfig.loginVersion==0){
                jsonObject.put("version","1.1");
                jsonObject.put("params","");
                for (int i=0;i<3;i++){
                    if (i==0){
                        js1.put("aSqlWhere","");
                        jsonObject.put("params",js1);
                        jsonObject.put("method","SvrBasic.GetSplbArray");
                    }else if (i==1){
                        js1.put("aSqlWhere","");
                        jsonObject.put("params",js1);
                        jsonObject.put("method","SvrBasic.An_QueryGHS");
                    }else {
                        js1.put("aSqlWhere","");
                        jsonObject.put("params",js1);
                        jsonObject.put("method","SvrBasic.GetJiJieArray");
                    }
                    // toString copies the object's state at this pass, so later puts do not change
                    // entries already stored.
                    ss[i]=jsonObject.toString();
                }
            }else {
                jsonObject.put("version","1.1");

                for (int i=0;i<3;i++){
                    if (i==0){

                        js1.put("LikeEqual",0);
                        js1.put("LikeEqualValue","");
                        js1.put("OrdType",0);
                        jsonObject.put("params",js1);
                        jsonObject.put("method","SVR_Cloud.Cloud_LBGroup_LB_Query");
                    }else if (i==1){
                        js1.put("Token","YOUR_TOKEN");
                        js1.put("LikeEqual",1);
                        js1.put("LikeEqualValue","");
                        js1.put("OrdType",0);
                        jsonObject.put("params",js1);
                        // Only the brand query sets LikeEqual to 1, and because js1 is shared, its
                        // extra key stays in the season request built next.
                        jsonObject.put("method","SVR_Cloud.Cloud_PP_Query");
                    }else {

                        js1.put("LikeEqual",0);
                        js1.put("LikeEqualValue","");
                        js1.put("OrdType",0);
                        jsonObject.put("params",js1);
                        jsonObject.put("method","SVR_Cloud.Cloud_JJ_Query");
                    }
                    ss[i]=jsonObject.toString();
                }


            }
        } catch (JSONException e) {
            // If a put throws, the entries not yet filled stay null and the method still returns
            // the array.
            e.printStackTrace();
        }
        return ss;
    }
    @Override
    public void onResponse(String json) {
        MyLog.e("js:" + json);
        JSONObject jsonObject = null;
        try {
            // In the loginVersion 0 format the list is the result string itself; in the other
            // format result is a JSON object whose ResultData holds the list.
            jsonObject = new JSONObject(json);
            if (MyConfig.loginVersion==0){
                 fistClassBeans= ParseJSON.parseFistClassBean(currentClassMode, jsonObject.getString("result"));
             }else {
                JSONObject jsonObject1=new JSONObject(jsonObject.getString("result"));
                 fistClassBeans= ParseJSON.parseFistClassBean(currentClassMode, jsonObject1.getString("ResultData"));
             }
                // Kept as the list reset returns to after drilling down.
                tempClassBeans = fistClassBeans;
            // The grid is only redrawn through the handler, never directly from this callback.
            classHandler.sendEmptyMessage(1);
        } catch (JSONException e) {
            // A reply that is not valid JSON sends -1, which ClassHandler ignores, so the grid
            // keeps its last list.
            classHandler.sendEmptyMessage(-1);
            e.printStackTrace();
        }
    }

    public void setCommodityPagerRequestBean(CommodityPagerRequestBean crb) {
        this.commodityPagerRequestBean = crb;
    }

    @Override
    public void onDialogStateChanged(@NonNull View bottomSheet, @BottomSheetBehavior.State int newState) {
        // Sliding the sheet fully down closes the dialog; the state is then reset to collapsed so
        // the sheet is not still hidden the next time the dialog is shown.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public interface OnChoiceClassResultListener {
        void onChoiceClassResult(CommodityPagerRequestBean commodityPagerRequestBean);
    }

    private class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Forwards the support library's state changes to onDialogStateChanged; slide offsets
            // are ignored.
            onDialogStateChanged(bottomSheet, newState);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    }

    public class ClassHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1, a parsed reply, redraws the grid.
            if (msg.what == 1) {
                ca.notifyDataSetChanged();
            }
        }
    }
}
