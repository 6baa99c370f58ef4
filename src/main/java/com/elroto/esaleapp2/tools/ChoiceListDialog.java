/*
 * Shows a full-window bottom sheet with a five-column grid of items from a map keyed by position
 * strings. In each value array, index 0 is an id, index 2 the label and index 3 a "0"/"1" choice
 * flag. Depending on the listener mode, a tap either passes the item to the caller's listener or
 * records it in the shared MyConfig.CHOICE_LIST. The adapter reads that list back on every bind to
 * colour chosen cells. The caller constructs the dialog, sets the listener and mode, then shows
 * it; onCreate builds the views and adapter, and every dismissal ends in onItemChoiceFinish.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChoiceListDialog extends BottomSheetDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    Context context;
    private String title;
    private Map<String, String[]> list;
    private RecyclerView listView;
    private DialogRecyclerViewAdapter dialogRecyclerViewAdapter;
    private Button cancle_button;
    private TextView listTitle;
    private Button choiceFinish;
    private View view1;

    private boolean isDissplayID = true;
    /**
     * Passed unchanged to both listener callbacks, so one listener can tell which dialog is
     * reporting.
     */
    private int requestCode = -1;
    private List<Integer> tempChoicePosition = new ArrayList<>();

    public ChoiceListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor fills the context, title and list that onCreate reads, and creates the
     * sheet callback; the field starts null, so the check always creates it here.
     */
    public ChoiceListDialog(@NonNull Context context, int requestCode, String title, Map<String, String[]> list) {
        super(context);
        this.requestCode = requestCode;
        this.context = context;
        this.title = title;
        this.list = list;
        if (myBottomSheetCallback == null) {
            myBottomSheetCallback = new MyBottomSheetCallback();
        }
    }

    protected ChoiceListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Read on each bind, so a change after the dialog is shown takes effect only for cells bound
     * afterwards.
     */
    public ChoiceListDialog setDissplayID(boolean isDissplayID) {
        this.isDissplayID = isDissplayID;
        return this;
    }

    private OnItemClickOrChoiceListener onItemClickOrChoiceListener;

    /**
     * onItemClick fires only for taps outside modes 1 and 2, with the tapped item's whole array as
     * the varargs; onItemChoiceFinish fires on each dismissal.
     */
    public interface OnItemClickOrChoiceListener {
        void onItemClick(int requestCode, String... item);

        void onItemChoiceFinish(int requestCode);
    }

    //    listenerMode  0：单击事件，1：单选，2：多选
    private int listenerMode = 0;

    /**
     * Call before show(): onCreate reads the mode once to set the finish button's visibility,
     * while each cell tap reads it again.
     */
    public ChoiceListDialog setOnItemClickOrChoiceListener(OnItemClickOrChoiceListener onItemClickOrChoiceListener, int listenerMode) {
        this.onItemClickOrChoiceListener = onItemClickOrChoiceListener;
        this.listenerMode = listenerMode;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_choice_dialog_layout);
        // Stretches the window to the full screen instead of the dialog's default size.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        listView = findViewById(R.id.list_view);
        listTitle = findViewById(R.id.list_title);
        cancle_button = findViewById(R.id.cancle_button);
        cancle_button.setOnClickListener(this);

        // Concatenation turns the title into a String, so a null title is shown as the text
        // "null".
        listTitle.setText(title + "");
        choiceFinish = findViewById(R.id.choice_finish);
        choiceFinish.setOnClickListener(this);
        // The adapter keeps its own reference to the map; setListView updates both references.
        dialogRecyclerViewAdapter = new DialogRecyclerViewAdapter(context, list);
        if (listenerMode == 0) {
//            单击模式
            choiceFinish.setVisibility(View.GONE);
        } else if (listenerMode == 1) {
//            单选模式
            choiceFinish.setVisibility(View.VISIBLE);
        } else {
            MyLog.e("//多选模式");
            choiceFinish.setVisibility(View.VISIBLE);
        }
        // Five columns per row; item order follows the position keys "0", "1", ….
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        listView.setLayoutManager(manager);
        listView.setAdapter(dialogRecyclerViewAdapter);
        // The design_bottom_sheet container only exists after setContentView, so the behavior is
        // looked up here rather than in the constructor.
        view1 = getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(view1);
        bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);
        // Registering here routes every close (buttons, back, outside touch or swipe) through
        // onDismiss.
        setOnDismissListener(this);
    }

    /**
     * Must run after onCreate, because the adapter is created there. The new map needs the same
     * contiguous "0".."n-1" keys.
     */
    public ChoiceListDialog setListView(Map<String, String[]> list) {
        this.list = list;
        dialogRecyclerViewAdapter.list = list;
        dialogRecyclerViewAdapter.notifyDataSetChanged();
        return this;
    }


    @Override
    public void onClick(View v) {

        // Both buttons only dismiss; choices already made in CHOICE_LIST stay, and the result
        // reaches the caller through onDismiss.
        if (v.getId() == cancle_button.getId()) {

        } else if (v.getId() == choiceFinish.getId()) {
        }
        dismiss();
    }


    /**
     * Looks up each row as list.get(String.valueOf(position)), so for a map of size 3 the keys
     * "0", "1" and "2" must all exist.
     */
    protected class DialogRecyclerViewAdapter extends RecyclerView.Adapter<DialogRecyclerViewAdapter.MyHolder> {
        Context context;
        Map<String, String[]> list;
        private int choiceListSize;

        protected DialogRecyclerViewAdapter(Context context, Map<String, String[]> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public DialogRecyclerViewAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.choice_list_dialog_item_layout, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.listItem.setText(list.get(position + "")[2]);
            if (isDissplayID) {
                holder.listItemId.setText(list.get(position + "")[0]);
            } else {
                holder.listItemId.setVisibility(View.GONE);
            }
            // 复用的holder先恢复为未选中状态
            holder.isChoice = false;
            holder.item.setBackgroundColor(context.getResources().getColor(R.color.taget_background_white));
            holder.listItem.setTextColor(context.getResources().getColor(R.color.text_color_brack));
            holder.listItemId.setTextColor(context.getResources().getColor(R.color.text_color_brack));
            // Matching is by id (index 0), not by array reference, so a selection still highlights
            // after the map is replaced with arrays carrying the same ids.
            choiceListSize = MyConfig.CHOICE_LIST.size();
            if (choiceListSize != 0) {
                for (String[] choiceItem : MyConfig.CHOICE_LIST) {
                    if (choiceItem[0].equals(list.get(position + "")[0])) {
                        holder.isChoice = true;
                        holder.item.setBackgroundColor(context.getResources().getColor(R.color.taget_background_blue));
                        holder.listItem.setTextColor(context.getResources().getColor(R.color.text_color_white));
                        holder.listItemId.setTextColor(context.getResources().getColor(R.color.text_color_white));
                    }
                }
            }


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public LinearLayout item;
            public TextView listItem;
            public TextView listItemId;
            /**
             * Mirrors whether this cell is currently highlighted; bind recomputes it and taps
             * toggle it.
             */
            public boolean isChoice = false;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item_park);
                listItem = itemView.findViewById(R.id.list_item);
                listItemId = itemView.findViewById(R.id.list_item_id);
                itemView.setOnClickListener(this);


            }

            @Override
            public void onClick(View v) {
                // The outer dialog's listenerMode decides the tap's meaning.
                int position = getAdapterPosition();

//                多选模式
                if (listenerMode == 2) {
                    int toe = -1;
                    boolean isRemove = true;
                    if (isChoice) {
//                    手动将item移除区域。
                        isChoice = false;
                        list.get("" + position)[3] = "0";
                        item.setBackgroundColor(context.getResources().getColor(R.color.taget_background_white));
                        listItem.setTextColor(context.getResources().getColor(R.color.text_color_brack));
                        listItemId.setTextColor(context.getResources().getColor(R.color.text_color_brack));
                    } else {
                        isChoice = true;
                        list.get("" + position)[3] = "1";
                        item.setBackgroundColor(context.getResources().getColor(R.color.taget_background_blue));
                        listItem.setTextColor(context.getResources().getColor(R.color.text_color_white));
                        listItemId.setTextColor(context.getResources().getColor(R.color.text_color_white));
                    }
                    // Finds the entry with the same id. For example, if CHOICE_LIST holds that id
                    // at index 1, toe becomes 1 and isRemove false.
                    for (int i = 0; i < MyConfig.CHOICE_LIST.size(); i++) {
//                    如果打勾数组中存在已勾选中的状态
                        if (MyConfig.CHOICE_LIST.get(i)[0].equals(list.get("" + position)[0])) {
                            if (MyLog.isDebug()) {
                                MyLog.e("compare:" + MyConfig.CHOICE_LIST.get(i)[0] + "|" + list.get("" + position)[0]);
                            }
                            isRemove = false;
                            toe = i;
                            break;
                        }
                    }
//            将数据传入，修改数据对应的状态
                    if (isChoice) {
                        // Adds only when the id is not already present, so repeated taps never
                        // create duplicates.
                        if (isRemove) {
                            MyConfig.CHOICE_LIST.add(list.get("" + position));
                        }
                    } else {
                        // Removes only when the id was found, using the index from the search.
                        if (!isRemove) {
                            MyConfig.CHOICE_LIST.remove(toe);
                        }
                    }
                }else if (listenerMode == 1){
//                    先清空list，再一次添加position到list里面
                    MyConfig.CHOICE_LIST.clear();
                    // Leaves exactly one entry, the tapped item.
                    MyConfig.CHOICE_LIST.add(list.get("" + position));
                    // Clears the flag on every other item; the tapped item's own flag is left as
                    // it was.
                    for (int i=0;i<list.size();i++){
                        if (i!=position){
                            list.get("" + i)[3] = "0";
                        }
                    }
                    // Rebinding every cell recolours them from CHOICE_LIST, so the previous single
                    // choice loses its highlight.
                    dialogRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    // Reached for mode 0 and any value other than 1 or 2.
                    onItemClickOrChoiceListener.onItemClick(requestCode, list.get(position + ""));
                }
            }
        }
    }

    private BottomSheetBehavior bottomSheetBehavior;
    private MyBottomSheetCallback myBottomSheetCallback;

    /**
     * Forwards state changes to onDialogStateChanged; sliding is ignored.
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
     * Because dismiss() runs here, swiping the sheet away also reaches onItemChoiceFinish through
     * onDismiss.
     */
    public void onDialogStateChanged(@NonNull View bottomSheet, int newState) {
        // Resetting to collapsed after dismiss means a later show() does not reopen an already
        // hidden sheet.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Runs once per dismissal; a listener must be set before the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        onItemClickOrChoiceListener.onItemChoiceFinish(requestCode);
    }
}
