/*
 * Adapts a list of strings to a spinner, drawing both the closed selection and the dropdown rows
 * from the platform simple_spinner_item layout with centred text. Both overrides share the same
 * recycle-or-inflate pattern and differ only in text size, so the open list reads larger than the
 * collapsed field.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    /**
     * This is the same list passed to the superclass; both views index it by position, so position
     * must be within its size.
     */
    private List<String> items;

    public SpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }

        TextView tvContent = convertView.findViewById(android.R.id.text1);
        tvContent.setText(items.get(position));
        tvContent.setGravity(Gravity.CENTER);
        // setTextSize(float) takes scaled pixels, so dropdown rows use 18sp while the closed
        // spinner uses 12sp.
        tvContent.setTextSize(18);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item,
                    parent, false);
        }

        TextView tvContent=convertView.findViewById(android.R.id.text1);
        tvContent.setText(items.get(position));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setTextSize(12);
        return convertView;
    }
}
