/*
 * Shows a bottom-sheet dialog with a searchable list of string-array rows, and reports the user's
 * choice to an OnListClickListener together with the caller's requestCode. onCreate builds the
 * views and a DialogRecyclerViewAdapter over the list. Each edit in the search box runs the
 * adapter's ArrayFilter, which filters a snapshot of the unfiltered rows (mOriginalValues, guarded
 * by mLock) and replaces the adapter list and filterData with the result. Tapping a row reports
 * the whole row array. The confirm button can report the typed text as a new entry, with an extra
 * confirmation when the filter still has matches. Dragging the sheet to hidden dismisses the
 * dialog.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的可搜索列表对话框
 */

public class CFListDialog extends BottomSheetDialog implements View.OnClickListener, TextWatcher {
    private TextView listTitle, confirmButton;
    private RecyclerView listView;

    Context context;
    private OnListClickListener onListClickListener;

    /**
     * When true, each row shows element 0 in list_item_id; when false, that view is hidden. It is
     * read at bind time, so a change shows on rows bound afterwards.
     */
    private boolean isDissplayID = true;
    private String title;
    /**
     * Each row array needs at least three elements, because rows display and search element 2 and
     * element 0. The whole array is passed to the listener on a row click.
     */
    private List<String[]> list;
    private View view1;
    private BottomSheetBehavior bottomSheetBehavior;
    private MyBottomSheetCallback myBottomSheetCallback;

    /**
     * Passed back as the first argument of every onItemClick, so one listener can tell which
     * dialog answered. The theme-only constructors leave it at -1.
     */
    private int requestCode = -1;
    private EditText et_search;

    /**
     * Read only in onCreate, so setIsHaveSearch must be called before the dialog is first shown.
     */
    private boolean isHaveSearch = true;

    /**
     * Only this constructor sets requestCode, title and list, and creates the sheet callback that
     * onCreate later attaches.
     */
    public CFListDialog(@NonNull Context context, int requestCode, String title, List<String[]> list) {
        super(context);
        this.requestCode = requestCode;
        this.context = context;
        this.title = title;
        this.list = list;
        if (myBottomSheetCallback == null) {
            myBottomSheetCallback = new MyBottomSheetCallback();
        }
    }


    public CFListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CFListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public CFListDialog setDissplayID(boolean dissplayID) {
        isDissplayID = dissplayID;
        return this;
    }

