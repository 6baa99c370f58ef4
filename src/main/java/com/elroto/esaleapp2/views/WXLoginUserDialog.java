/*
 * Shows a titled list of accounts in a dialog. An inner adapter draws one row per entry of the
 * given list, and a tap closes the dialog and passes that entry to the registered listener. The
 * constructor keeps the caller's list itself, and the adapter reads it on every call, so the list
 * should not change while the dialog is open.
 */
package com.elroto.esaleapp2.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.loginBean.LoginParamsBean;

import java.util.List;

/**
 * Lists the accounts bound to one WeChat user (company and user name) so the user can pick which
 * one to log in as. Picking closes the dialog and reports the account.
 */
public class WXLoginUserDialog extends Dialog implements AdapterView.OnItemClickListener {
    private String title;
    /**
     * May be null, which shows an empty list.
     */
    private List<LoginParamsBean.Content> contents;
    private OnListClickListener onListClickListener;

    public WXLoginUserDialog(@NonNull Context context, String title, List<LoginParamsBean.Content> contents) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.contents = contents;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public WXLoginUserDialog setOnListClickListener(OnListClickListener onListClickListener) {
        this.onListClickListener = onListClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wx_login_user);
        ((TextView) findViewById(R.id.wx_login_user_title)).setText(title);
        ListView listView = findViewById(R.id.wx_login_user_list);
        listView.setAdapter(new UserAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed before the listener runs, so the callback starts with this
        // dialog already closing.
        dismiss();
        if (onListClickListener != null) {
            // position indexes the same list the adapter shows, so it picks the tapped account.
            onListClickListener.onItemClick(contents.get(position));
        }
    }

    private class UserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contents == null ? 0 : contents.size();
        }

        @Override
        public Object getItem(int position) {
            return contents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; the entries carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so both text fields must be rewritten for
            // every position below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_wx_login_user, parent, false);
            }
            // The second line reads 用户：name（number）; user A with number 01 gives 用户：A（01）.
            LoginParamsBean.Content content = contents.get(position);
            ((TextView) convertView.findViewById(R.id.wx_login_user_entity)).setText(content.getEntityName());
            ((TextView) convertView.findViewById(R.id.wx_login_user_name)).setText("用户：" + content.getUserName() + "（" + content.getUserNo() + "）");
            return convertView;
        }
    }

    public interface OnListClickListener {
        void onItemClick(LoginParamsBean.Content content);
    }
}
