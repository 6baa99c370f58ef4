/*
 * Shows a list of string-array rows in a bottom sheet, with an optional search box that filters
 * the rows as the user types. Callers build it with the four-argument constructor, set options
 * through the chained setters, then show it. onCreate reads those options, builds the RecyclerView
 * adapter and hooks the sheet's state callback. Tapping a row passes the request code and that
 * row's array to the OnListClickListener, then dismisses. Swiping the sheet hidden or pressing the
 * confirm button also dismisses. Each row needs at least three elements: index 2 is the label and
 * index 0 the id.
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

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends BottomSheetDialog implements View.OnClickListener, TextWatcher {

    private TextView listTitle, confirmButton;
    private View bottomSheetView;
    private RecyclerView listView;
    private DialogRecyclerViewAdapter dialogRecyclerViewAdapter;
    Context context;
    private String title;
    private List<String[]> list;
    private BottomSheetBehavior bottomSheetBehavior;
    private ListDialog.OnListClickListener onListClickListener;
    /**
     * Read in onBindViewHolder, so it affects rows bound after it is set.
     */
    private boolean isDissplayID = true;
    /**
     * Passed back unchanged to onItemClick, so a listener shared by several dialogs can tell them
     * apart. It stays -1 unless the four-argument constructor sets it.
     */
    private int requestCode = -1;
    private ListDialog.MyBottomSheetCallback myBottomSheetCallback;
    private boolean isHaveSearch = false;
    private EditText et_search;
    /**
     * Full-list snapshot that filtering works from, so a narrowed list can widen again when the
     * query gets shorter. Null means there is no snapshot yet, and the next filter pass copies the
     * adapter's current list.
     */
    private ArrayList<String[]> mOriginalValues;
    /**
     * Guards mOriginalValues, which Filter reads on a worker thread while setListView can reset it
     * from the UI thread.
     */
    private final Object mLock = new Object();

    public ListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public ListDialog setDissplayID(boolean dissplayID) {
        isDissplayID = dissplayID;
        return this;
    }

    public ListDialog setOnListClickListener(ListDialog.OnListClickListener onListClickListener) {
        this.onListClickListener = onListClickListener;
        return this;
    }

    /**
     * Sets the title, list, request code and sheet callback that onCreate later uses; the other
     * constructors leave them null or -1.
     */
    public ListDialog(@NonNull Context context, int requestCode, String title, List<String[]> list) {
        super(context);
        this.requestCode = requestCode;
        this.context = context;
        this.title = title;
        this.list = list;
        if (myBottomSheetCallback == null) {
            myBottomSheetCallback = new ListDialog.MyBottomSheetCallback();
        }
    }

    protected ListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_dialog_layout);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        listView = findViewById(R.id.list_view);
        listTitle = findViewById(R.id.list_title);
        et_search = findViewById(R.id.et_search);
        // Appending "" turns a null title into the text "null" rather than passing null to
        // setText.
        listTitle.setText(title + "");
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);

        // The text watcher is added only when search is on; otherwise afterTextChanged and
        // filtering never run.
        if (isHaveSearch) {
            et_search.setVisibility(View.VISIBLE);
            et_search.addTextChangedListener(this);
        } else {
            et_search.setVisibility(View.GONE);
        }


        dialogRecyclerViewAdapter = new DialogRecyclerViewAdapter(context, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(dialogRecyclerViewAdapter);
        //mBottomSheetDialog的id在代码内部写死为design_bottom_sheet
        bottomSheetView = getDelegate().findViewById(R.id.design_bottom_sheet);
        //初始化BottomSheetBehavior
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        // Routes each state change of the sheet to onDialogStateChanged through
        // MyBottomSheetCallback.
        bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);
    }


    /**
     * Replaces the rows shown and clears the filter snapshot, so the next search works over the
     * new list. The adapter exists only after onCreate, so call this after the dialog has been
     * shown. Text still in the search box is not reapplied to the new rows.
     */
    public ListDialog setListView(List<String[]> list) {
        this.list = list;
        dialogRecyclerViewAdapter.list = list;
        mOriginalValues = null;
        dialogRecyclerViewAdapter.notifyDataSetChanged();
        return this;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == confirmButton.getId()) {
            dismiss();
        }
    }

    public interface OnListClickListener {
        void onItemClick(int requestCode, String... args);
    }

    /**
     * Starts on the same list object as the dialog. A filter pass replaces its list with a new
     * filtered copy, after which the two no longer share it.
     */
    protected class DialogRecyclerViewAdapter extends RecyclerView.Adapter<DialogRecyclerViewAdapter.MyHolder> implements Filterable {

        Context context;

        List<String[]> list;
        private ListDialog.DialogRecyclerViewAdapter.ArrayFilter mFilter;

        protected DialogRecyclerViewAdapter(Context context, List<String[]> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ListDialog.DialogRecyclerViewAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_dialog_item_layout, parent, false);
            return new ListDialog.DialogRecyclerViewAdapter.MyHolder(view);
        }

        @Override
        public void onBindViewHolder(ListDialog.DialogRecyclerViewAdapter.MyHolder holder, int position) {
            // The row array is kept on the holder so that its click handler can pass it to the
            // listener.
            holder.stringArray = list.get(position);
            holder.listItem.setText(list.get(position)[2] );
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
            if (mFilter == null) {
                mFilter = new ListDialog.DialogRecyclerViewAdapter.ArrayFilter();
            }
            return mFilter;
        }

        private class ArrayFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        // The copy is taken before any filter result has replaced the adapter's
                        // list, so the snapshot holds every row.
                        mOriginalValues = new ArrayList<String[]>(list);
                    }
                }

                if (prefix == null || prefix.length() == 0) {
                    ArrayList<String[]> list;
                    synchronized (mLock) {
                        list = new ArrayList<String[]>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();

                } else {
                    String prefixString = prefix.toString().toLowerCase();
                    ArrayList<String[]> values;
                    synchronized (mLock) {
                        values = new ArrayList<String[]>(mOriginalValues);
                    }

                    final int count = values.size();
                    final ArrayList<String[]> newValues = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        final String[] item = values.get(i);
                        final String valueText = item[2].toLowerCase();
                        final String valueText2 = item[0].toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1
                                || valueText2.startsWith(prefixString) || valueText2.indexOf(prefixString) != -1
                                ) {
                            newValues.add(item);
                        } else {
                            final String[] words = valueText.split(" ");
                            for (String word : words) {
                                if (word.startsWith(prefixString)) {
                                    newValues.add(item);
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

            /**
             * Runs on the UI thread and swaps the filtered copy in as the adapter's list.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //noinspection unchecked
                list = (ArrayList<String[]>) results.values;
                notifyDataSetChanged();
            }
        }

        public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private String[] stringArray = null;
            public LinearLayout item;
            public TextView listItem, listItemId;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item_park);
                listItem = itemView.findViewById(R.id.list_item);
                listItemId = itemView.findViewById(R.id.list_item_id);
                item.setOnClickListener(this);
            }

            /**
             * Dismisses even when no listener is set. stringArray is the array bound in
             * onBindViewHolder, passed as the varargs args.
             */
            @Override
            public void onClick(View view) {
                if (onListClickListener != null) {
                    onListClickListener.onItemClick(requestCode, stringArray);
                }
                dismiss();
            }
        }
    }

    /**
     * When the sheet is swiped hidden the dialog is dismissed and the sheet reset to collapsed, so
     * it does not reopen hidden.
     */
    public void onDialogStateChanged(@NonNull View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Forwards state changes to onDialogStateChanged and ignores slide offsets.
     */
    private class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            onDialogStateChanged(bottomSheet, newState);
        }


        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }


    }

    /**
     * isHaveSearch is read only in onCreate, so call this before the dialog is first shown.
     */
    public ListDialog setIsHaveSearch(boolean isHaveSearch) {
        this.isHaveSearch = isHaveSearch;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Each edit re-runs filtering on the whole current text, not just the changed part.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        dialogRecyclerViewAdapter.getFilter().filter(editable);
    }
}
