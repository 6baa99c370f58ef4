/*
 * Shows one editable row per color and size item: a color name, a size name, a syscode input and a
 * scan button. Every group has only a header row and no children or footer.
 * setColorAndSizeitemBeans must run before binding; it seeds tempSyscode with each item's current
 * syscode, in the same order as the items. Each bound row's text watcher writes edits back into
 * tempSyscode at its group position, and getTempSyscode reads them out. A scan-button click is
 * passed to OnViewClickListener with the row's holder and group position.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeitemBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class SyscodeEditAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Overwritten on every header bind, so it only refers to the row being bound at that moment.
     */
    private ColorAndSizeitemBean tempColorAndSizeitemBean;
    private OnViewClickListener onViewClickListener;
    private BaseViewHolder holder;
    private View clickView;
    private int groupPosition;
    private List<ColorAndSizeitemBean> colorAndSizeitemBeans;
    /**
     * Parallel to colorAndSizeitemBeans: entry i is the edited syscode for group i, with "" when
     * the field was cleared.
     */
    private List<String> tempSyscode = new ArrayList<>();

    public interface OnViewClickListener {
        void onViewClick(BaseViewHolder holder, int groupPosition);
    }

    public SyscodeEditAdapter(Context context, OnViewClickListener onViewClickListener) {
        super(context);
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * This constructor sets no OnViewClickListener.
     */
    public SyscodeEditAdapter(Context context, boolean childFirst) {
        super(context, childFirst);
    }

    public List<String> getTempSyscode() {
        return tempSyscode;
    }

    public void setTempSyscode(List<String> tempSyscode) {
        this.tempSyscode = tempSyscode;
    }

    public List<ColorAndSizeitemBean> getColorAndSizeitemBeans() {
        return colorAndSizeitemBeans;
    }

    /**
     * Clears tempSyscode in place rather than replacing it, so a list passed to setTempSyscode or
     * taken from getTempSyscode is emptied and refilled too. For example, three items give three
     * entries, each item's getSysCode() in order.
     */
    public void setColorAndSizeitemBeans(List<ColorAndSizeitemBean> colorAndSizeitemBeans) {
        this.colorAndSizeitemBeans = colorAndSizeitemBeans;
        tempSyscode.clear();
        for (int i = 0; i < colorAndSizeitemBeans.size(); i++) {
            tempSyscode.add(colorAndSizeitemBeans.get(i).getSysCode());
        }
    }

    @Override
    public int getGroupCount() {
        // Before setColorAndSizeitemBeans runs, the list is null and the caught
        // NullPointerException gives zero groups.
        try {
            return colorAndSizeitemBeans.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // No child rows; the header returned below is each group's only row.
        return 0;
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
    public int getHeaderLayout(int groupPosition) {
        return R.layout.syscode_edit_item;
    }

    @Override
    public int getFooterLayout(int groupPosition) {

        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder holder, final int groupPosition) {
        tempColorAndSizeitemBean = colorAndSizeitemBeans.get(groupPosition);
        ((TextView) holder.get(R.id.color_name)).setText(tempColorAndSizeitemBean.getSPYS());
        ((TextView) holder.get(R.id.size_name)).setText(tempColorAndSizeitemBean.getSPCM());
        EditText syscodeInput = (EditText) holder.get(R.id.syscode_input);
        // A recycled view still carries the previous row's watcher in its tag. It is removed
        // before setText, or setText would fire it and write this row's text into the other row's
        // tempSyscode slot.
        Object oldWatcher = syscodeInput.getTag(R.id.syscode_input);
        if (oldWatcher instanceof MyTextWatcher) {
            syscodeInput.removeTextChangedListener((MyTextWatcher) oldWatcher);
        }
        // Text comes from tempSyscode, not the bean, so edits survive scrolling. The new watcher
        // is added only after this call, so this setText does not write back.
        syscodeInput.setText(tempSyscode.get(groupPosition));
        holder.get(R.id.scan_syscode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClickListener.onViewClick(holder, groupPosition);
            }
        });
        // A new watcher is made on every bind, built from the bound item's original syscode and
        // IsAuto value.
        MyTextWatcher syscodeWatcher = new MyTextWatcher(tempColorAndSizeitemBean.getSysCode(), tempColorAndSizeitemBean.getIsAuto()) {
            // Fixes the group position at bind time; the watcher is discarded when the view is
            // rebound to another row.
            int position = groupPosition;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (MyLog.isDebug()) {
                    MyLog.e(s.toString() + "|" + tempSyscode.get(position));
                }
                // Both branches store the current text; an empty field stores "".
                if (s.toString().length() != 0) {
                    tempSyscode.set(position, s.toString());
                } else {
                    tempSyscode.set(position, "");
                }
            }
        };
        syscodeInput.addTextChangedListener(syscodeWatcher);
        // Kept in the view's tag under the input's own id so the next bind of this view can find
        // and remove it.
        syscodeInput.setTag(R.id.syscode_input, syscodeWatcher);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

    }

}
