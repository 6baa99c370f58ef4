/*
 * A search input screen that shows saved search history in a four-column grid. A search starts
 * from typed text or from a tapped history entry; a scan result only fills the input box.
 * searchStart saves the keyword into history, returns it to the caller as RESULT_OK under
 * "SEARCH_STO_KEY", and finishes. History lives in SystemPreferences "SEARCH_ARR_STR" as one
 * string separated by "¿", and the adapter reloads it in onBStart. The scanner is attached in
 * onBResume and released in onBPause.
 */
package com.elroto.esaleapp2.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.adapter.SearchHistoryAdapter;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.scanUtil.OnScanListener;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.OnSearchHistoryClickListener, OnScanListener {

    private LinearLayout backButton;
    private EditText searchEdit;
    private TextView searchButton;
    private LinearLayout searchResultLayout;
    private RecyclerView lastSearchList;
    private RelativeLayout more_data_tips_layout;
    private ImageView more_data_tips_icon;
    private TextView more_data_tips;
    private String searchStr;
    private TextView clear_search_history;

    private SearchHistoryAdapter searchHistoryAdapter;


    private GridLayoutManager GM_4;

    /**
     * Binds the views and routes back, search, clear and show-more clicks to onClick. It also
     * attaches the history adapter to a grid layout of four columns.
     */
    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.public_search_layout);
        backButton = findViewById(R.id.back_button);
        searchEdit = findViewById(R.id.search_edit);
        searchButton = findViewById(R.id.search_button);
        searchResultLayout = findViewById(R.id.search_result_layout);
        lastSearchList = findViewById(R.id.last_search_list);

        clear_search_history = findViewById(R.id.clear_search_history);

        more_data_tips_layout = findViewById(R.id.more_data_tips_layout);
        more_data_tips = findViewById(R.id.more_data_tips);
        more_data_tips_icon = findViewById(R.id.more_data_tips_icon);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clear_search_history.setOnClickListener(this);
        more_data_tips_layout.setOnClickListener(this);
        GM_4 = new GridLayoutManager(this, 4);
        searchHistoryAdapter = new SearchHistoryAdapter(this, this);
        lastSearchList.setLayoutManager(GM_4);
        lastSearchList.setAdapter(searchHistoryAdapter);
    }

    /**
     * Dispatches by comparing the clicked view's id with each bound view's id.
     */
    @Override
    public void onClick(View mV) {
        if (mV.getId() == backButton.getId()) {
            finish();
        } else if (mV.getId() == searchButton.getId()) {
            searchStr = searchEdit.getText().toString();
            // Only null or zero-length input is rejected, so whitespace-only text still starts a
            // search.
            if (TextUtils.isEmpty(searchStr)) {
                Toast.makeText(SearchHistoryActivity.this, "请输入要搜索的关键词", Toast.LENGTH_SHORT).show();
                return;
            }
            searchStart();
        } else if (mV.getId() == clear_search_history.getId()) {
            TipsDialog tipsDialog = new TipsDialog(this, "清空提示", "确认清空全部搜索记录？");
            tipsDialog.setMyDialogClickListener(new TipsDialog.MyDialogClickListener() {
                @Override
                public void onTipsDialogClick(int dialogType, int mWhichOne) {
                    // A dialog choice of 1 is the confirm case. Storing an empty string makes
                    // searchStart see no history, and the adapter reloads before redrawing so the
                    // grid empties.
                    if (mWhichOne == 1) {
                        SystemPreferences.save("SEARCH_ARR_STR", "");
                        searchHistoryAdapter.initHistorySearchArr();
                        searchHistoryAdapter.notifyDataSetChanged();
                    }
                }
            });
            tipsDialog.show();
        } else if (more_data_tips_layout.getId() == mV.getId()) {
            // Flips the show-all state first, then sets the label and icon from the new state.
            searchHistoryAdapter.setViewAllData(!searchHistoryAdapter.isViewAllData());
            searchHistoryAdapter.notifyDataSetChanged();
            if (searchHistoryAdapter.isViewAllData()) {
                this.more_data_tips.setText("收起更多");
                more_data_tips_icon.setImageDrawable(getResources().getDrawable(R.mipmap.down_close));
            } else {
                this.more_data_tips.setText("显示更多");
                more_data_tips_icon.setImageDrawable(getResources().getDrawable(R.mipmap.down_open));
            }

        }
    }


    private String tempStr;
    private String[] tempStrArr;
    private List<String> strArr;

    // Moves the current search to the front of the "¿"-separated history and returns it to the caller
    private void searchStart() {
        tempStr = SystemPreferences.getString("SEARCH_ARR_STR", "");
        if (!TextUtils.isEmpty(tempStr)) {
            // Example: stored "b¿a¿c" with search "a" splits to [b,a,c]. Removing "a" leaves
            // [b,c], and the loop builds "a¿b¿c". remove drops only the first equal entry.
            tempStrArr = tempStr.split("¿");
            tempStr = searchStr;
            if (tempStrArr != null && tempStrArr.length > 0) {
                strArr = new ArrayList<>(Arrays.asList(tempStrArr));
                strArr.remove(searchStr);
                if (strArr.size() > 0) {
                    for (int x = 0; x < strArr.size(); x++) {
                        tempStr += "¿" + strArr.get(x);
                    }
                }
            }
        } else tempStr = searchStr;
        SystemPreferences.save("SEARCH_ARR_STR", tempStr);

        // Reuses the launching Intent so the caller receives the keyword under "SEARCH_STO_KEY"
        // with RESULT_OK.
        Intent mIntent = getIntent();
        mIntent.putExtra("SEARCH_STO_KEY", searchStr);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * Reloads history each time the screen becomes visible, so the grid matches the stored string.
     */
    @Override
    protected void onBStart() {
        super.onBStart();
        searchHistoryAdapter.initHistorySearchArr();
        searchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // Attaches this activity as the scan listener only while resumed; onBPause releases it.
        ScannerUtils.getInstance().onResume(this);
    }

    @Override
    protected void onBPause() {
        super.onBPause();
        ScannerUtils.getInstance().onPause();
    }

    @Override
    public void onSearchHistoryClick(int index, String sStr) {
        this.searchStr = sStr;
        searchStart();
    }

    @Override
    public void onScanResult(String mStr, Intent data) {
        searchStr = mStr;
        searchEdit.setText("" + searchStr);
    }
}
