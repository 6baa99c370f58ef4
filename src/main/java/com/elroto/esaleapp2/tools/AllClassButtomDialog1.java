/*
 * Shows a full-screen bottom sheet where the user picks a filter from one of three server-supplied
 * lists, writes the choice into a shared CommodityPagerRequestBean, hands that bean to the
 * listener and closes. onCreate builds all three request bodies up front and sends the first one;
 * tapping a tab sends that tab's body. onResponse parses the reply into fistClassBeans, which the
 * adapter reads directly on every bind, and then posts to ClassHandler to refresh the grid. In the
 * first tab, an item with children drills down one level, and earlier levels are saved so the back
 * button can restore them. setCommodityPagerRequestBean must be called before any tap, because
 * every selection path writes into that bean.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Acts as its own click listener for the tabs and buttons and as its own network listener, so
 * onClick tells the views apart by id and onResponse receives every reply.
 */
public class AllClassButtomDialog1 extends BottomSheetDialog implements ButtomDialogInterface, View.OnClickListener, NetRequest.OnNetResponseListener {
    @BindView(R.id.one_tips_layout)
    RelativeLayout oneTipsLayout;
    @BindView(R.id.one_tips)
    TextView oneTips;
    @BindView(R.id.one_tips_line)
    TextView oneTipsLine;
    @BindView(R.id.two_tips_layout)
    RelativeLayout twoTipsLayout;
    @BindView(R.id.two_tips)
    TextView twoTips;
    @BindView(R.id.two_tips_line)
    TextView twoTipsLine;
    @BindView(R.id.three_tips_layout)
    RelativeLayout threeTipsLayout;
    @BindView(R.id.three_tips)
    TextView threeTips;
    @BindView(R.id.three_tips_line)
    TextView threeTipsLine;
    @BindView(R.id.choice_list)
    RecyclerView choiceList;

