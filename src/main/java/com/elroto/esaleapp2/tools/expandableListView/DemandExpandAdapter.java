/*
 * Adapter for the right expandable column: each group is an AllClassInfoChildBean of the chosen
 * category, and that bean's own child beans are the rows under it. A pick ends the host activity
 * with RESULT_OK and an Intent carrying "id" and "name": tapping a child row returns that child,
 * tapping a group whose isHaveChild() is false returns the group, and onItemClick from ListDialog
 * returns values passed to it. Groups whose isHaveChild() is true only expand and collapse, with
 * the arrow icon following the expanded state.
 */
package com.elroto.esaleapp2.tools.expandableListView;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfoChildBean;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

public class DemandExpandAdapter extends BaseExpandableListAdapter implements ListDialog.OnListClickListener {
    private Activity activity;
    private List<AllClassInfoChildBean> groupData;
    private List<AllClassInfoChildBean> allClassInfoChildBeans;

    private List<String[]> temStrArr;
    private int tempInt = 0;
    private AllClassInfoChildBean tempAllClassInfoChildBean;

    public DemandExpandAdapter(Activity activity, List<AllClassInfoChildBean> groupData) {
        this.activity = activity;
        // The list reference is stored as given; the activity builds a new adapter per category
        // rather than changing this list.
        this.groupData = groupData;
    }
    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so that group has nothing to expand.
        if (null == groupData.get(groupPosition).getAllClassInfoChildBeans()) {
            return 0;
        }
        return groupData.get(groupPosition).getAllClassInfoChildBeans().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only reached for child indexes below getChildrenCount, which is zero when the list is
        // null.
        return groupData.get(groupPosition).getAllClassInfoChildBeans().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they shift whenever the underlying data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A new view is inflated on every call instead of reusing convertView, so each bind gets
        // its own holder and its own listener.
        convertView = LayoutInflater.from(activity).inflate(R.layout.item_demand_classify_group, null);
        groupHolder = new GroupHolder();
        groupHolder.tv_item = convertView.findViewById(R.id.name);
        groupHolder.colorlayout = convertView.findViewById(R.id.colorlayout);
        groupHolder.drow_down_icon = convertView.findViewById(R.id.drow_down_icon);
        convertView.setTag(groupHolder);

        // The click listener reads the position back from this holder; because the holder is new
        // on each call, it always equals groupPosition.
        groupHolder.groupPosition=groupPosition;

        MyLog.e(MyLog.isDebug() ? "groupName:" + groupData.get(groupPosition).getName() + "|" + groupData.get(groupPosition).isHaveChild() : "");
        // The isHaveChild flag, not the child list size, decides between showing the arrow and
        // turning the group itself into a pickable leaf with darker text.
        if (groupData.get(groupPosition).isHaveChild()) {
            groupHolder.drow_down_icon.setVisibility(View.VISIBLE);
        } else {
            MyLog.e(MyLog.isDebug() ? "groupName1:" + groupData.get(groupPosition).getName() + "|" + groupData.get(groupPosition).isHaveChild() : "");
            groupHolder.drow_down_icon.setVisibility(View.GONE);
            groupHolder.tv_item.setTextColor(activity.getResources().getColor(R.color.text_color_brack));
            // The click goes on colorlayout; groups with children get no listener here and rely on
            // the list's own group click handling to expand and collapse.
            groupHolder.colorlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLog.e(MyLog.isDebug() ? "getGroupView:" : "");
                    Intent intent = new Intent();
                    intent.putExtra("id", groupData.get(groupHolder.groupPosition).getId());
                    intent.putExtra("name", groupData.get(groupHolder.groupPosition).getName());
                    // The result goes back to whichever screen started this activity for a result,
                    // and finish returns control to it.
                    activity.setResult(activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
        MyLog.e(MyLog.isDebug() ? "isExpanded:" + isExpanded : "");
        // For example, an expanded group shows down_close and a collapsed one shows down_open; the
        // image is set on every bind because the view is rebuilt each time.
        if (isExpanded) {//true is Expanded or false is not isExpanded
            groupHolder.drow_down_icon.setImageResource(R.mipmap.down_close);
        } else {
            groupHolder.drow_down_icon.setImageResource(R.mipmap.down_open);
        }
        groupHolder.tv_item.setText(groupData.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_demand_classify_expand, null);
            childHolder = new ChildHolder();
            childHolder.tv_item = convertView.findViewById(R.id.name);
            convertView.setTag(childHolder);
        } else {
            // Reused rows keep their holder, but the text and listener are reset below so the row
            // reports its current group and child.
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.tv_item.setText(groupData.get(groupPosition).getAllClassInfoChildBeans().get(childPosition).getName());
        // A new listener per bind captures the final groupPosition and childPosition of this row,
        // replacing any listener left from an earlier position.
        childHolder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.e(MyLog.isDebug() ? "getChildView:" : "");
                Intent intent = new Intent();
                intent.putExtra("id", groupData.get(groupPosition).getAllClassInfoChildBeans().get(childPosition).getId());
                intent.putExtra("name", groupData.get(groupPosition).getAllClassInfoChildBeans().get(childPosition).getName());
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onItemClick(int position, String... value) {
        // Takes value[0] as the id and value[2] as the name, so callers must pass at least three
        // values or the index access throws.
        Intent intent = new Intent();
        intent.putExtra("id", value[0]);
        intent.putExtra("name", value[2]);
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
    }

    private class GroupHolder {
        TextView tv_item;
        RelativeLayout colorlayout;
        ImageView drow_down_icon;
        /**
         * Starts at -1 and is set in getGroupView before any listener reads it.
         */
        int groupPosition=-1;
    }

    private class ChildHolder {
        TextView tv_item;
    }

}