    public CFListDialog setOnListClickListener(OnListClickListener onListClickListener) {
        this.onListClickListener = onListClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_list_dialog_layout);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both width and height.
        getWindow().setLayout(-1, -1);
        listView = findViewById(R.id.list_view);
        listTitle = findViewById(R.id.list_title);
        et_search = findViewById(R.id.et_search);
        listTitle.setText(title + "");
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        // loginVersion 0 is also the only mode in which onClick reports typed text as a new entry,
        // so the hint matches that mode.
        if (MyConfig.loginVersion == 0) {
            et_search.setHint("请输入成份");
        } else {
            et_search.setHint("请输入关键词");
        }
        // With search turned off, no TextWatcher is registered, so the filter never runs and
        // filterData stays null.
        if (isHaveSearch) {
            et_search.addTextChangedListener(this);
        } else {
            et_search.setVisibility(View.GONE);
        }
        // The adapter keeps the same list reference that was passed in, so the filter snapshot is
        // taken from the caller's list.
        dialogRecyclerViewAdapter = new DialogRecyclerViewAdapter(context, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(dialogRecyclerViewAdapter);
        // The behavior is looked up on the dialog's design_bottom_sheet container, which exists
        // only after setContentView has run.
        view1 = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(view1);
        bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);
    }

    /**
     * Replaces the rows and clears the snapshot, so the next filter pass copies the new list
     * instead of the old one. If the adapter exists, the new list is shown unfiltered even when
     * search text is present. Before onCreate, only the field is set, and onCreate then uses it.
     */
    public CFListDialog setListView(List<String[]> list) {
        this.list = list;
        synchronized (mLock) {
            mOriginalValues = null;
        }
        if (dialogRecyclerViewAdapter != null) {
            dialogRecyclerViewAdapter.list = list;
            dialogRecyclerViewAdapter.notifyDataSetChanged();
        }
        return this;
    }

    DialogRecyclerViewAdapter dialogRecyclerViewAdapter;

    @Override
    public void onClick(View v) {
        // If loginVersion is not 0, or the search text is empty, the button only dismisses.
        // Otherwise the typed text is reported as (text, "-1", text), which has the same layout as
        // a row: element 0 and element 2 are the text.
        if (v.getId() == confirmButton.getId()) {
            if (MyConfig.loginVersion == 0) {
                final String tempStr = et_search.getText().toString();
                if (TextUtils.isEmpty(tempStr)) {
                    dismiss();
                    return;
                }
                MyLog.e(MyLog.isDebug() ? "filterData:" + (filterData != null ? filterData.size() : 0) : "");
                // filterData holds the last published filter result. Filtering runs
                // asynchronously, so it can lag behind the newest keystroke.
                if (filterData != null && filterData.size() > 0) {
                    new TipsDialog(context, "增加成份提示", "已匹配相关的成份信息，确认新增成份？").setMyDialogClickListener(new TipsDialog.MyDialogClickListener() {
                        @Override
                        public void onTipsDialogClick(int instance, int operate) {
                            if (operate == 1) {
                                if (onListClickListener != null) {
                                    onListClickListener.onItemClick(requestCode, tempStr, "-1", tempStr);
                                }
                                dismiss();
                            }
                        }
                    }).show();
                    // Returning here keeps the dialog open until the TipsDialog is answered. The
                    // dialog dismisses only when operate is 1.
                    return;
                }
                if (onListClickListener != null) {
                    onListClickListener.onItemClick(requestCode, tempStr, "-1", tempStr);
                }

            }
            dismiss();
        }
    }

    /**
     * Also dismisses when the user drags the sheet fully down. The state is then reset to
     * collapsed, so the sheet is not left hidden when the dialog is shown again.
     */
    public void onDialogStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public interface OnListClickListener {
        /**
         * Row clicks pass the row array as data, while the confirm button passes three strings.
         */
        void onItemClick(int requestCode, String... data);
    }

    public CFListDialog setIsHaveSearch(boolean isHaveSearch) {
        this.isHaveSearch = isHaveSearch;
        return this;
    }

    /**
     * Left empty, as the TextWatcher interface requires, because all filtering happens in
     * afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Null until the first filter result is published. It then points to the same list that the
     * adapter shows.
     */
    private List<String[]> filterData;

    /**
     * Guards mOriginalValues, which setListView clears on the UI thread and performFiltering reads
     * on the filter's worker thread.
     */
    private final Object mLock = new Object();
    private ArrayList<String[]> mOriginalValues;

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit queues a filter request. Filter runs performFiltering on a worker thread and
        // publishResults on the UI thread.
        dialogRecyclerViewAdapter.getFilter().filter(s);
    }

    private class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            onDialogStateChanged(bottomSheet, newState);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    }


    protected class DialogRecyclerViewAdapter extends RecyclerView.Adapter<DialogRecyclerViewAdapter.MyHolder> implements Filterable {


        Context context;
        /**
         * Starts as the full list and is replaced by each published filter result.
         */
        List<String[]> list;

        protected DialogRecyclerViewAdapter(Context context, List<String[]> list) {
            this.context = context;
            this.list = list;
        }

        public List<String[]> getList() {
            return list;
        }

        public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public LinearLayout item;
            public TextView listItem;
            public TextView listItemId;
            private String[] stringArray = null;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item_park);
                listItem = itemView.findViewById(R.id.list_item);
                listItemId = itemView.findViewById(R.id.list_item_id);
                item.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (onListClickListener != null) {
                    onListClickListener.onItemClick(requestCode, stringArray);
                }
                dismiss();
            }


        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_dialog_item_layout, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // The holder keeps the row array, so its click handler can pass the whole row rather
            // than just the displayed text.
            holder.stringArray = list.get(position);
            holder.listItem.setText(list.get(position)[2]);
            if (isDissplayID) {
                holder.listItemId.setText(list.get(position)[0]);
            } else {
                holder.listItemId.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public Filter getFilter() {
            // Created once and reused, so all requests go through one Filter, which runs them one
            // at a time.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        private ArrayFilter mFilter;


        private class ArrayFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                // The first pass snapshots the adapter's current, still unfiltered list. Later
                // passes reuse that snapshot, because the adapter list itself has been replaced by
                // results.
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<String[]>(list);
                    }
                }

                // An empty query returns a copy of the full snapshot, which restores the
                // unfiltered list.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<String[]> list;
                    synchronized (mLock) {
                        list = new ArrayList<String[]>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    // Both the query and the row texts are lowercased, so matching ignores case.
                    String prefixString = prefix.toString().toLowerCase();
                    ArrayList<String[]> values;
                    synchronized (mLock) {
                        values = new ArrayList<String[]>(mOriginalValues);
                    }

                    final int count = values.size();
                    final ArrayList<String[]> newValues = new ArrayList<String[]>();

                    for (int i = 0; i < count; i++) {
                        final String[] value = values.get(i);
                        final String valueText = value[2].toLowerCase();
                        final String idText = value[0].toLowerCase();
                        // A row matches when the query occurs anywhere in element 2 or element 0.
                        // For example, "ami" matches the text "Vitamin C", since "vitamin c"
                        // contains "ami".
                        if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1 || idText.startsWith(prefixString) || idText.indexOf(prefixString) != -1) {
                            newValues.add(value);
                        } else {
                            final String[] words = valueText.split(" ");
                            for (String word : words) {
                                if (word.startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter list and filterData are set to the same result list, and then every
                // row is redrawn.
                list = filterData = (ArrayList<String[]>) results.values;
                notifyDataSetChanged();
            }
        }
    }

}