    /**
     * Lays the items out in four columns; it is created in onCreate.
     */
    private GridLayoutManager gm;
    private ClassAdapter ca;
    @BindView(R.id.reset_button)
    TextView resetButton;
    @BindView(R.id.back_button)
    TextView backButton;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.parent_name)
    TextView parentNameView;
    private Context context;
    private OnChoiceClassResultListener onChoiceClassResultListener;
    /**
     * The list currently on screen: reassigning this field and then calling notifyDataSetChanged
     * is how every change of level, tab or reply reaches the grid.
     */
    private List<FistClassBean> fistClassBeans;
    /**
     * Three prebuilt request bodies, indexed the same way as the tabs and currentClassMode (0, 1,
     * 2).
     */
    private String[] requstJsonArray;
    /**
     * Visibility flags for the three tabs, read only when at least three are supplied; false hides
     * that tab, and missing flags leave all tabs shown.
     */
    private boolean[] booleans;
    private View view1;
    private BottomSheetBehavior bottomSheetBehavior;
    private MyBottomSheetCallback myBottomSheetCallback;
    private CommodityPagerRequestBean commodityPagerRequestBean;
    private String parentName;
    private String parentID;
    /**
     * Name and ID of the item tapped at each drill-down level, indexed by that item's level, so
     * levels 0 to 4 fit; the back button reads these to restore the parent label.
     */
    private String[] mainClassNameArray = new String[5];
    private String[] mainClassIDArray = new String[5];
    private ClassHandler classHandler;
    /**
     * Each list left behind while drilling down is appended here and never removed; reset only
     * checks whether it is non-empty, which tells it a drill-down happened.
     */
    private List<List<FistClassBean>> lists = new ArrayList<>();
    /**
     * The active tab, 0 to 2; it decides both how onResponse parses a reply and what an item tap
     * writes into the bean.
     */
    private int currentClassMode = 0;
    /**
     * Copy of the level-0 list, refilled each time the user drills down from level 0; back
     * restores it.
     */
    private List<FistClassBean> tempFistClassBeans = new ArrayList<>();
    /**
     * Copy of the level-1 list, refilled when the user drills down from level 1.
     */
    private List<FistClassBean> tempTwoClassBeans = new ArrayList<>();
    /**
     * The same list object that the last reply produced (not a copy); reset shows it again.
     */
    private List<FistClassBean> tempClassBeans = new ArrayList<>();

    public AllClassButtomDialog1(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AllClassButtomDialog1(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Only this constructor stores the tab flags and creates myBottomSheetCallback, which onCreate
     * attaches so that hiding the sheet dismisses it.
     */
    public AllClassButtomDialog1(@NonNull Context context, boolean... booleans) {
        super(context);
        this.context = context;
        this.booleans = booleans;
        myBottomSheetCallback = new MyBottomSheetCallback();
    }

    /**
     * Receives the same bean instance passed to setCommodityPagerRequestBean, already changed to
     * hold the choice or the cleared filters.
     */
    public interface OnChoiceClassResultListener {
        void onChoiceClassResult(CommodityPagerRequestBean commodityPagerRequestBean);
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
        // Binding must follow setContentView, because the bound views are looked up in the content
        // that call installs.
        setContentView(R.layout.all_classs_layout);
        ButterKnife.bind(this);
        oneTipsLayout.setOnClickListener(this);
        twoTipsLayout.setOnClickListener(this);
        threeTipsLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        parentNameView.setOnClickListener(this);
        if (booleans != null && booleans.length >= 3) {
            if (booleans[0] == false) {
                oneTipsLayout.setVisibility(View.GONE);
            }
            if (booleans[1] == false) {
                twoTipsLayout.setVisibility(View.GONE);
            }
            if (booleans[2] == false) {
                threeTipsLayout.setVisibility(View.GONE);
            }
        }
        // Stretches the dialog window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        classHandler = new ClassHandler();
        // The first tab's list is fetched right away; currentClassMode starts at 0, so the reply
        // is parsed as tab 0.
        requstJsonArray = getRequstJsonStr();
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(requstJsonArray[0]);
        // design_bottom_sheet is the container that BottomSheetDialog wraps the content in; its
        // behaviour reports drag states to onDialogStateChanged.
        view1 = getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(view1);
        bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);
        gm = new GridLayoutManager(context, 4);
        ca = new ClassAdapter();
        choiceList.setLayoutManager(gm);
        choiceList.setAdapter(ca);
    }

    /**
     * Highlights the chosen tab with the blue colour and a visible underline, turns the other two
     * to the other colour with no underline, then sends that tab's body; onClick passes only 0, 1
     * or 2.
     */
    private void requestData(int type) {
        if (type == 0) {
            oneTips.setTextColor(context.getResources().getColor(R.color.taget_background_blue));
            oneTipsLine.setVisibility(View.VISIBLE);
            twoTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            threeTipsLine.setVisibility(View.GONE);
        } else if (type == 1) {
            oneTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(context.getResources().getColor(R.color.taget_background_blue));
            twoTipsLine.setVisibility(View.VISIBLE);
            threeTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            threeTipsLine.setVisibility(View.GONE);
        } else if (type == 2) {
            oneTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(context.getResources().getColor(R.color.taget_background_brack));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(context.getResources().getColor(R.color.taget_background_blue));
            threeTipsLine.setVisibility(View.VISIBLE);
        }
        NetRequest.getInstance(AllClassButtomDialog1.this, MyUrl.SERVER_URL).request(requstJsonArray[type]);
    }

    @Override
    public void onClick(View v) {
        MyLog.e(v.getId() + "");
        // Each tab sends its request before it updates currentClassMode, and onResponse reads the
        // mode when it parses the reply.
        if (v.getId() == oneTipsLayout.getId()) {
            //第一个标题
            requestData(0);
            currentClassMode = 0;
        } else if (v.getId() == twoTipsLayout.getId()) {
            requestData(1);
            currentClassMode = 1;
        } else if (v.getId() == threeTipsLayout.getId()) {
            requestData(2);
            currentClassMode = 2;
        } else if (v.getId() == resetButton.getId()) {
            commodityPagerRequestBean.setJijieID("");
            commodityPagerRequestBean.setLBName("");
            commodityPagerRequestBean.setLBID("");
            commodityPagerRequestBean.setLikeEqual("0");
            commodityPagerRequestBean.setLikeEqulVal("");
            commodityPagerRequestBean.setaWhereStr("");
            if (lists.size() != 0) {
                fistClassBeans = tempClassBeans;
                ca.notifyDataSetChanged();
            }
            if (backLayout.getVisibility() == View.VISIBLE) {
                backLayout.setVisibility(View.GONE);
            }

            if (onChoiceClassResultListener != null) {
                onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);
            }
            dismiss();
        } else if (v.getId() == backButton.getId()) {
            if (fistClassBeans.get(0).getLevel() - 1 == 0) {
                if (backLayout.getVisibility() == View.VISIBLE) {
                    backLayout.setVisibility(View.GONE);
                }
                fistClassBeans = tempFistClassBeans;
                ca.notifyDataSetChanged();
            } else {
                parentNameView.setText("全部" + mainClassNameArray[fistClassBeans.get(0).getLevel() - 2]);
                parentID = mainClassIDArray[fistClassBeans.get(0).getLevel() - 2];
                fistClassBeans = tempTwoClassBeans;
                MyLog.e("lists:" + lists.size());
                ca.notifyDataSetChanged();
            }
        } else if (v.getId() == parentNameView.getId()) {
            commodityPagerRequestBean.setLikeEqual("0");
            commodityPagerRequestBean.setLBID(parentID);
            commodityPagerRequestBean.setJijieID("");
            commodityPagerRequestBean.setaWhereStr("");
            onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);
            dismiss();
        }
    }

    /**
     * jsonObject1 and jsonObject2 are reused across the loop and turned into strings at the end of
     * each pass. Each string therefore captures every key set so far: keys added for an earlier
     * index still appear in later strings. If a JSONException occurs, the remaining entries stay
     * null.
     */
    private String[] getRequstJsonStr() {
        JSONObject jsonObject1 = new JSONObject();
        String[] requstStr = new String[3];
        JSONObject jsonObject2 = new JSONObject();
        try {
            // MyConfig.loginVersion chooses between two server APIs that use different method
            // names and parameter sets.
            if (MyConfig.loginVersion == 0) {
                jsonObject2.put("version", "1.1");
                // This empty params value is replaced by jsonObject1 in the first pass of the
                // loop.
                jsonObject2.put("params", "");
                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        jsonObject1.put("aSqlWhere", "");
                        jsonObject2.put("params", jsonObject1);
                        jsonObject2.put("method", "SvrBasic.GetSplbArray");
                    } else if (i == 1) {
                        jsonObject1.put("aSqlWhere", "");
                        jsonObject2.put("params", jsonObject1);
                        jsonObject2.put("method", "SvrBasic.An_QueryGHS");
                    } else {
                        jsonObject1.put("aSqlWhere", "");
                        jsonObject2.put("params", jsonObject1);
                        jsonObject2.put("method", "SvrBasic.GetJiJieArray");
                    }
                    requstStr[i] = jsonObject2.toString();
                }
            } else {
                jsonObject2.put("version", "1.1");
                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        jsonObject1.put("LikeEqual", 0);
                        jsonObject1.put("LikeEqualValue", "");
                        jsonObject1.put("OrdType", 0);
                        jsonObject2.put("params", jsonObject1);
                        jsonObject2.put("method", "SVR_Cloud.Cloud_LBGroup_LB_Query");
                    } else if (i == 1) {
                        jsonObject1.put("Token", "-379083");
                        jsonObject1.put("LikeEqual", 1);
                        jsonObject1.put("LikeEqualValue", "");
                        jsonObject1.put("OrdType", 0);
                        jsonObject2.put("params", jsonObject1);
                        jsonObject2.put("method", "SVR_Cloud.Cloud_PP_Query");
                    } else {
                        jsonObject1.put("LikeEqual", 0);
                        jsonObject1.put("LikeEqualValue", "");
                        jsonObject1.put("OrdType", 0);
                        jsonObject2.put("params", jsonObject1);
                        jsonObject2.put("method", "SVR_Cloud.Cloud_JJ_Query");
                    }
                    requstStr[i] = jsonObject2.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requstStr;
    }

    /**
     * With loginVersion 0 the list comes straight from the result field. Otherwise, result is
     * itself a JSON string whose ResultData field holds the list. Either way, currentClassMode
     * tells the parser which tab's format to expect.
     */
    @Override
    public void onResponse(String json) {
        MyLog.e("js:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (MyConfig.loginVersion == 0) {
                fistClassBeans = ParseJSON.parseFistClassBean(currentClassMode, jsonObject.getString("result"));
            } else {
                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                fistClassBeans = ParseJSON.parseFistClassBean(currentClassMode, jsonObject1.getString("ResultData"));
            }
            // Keeps the reference so that reset can show this top-level list again after a
            // drill-down.
            tempClassBeans = fistClassBeans;
            classHandler.sendEmptyMessage(1);
        } catch (JSONException e) {
            // ClassHandler only reacts to 1, so on a parse error the grid keeps showing its
            // previous list.
            classHandler.sendEmptyMessage(-1);
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the user taps anything: reset, the parent label and the item clicks
     * all write into this bean without a null check.
     */
    public void setCommodityPagerRequestBean(CommodityPagerRequestBean commodityPagerRequestBean) {
        this.commodityPagerRequestBean = commodityPagerRequestBean;
    }

    /**
     * Has no list of its own; it always renders the outer fistClassBeans field.
     */
    public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassHolder> {

        @Override
        public ClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.class_item_layout, parent, false);
            return new ClassHolder(view);
        }

        @Override
        public void onBindViewHolder(ClassHolder holder, final int position) {
            // The non-empty guard avoids indexing an empty list; a count of zero means no binds
            // happen anyway.
            if (fistClassBeans.size() != 0) {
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
            }
            return 0;
        }

        /**
         * Caches the bound item's data so that the click handler can act without looking the item
         * up again by position.
         */
        class ClassHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView classNameView;
            List<FistClassBean> childClassBeans;
            String className;
            String ID;
            int level;

            public ClassHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                childClassBeans = new ArrayList<>();
                classNameView = itemView.findViewById(R.id.class_name);
            }

            /**
             * Copies into a new list, so a drill-down shows a list the holder does not share; null
             * becomes empty, which onClick treats as a leaf.
             */
            public void setChildClassBeans(List<FistClassBean> childClassBeans) {
                this.childClassBeans = new ArrayList<>();
                if (childClassBeans != null) {
                    this.childClassBeans.addAll(childClassBeans);
                }
            }

            /**
             * If no listener is set, the tap just closes the dialog. In tab 0, an item with
             * children drills down and keeps the sheet open. A leaf in tab 0, or any item in tabs
             * 1 or 2, fills the bean, reports it and closes.
             */
            @Override
            public void onClick(View v) {
                if (onChoiceClassResultListener != null) {
                    if (currentClassMode == 0) {
                        if (childClassBeans.size() != 0) {
                            backLayout.setVisibility(View.VISIBLE);
                            parentName = className;
                            // Indexed by the tapped item's level; for example, tapping a level-0
                            // item with children stores its name and ID at index 0.
                            mainClassNameArray[level] = className;
                            parentID = ID;
                            mainClassIDArray[level] = ID;
                            // Only the lists at levels 0 and 1 are copied, so back can restore at
                            // most those two levels.
                            lists.add(fistClassBeans);
                            if (fistClassBeans.get(0).getLevel() == 0) {
                                tempFistClassBeans.clear();
                                tempFistClassBeans.addAll(fistClassBeans);
                            } else if (fistClassBeans.get(0).getLevel() == 1) {
                                tempTwoClassBeans.clear();
                                tempTwoClassBeans.addAll(fistClassBeans);
                            }
                            parentNameView.setText("全部" + className);
                            fistClassBeans = childClassBeans;
                            ca.notifyDataSetChanged();
                            // Returning here skips the dismiss below, so the sheet stays open on
                            // the child level.
                            return;
                        } else {
                            commodityPagerRequestBean.setLikeEqual("0");
                            commodityPagerRequestBean.setLikeEqulVal("");
                            commodityPagerRequestBean.setLBID(ID);
                            commodityPagerRequestBean.setLBName(className);
                            commodityPagerRequestBean.setJijieID("");
                            commodityPagerRequestBean.setaWhereStr("");
                            onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);
                        }
                    } else if (currentClassMode == 1) {
                        commodityPagerRequestBean.setLikeEqual("0");
                        commodityPagerRequestBean.setLikeEqulVal("");
                        commodityPagerRequestBean.setJijieID("");
                        // quotes in the id are doubled so it stays a single SQL literal
                        commodityPagerRequestBean.setaWhereStr("and ghs = '" + String.valueOf(ID).replace("'", "''") + "'");
                        onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);
                    } else if (currentClassMode == 2) {
                        commodityPagerRequestBean.setLikeEqual("0");
                        commodityPagerRequestBean.setLikeEqulVal("");
                        commodityPagerRequestBean.setJijieID(ID);
                        commodityPagerRequestBean.setaWhereStr("");
                        onChoiceClassResultListener.onChoiceClassResult(commodityPagerRequestBean);
                    }
                }
                // Runs after every handled tap except a drill-down, including taps when no
                // listener is set.
                dismiss();
            }
        }
    }

    /**
     * Forwards state changes only; slide progress is ignored.
     */
    private class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            AllClassButtomDialog1.this.onDialogStateChanged(bottomSheet, newState);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    }

    /**
     * A swipe that fully hides the sheet dismisses the dialog, and the state goes back to
     * collapsed so that the same dialog opens visible when it is shown again.
     */
    public void onDialogStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Created in onCreate, so it delivers messages to that thread's looper; message 1 refreshes
     * the grid, and other codes, such as -1 from a parse failure, do nothing.
     */
    public class ClassHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ca.notifyDataSetChanged();
                    break;
            }
        }
    }
}
