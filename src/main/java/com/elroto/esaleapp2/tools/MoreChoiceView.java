/*
 * Shows the category list as a grouped grid with sticky group headers, four columns wide, and lets
 * the user pick several categories from a single group. On creation it reads the current group ID,
 * the category list and the earlier picks from MyConfig static fields, then copies the picks into
 * a working list. Each tap goes through onChildClick, which updates the bean's choice flag and the
 * working list together, then rebinds that cell. The confirm button writes the working list back
 * to MyConfig.CHOICE_LIST and returns the group ID as the "zid" extra with RESULT_OK. The back
 * button finishes without calling setResult.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfoChildBean;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.ArrayList;
import java.util.List;

public class MoreChoiceView extends com.elroto.esaleapp2.BaseActivity implements View.OnClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {
    private RecyclerView list;
    private StickyHeaderLayout stickyLayout;
    private GroupedGridLayoutManager gglm;
    private BaseAdapter baseAdapter;

    /**
     * Replaced in onBCreate by the list held in MyConfig, so choice flags set here land on those
     * shared beans; the adapter reads this field on every count and bind.
     */
    private List<AllClassInfoMainBean> mainList = new ArrayList<>();  //分类信息列表
    private ImageView ibBack;
    private TextView title;

    /**
     * onBCreate assigns MyConfig's list to the field afterwards, so a list set before the activity
     * is created does not survive creation.
     */
    public void setMainList(List<AllClassInfoMainBean> mainList) {
        this.mainList = mainList;
    }

    private TextView confirmButton;
    /**
     * Working selection until confirm; each entry is {child id, "-1", child name}, and only index
     * 0 is compared against child IDs.
     */
    private List<String[]> tempChoice;
    /**
     * An empty string means no group is locked yet; otherwise only children of the group with this
     * ID can be toggled.
     */
    private String currentGroupID;  //当前选择分类ID,商品分类ID

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.more_choice_layout);

        stickyLayout = findViewById(R.id.sticky_layout);
        list = findViewById(R.id.list);
        title = findViewById(R.id.title);
        ibBack = findViewById(R.id.ib_back);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        ibBack.setOnClickListener(this);

        // onChildClick and the adapter call equals on this value, so MyConfig must supply a
        // non-null ID.
        currentGroupID = MyConfig.CURRENT_GROUP_ID;
        mainList = MyConfig.ALL_CLASS_INFO_MAIN_BEAN;
        baseAdapter = new BaseAdapter(this);
        baseAdapter.setOnChildClickListener(this);
        gglm = new GroupedGridLayoutManager(this, 4, baseAdapter);
        list.setLayoutManager(gglm);
        list.setAdapter(baseAdapter);
        stickyLayout.setSticky(true);

        // The list is created only when absent, then filled with the earlier picks below.
        if (tempChoice == null) {
            tempChoice = new ArrayList<>();
        }
        if (MyConfig.CHOICE_LIST != null) {
            if (MyConfig.CHOICE_LIST.size() != 0) {
                // Each pick is copied into a new three-element array, so taps change only
                // tempChoice; MyConfig.CHOICE_LIST is replaced only on confirm, and leaving
                // through back keeps the old picks.
                for (String[] items : MyConfig.CHOICE_LIST) {
                    tempChoice.add(new String[]{items[0], items[1], items[2]});
                    MyLog.e("tempChoice:" + items[0] + "|" + items[2]);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ibBack.getId()) {
            finish();
        } else if (v.getId() == confirmButton.getId()) {
            // Publishes the working list as the new shared selection before returning the locked
            // group ID to the caller.
            MyConfig.CHOICE_LIST = tempChoice;
            setResult(RESULT_OK, new Intent().putExtra("zid", currentGroupID));
            finish();
        }
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        AllClassInfoChildBean allClassInfoChildBean = mainList.get(groupPosition).getAllClassInfoChildBeans().get(childPosition);
        MyLog.e("AllClassInfoChildBean:" + tempChoice.size() + "|" + allClassInfoChildBean.getName() + "|" + groupPosition + "|" + childPosition);
        // When a group is already locked, a tap must come from that group; when none is locked,
        // the tap starts a new selection.
        if (!currentGroupID.equals("")) {
            MyLog.e("GroupID" + currentGroupID + "|" + mainList.get(groupPosition).getId());
            if (currentGroupID.equals(mainList.get(groupPosition).getId())) {
                currentGroupID = mainList.get(groupPosition).getId();

                int tempIndex = -1;   //tempChoice的序号
                boolean compare = false;  //allClassInfoChildBean是否在tempChoice中存在
                // The flag and the cell colours flip at once, so the cell shows the new state
                // before the list is synced below.
                if (allClassInfoChildBean.isChoice()) {
                    allClassInfoChildBean.setChoice(false);
                    holder.get(R.id.child_layout).setBackgroundColor(getResources().getColor(R.color.taget_background_gray));
                    ((TextView) holder.get(R.id.name)).setTextColor(getResources().getColor(R.color.text_color_gray4));
                } else {
                    allClassInfoChildBean.setChoice(true);
                    holder.get(R.id.child_layout).setBackgroundColor(getResources().getColor(R.color.taget_background_blue));
                    ((TextView) holder.get(R.id.name)).setTextColor(getResources().getColor(R.color.text_color_white));
                }
                // Linear search for the child's ID; tempIndex stays -1 and compare stays false
                // when it is absent.
                for (int i = 0; i < tempChoice.size(); i++) {
                    if (tempChoice.get(i)[0].equals(allClassInfoChildBean.getId())) {
                        MyLog.e("compare:" + tempChoice.get(i)[0] + "|" + allClassInfoChildBean.getId());
                        tempIndex = i;
                        compare = true;
                        break;
                    }
                }

                // Brings the list in line with the new flag: adds the child only when chosen and
                // absent, so no duplicates appear, and removes it only when unchosen and present.
                if (allClassInfoChildBean.isChoice()) {
                    if (!compare) {
                        tempChoice.add(new String[]{allClassInfoChildBean.getId(), "-1", allClassInfoChildBean.getName()});
                    }
                } else {
                    if (compare) {
                        tempChoice.remove(tempIndex);
                    }
                }

                // Removing the last pick unlocks the group, so the next tap in any group starts
                // over through the else branch.
                if (tempChoice.size() == 0) {
                    currentGroupID = "";
                }
            } else {
                // A tap in another group changes nothing and only shows a toast that selecting
                // across groups is not allowed.
                ToastUtil.getToastUtil().showToast(this, "不能跨组选择");
            }
        } else {
            // Locks to the tapped group and records the child without setting its flag; the rebind
            // below finds the ID in tempChoice, and onBindChildViewHolder sets the flag and the
            // highlight.
            currentGroupID = mainList.get(groupPosition).getId();
            tempChoice.add(new String[]{allClassInfoChildBean.getId(), "-1", allClassInfoChildBean.getName()});
        }
        // Rebinds only the tapped cell so its colours follow the flag and the list.
        baseAdapter.notifyChildChanged(groupPosition, childPosition);
    }

    /**
     * Grouped adapter over the outer mainList: one header per group, no footers, and one cell per
     * child bean.
     */
    class BaseAdapter extends GroupedRecyclerViewAdapter {

        public BaseAdapter(Context context) {
            super(context);
        }

        public BaseAdapter(Context context, boolean isDataValid) {
            super(context, isDataValid);
        }

        @Override
        public int getGroupCount() {
            return mainList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mainList.get(groupPosition).getAllClassInfoChildBeans().size();
        }

        @Override
        public boolean hasHeader(int groupPosition) {
            return true;
        }

        @Override
        public boolean hasFooter(int groupPosition) {
            return false;
        }

        @Override
        public int getHeaderLayout(int viewType) {
            return R.layout.group_header;
        }

        @Override
        public int getFooterLayout(int viewType) {
            // No footer layout is needed because hasFooter returns false for every group.
            return 0;
        }

        @Override
        public int getChildLayout(int viewType) {
            return R.layout.child_layout;
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
            ((TextView) holder.get(R.id.name)).setText(mainList.get(groupPosition).getName());
        }

        @Override
        public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

        }

        @Override
        public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
            // Holders are reused, so every bind first paints the unselected colours and then
            // highlights the cell only when its ID is in tempChoice.
            AllClassInfoChildBean allClassInfoChildBean = mainList.get(groupPosition).getAllClassInfoChildBeans().get(childPosition);
            holder.get(R.id.child_layout).setBackgroundColor(getResources().getColor(R.color.taget_background_gray));
            ((TextView) holder.get(R.id.name)).setTextColor(getResources().getColor(R.color.text_color_gray4));
            if (tempChoice != null && tempChoice.size() != 0) {
                for (String[] items : tempChoice) {
                    if (items[0].equals(allClassInfoChildBean.getId())) {
                        // With earlier picks but no stored group ID, the first matching cell bound
                        // locks the group to that child's parent_id.
                        if (currentGroupID.equals("")) {
                            currentGroupID = allClassInfoChildBean.getParent_id();
                        }
                        // Binding only ever sets the flag; onChildClick is what clears it.
                        allClassInfoChildBean.setChoice(true);
                        holder.get(R.id.child_layout).setBackgroundColor(getResources().getColor(R.color.taget_background_blue));
                        ((TextView) holder.get(R.id.name)).setTextColor(getResources().getColor(R.color.text_color_white));
                    }
                }
            }
            ((TextView) holder.get(R.id.name)).setText(allClassInfoChildBean.getName());
        }
    }
}
