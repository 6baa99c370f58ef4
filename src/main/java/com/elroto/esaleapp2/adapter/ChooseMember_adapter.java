/*
 * Backs a member-picker list with filtering. getView fills a recycled row with the member's
 * avatar, name, level, number, phone and three more values, using a ViewHolder kept in the row's
 * tag. The first filter run copies the shown list into mOriginalValues, and every later run
 * searches that copy, so the results can grow again when the typed text gets shorter.
 * performFiltering runs on the Filter's worker thread and copies the data under mLock.
 * publishResults runs on the UI thread, replaces chooseMember_resultData_infoList with the result
 * and notifies the list.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.ChooseMember_ResultData_Info;

import java.util.ArrayList;
import java.util.List;

public class ChooseMember_adapter extends BaseAdapter implements Filterable{

    /**
     * The list being shown. getCount, getItem and getView read it, and publishResults replaces it
     * with a filtered copy, so after filtering it is no longer the list passed to the constructor.
     */
    List<ChooseMember_ResultData_Info> chooseMember_resultData_infoList;
    Context context;
    // A copy of the original mList data.
    private ArrayList<ChooseMember_ResultData_Info> mOriginalValues;


    // Object used to synchronize thread access to the mList.
    private final Object mLock = new Object();
    // Created lazily in getFilter.
    private ArrayFilter mFilter;
    public ChooseMember_adapter(List<ChooseMember_ResultData_Info> chooseMember_resultData_infoList, Context context) {
        this.chooseMember_resultData_infoList=chooseMember_resultData_infoList;
        this.context=context;

    }

    /**
     * Returns the shown list, which may be a filtered subset, or a new empty list when it is null;
     * the other methods dereference it without a check.
     */
    public List<ChooseMember_ResultData_Info> getlist(){
        if (this.chooseMember_resultData_infoList != null){
            return this.chooseMember_resultData_infoList;
        } else {
            return new ArrayList<ChooseMember_ResultData_Info>();
        }
    }

    @Override
    public int getCount() {
        return chooseMember_resultData_infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return chooseMember_resultData_infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids can't tell members apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView ==null){
            // With a null parent, the layout params declared on the item's root view are not
            // applied.
            convertView= LayoutInflater.from(context).inflate(R.layout.choose_member_item,null,false);
            viewHolder=new ViewHolder();
            viewHolder.TouXiang=convertView.findViewById(R.id.IMG_TouXiang);
            viewHolder.Name=convertView.findViewById(R.id.TV_Name);
            viewHolder.LianXinWuRuan=convertView.findViewById(R.id.TV_LianXinWuRuan);
            viewHolder.NO=convertView.findViewById(R.id.TV_No);
            viewHolder.Tel=convertView.findViewById(R.id.TV_Tel);
            viewHolder.YuNumber=convertView.findViewById(R.id.TV_YuNumber);
            viewHolder.JiFen_Number=convertView.findViewById(R.id.TV_JiFen_Number);
            viewHolder.ZheKouNumber=convertView.findViewById(R.id.TV_ZheKouNumber);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(ViewHolder) convertView.getTag();
        }



        // Sex "0" shows the male icon and "1" the female icon; any other value leaves the
        // ImageView's current image unchanged.
        if (chooseMember_resultData_infoList.get(position).getSex().toString().equals("0")){
            viewHolder.TouXiang.setImageResource(R.mipmap.men);
        } else if (chooseMember_resultData_infoList.get(position).getSex().toString().equals("1")){
            viewHolder.TouXiang.setImageResource(R.mipmap.women);
        }

        // Names under 11 characters are shown whole; longer ones are cut to 8 characters plus
        // "...", so a 12-character name is shown as 11 characters.
        if (chooseMember_resultData_infoList.get(position).getName().toString().length()<11){
            viewHolder.Name.setText(chooseMember_resultData_infoList.get(position).getName());
        } else {
            String temp= chooseMember_resultData_infoList.get(position).getName().substring(0,8);
            viewHolder.Name.setText(temp+"...");
        }
        viewHolder.LianXinWuRuan.setText(chooseMember_resultData_infoList.get(position).getLevelName());
        viewHolder.NO.setText("NO."+chooseMember_resultData_infoList.get(position).getVIPNO());
        viewHolder.Tel.setText(chooseMember_resultData_infoList.get(position).getHandset());
        viewHolder.YuNumber.setText(chooseMember_resultData_infoList.get(position).getConsumeMoney());
        viewHolder.JiFen_Number.setText(chooseMember_resultData_infoList.get(position).getScore());
        viewHolder.ZheKouNumber.setText(chooseMember_resultData_infoList.get(position).getAgio());

        return convertView;
    }
    /**
     * Holds the views found once when a row is inflated, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        ImageView TouXiang;
        TextView  Name;//会员姓名
        TextView  LianXinWuRuan;//等级
        TextView  NO;//编号
        TextView  Tel;//电话
        TextView  YuNumber;
        TextView  JiFen_Number;
        TextView  ZheKouNumber;
    }

    /**
     * {@inheritDoc}
     */
    public Filter getFilter() {
        // Created on first use and then reused, so every call shares one filter and its snapshot.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
    /**
     * <p>Keeps the members whose name, VIP number or phone contains the
     * supplied text, or whose name has a word starting with it.</p>
     */
    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The snapshot is taken only once. Afterwards chooseMember_resultData_infoList holds
            // filter results, so it is never copied again as the full list.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<ChooseMember_ResultData_Info>(chooseMember_resultData_infoList);
                }
            }

            // Null or empty text restores a copy of the full snapshot, so clearing the search box
            // shows every member again.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<ChooseMember_ResultData_Info> list;
                synchronized (mLock) {
                    list = new ArrayList<ChooseMember_ResultData_Info>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both the text and the fields are lower-cased with the default locale, which
                // makes the match case-insensitive.
                String prefixString = prefix.toString().toLowerCase();

                final ArrayList<ChooseMember_ResultData_Info> values;
                synchronized (mLock) {
                    // Iterating a copy keeps the lock held only for the copy, not for the whole
                    // loop.
                    values = new ArrayList<ChooseMember_ResultData_Info>(mOriginalValues);
                }

                final int count = values.size();
                final ArrayList<ChooseMember_ResultData_Info> newValues = new ArrayList<ChooseMember_ResultData_Info>();

                for (int i = 0; i < count; i++) {

                    final ChooseMember_ResultData_Info item = values.get(i);

                    // Name, VIP number and handset must be non-null for each member, or toString
                    // throws here.
                    final String valueText_Name = item.getName().toString().toLowerCase();

                    final String valueText_No  = item.getVIPNO().toString().toLowerCase();

                    final String valueText_Tel  = item.getHandset().toString().toLowerCase();


                    // First match against the whole, non-splitted value
                    if (valueText_Name.startsWith(prefixString) || valueText_Name.indexOf(prefixString) != -1) {
                        newValues.add(item);
                    } else if (valueText_No.startsWith(prefixString) || valueText_No.indexOf(prefixString) != -1) {
                        newValues.add(item);
                    } else if(valueText_Tel.startsWith(prefixString) || valueText_Tel.indexOf(prefixString) != -1 ){
                        newValues.add(item);
                    } else {
                        final String[] words = valueText_Name.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(item);
                                break;
                            }
                        }
                    }
                }

                // newValues is a fresh list, so publishing it never changes the snapshot.
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            chooseMember_resultData_infoList = (List<ChooseMember_ResultData_Info>) results.values;
            // A non-empty result redraws the rows. A count of 0 marks the data invalid, which lets
            // the ListView show its empty state.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }
}
