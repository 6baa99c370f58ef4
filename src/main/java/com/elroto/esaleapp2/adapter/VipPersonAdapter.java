/*
 * Shows member records in a BaseQuickAdapter list and lets them be searched through Android's
 * Filter. convert fills one row per member: an avatar by sex, a shortened name, level, number, a
 * phone shown in full or masked, balance, score and discount. The filter snapshots the member list
 * into mOriginalValues and searches that snapshot on a worker thread. publishResults then hands
 * the matches to the hosting VipPerpsonActivity through reFreshList, and the activity decides what
 * is displayed. mLock guards the list swap in setmArrayList against the snapshot copies in
 * performFiltering.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.VipPerpsonActivity;
import com.elroto.esaleapp2.bean.ChooseMember_ResultData_Info;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tools.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class VipPersonAdapter extends BaseQuickAdapter<ChooseMember_ResultData_Info> implements Filterable{

    /**
     * Source list for the filter; publishResults overwrites it with each result, while
     * mOriginalValues keeps the unfiltered snapshot.
     */
    private List<ChooseMember_ResultData_Info> mArrayList;

    Context context;

    private final Object mLock = new Object();//当修改数据时同步锁



    private ArrayList<ChooseMember_ResultData_Info> mOriginalValues;//ArrayList,List的一个子接口实现类
    private ArrayFilter mFilter; //过滤机制

    /**
     * When true the handset is shown in full; otherwise it goes through PhoneUtil.hidePhoneNum
     * first.
     */
    boolean isViewPhoneNum;

    public VipPersonAdapter(List<ChooseMember_ResultData_Info> mArrayList,Context context,boolean isViewPhoneNum){
        super(R.layout.choose_member_item,mArrayList);
        this.mArrayList = mArrayList;
        this.context = context;
        this.isViewPhoneNum = isViewPhoneNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseMember_ResultData_Info item) {

        ImageView imgTouXiang = (ImageView) helper.getView(R.id.IMG_TouXiang);
        TextView tvName = (TextView) helper.getView(R.id.TV_Name);
        TextView tvLaiYuan = (TextView) helper.getView(R.id.TV_LianXinWuRuan);
        TextView tvVipNo = (TextView) helper.getView(R.id.TV_No);
        TextView tvTel = (TextView) helper.getView(R.id.TV_Tel);
        TextView tvBalance = (TextView) helper.getView(R.id.TV_YuNumber);
        TextView tvScore = (TextView) helper.getView(R.id.TV_JiFen_Number);
        TextView tvDiscount = (TextView) helper.getView(R.id.TV_ZheKouNumber);

        // Sex "0" and "1" pick the two avatars; any other value sets no image here.
        if(item.getSex().toString().equals("0")){
            imgTouXiang.setImageResource(R.mipmap.men);
        }
        else if(item.getSex().toString().equals("1")){
            imgTouXiang.setImageResource(R.mipmap.women);
        }

        // Names shorter than 11 characters show whole; longer ones keep the first 8 characters
        // plus "...", so a 12-character name displays as 11 characters.
        if(item.getName().toString().length()<11){
            tvName.setText(item.getName());
        }else{
            tvName.setText(item.getName().substring(0,8)+"...");
        }

        tvLaiYuan.setText(item.getLevelName());
        tvVipNo.setText("NO."+item.getVIPNO());

        if(isViewPhoneNum){
            tvTel.setText(item.getHandset());
        }else{
            tvTel.setText(PhoneUtil.hidePhoneNum(item.getHandset()));
        }

        // A null or empty balance shows as "0".
        if(TextUtils.isEmpty(item.getBalance())){
            tvBalance.setText("0");
        }else{
            tvBalance.setText(item.getBalance());
        }
        tvScore.setText(item.getScore());
        tvDiscount.setText(item.getAgio());

        Logger.i("dd",item.getName());
    }




    /**
     * Only the filter's source changes; the rows the base adapter shows are untouched. Clearing
     * mOriginalValues makes the next filter call snapshot this list.
     */
    public void setmArrayList(List<ChooseMember_ResultData_Info> mArrayList) {
        synchronized (mLock) {
            this.mArrayList = mArrayList;
            mOriginalValues = null;
        }
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every getFilter call returns the same filter.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence prefix) {
            Filter.FilterResults results = new Filter.FilterResults();

            // The unfiltered list is captured on the first filter call after construction or
            // after each setmArrayList call.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(mArrayList);
                }
            }

            // A null or empty query returns a fresh copy of the whole snapshot, so clearing the
            // search brings back every member.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<ChooseMember_ResultData_Info> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {

                // Matching ignores case because both the query and each field are lower-cased. A
                // member matches when the query appears anywhere in its name, VIP number or
                // handset, so the query "ab" matches the name "Cab".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<ChooseMember_ResultData_Info> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }

                int count = values.size();
                ArrayList<ChooseMember_ResultData_Info> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    ChooseMember_ResultData_Info value = values.get(i);
                    String valueName = value.getName().toString().toLowerCase();
                    String valueNo = value.getVIPNO().toString().toLowerCase();
                    String valuePhone = value.getHandset().toString().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueName.startsWith(prefixString) || valueName.indexOf(prefixString)!=-1 ||valueNo.startsWith(prefixString) || valueNo.indexOf(prefixString)!=-1 || valuePhone.startsWith(prefixString) || valuePhone.indexOf(prefixString)!=-1) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueName.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();//记录搜索结果的多少
            }

            return results;
        }

        //过滤完成后才执行
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

            // Runs on the UI thread. The result goes to reFreshList whatever its count, so an
            // empty result leaves the activity with an empty list. context must be a
            // VipPerpsonActivity or the cast throws ClassCastException.
            mArrayList = (List<ChooseMember_ResultData_Info>) results.values;
            Logger.i("mArrayList",mArrayList.size());
            if (results.count > 0) {
                ((VipPerpsonActivity)context).reFreshList(mArrayList);
            } else {
                ((VipPerpsonActivity)context).reFreshList(mArrayList);
            }
        }
    }
}
