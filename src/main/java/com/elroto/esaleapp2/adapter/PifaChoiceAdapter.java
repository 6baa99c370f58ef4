/*
 * Lists customer records in rows inflated from pifa_choice_item, showing group name, code, phone,
 * balance and agio from each PifaChoiceItemBean. Data is replaced with setPifaChoiceItemBeans or
 * appended with addPifaChoiceItemBeans. Neither call notifies the RecyclerView, so the caller has
 * to trigger the refresh.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.PifaChoiceItemBean;

import java.util.List;

public class PifaChoiceAdapter extends RecyclerView.Adapter<PifaChoiceAdapter.MyHolder> {

    private Context context;

    private List<PifaChoiceItemBean> pifaChoiceItemBeans;
    private PifaChoiceItemBean pifaChoiceItemBean;

    public PifaChoiceAdapter(Context context) {
        this.context=context;
    }

    public List<PifaChoiceItemBean> getPifaChoiceItemBeans() {
        return pifaChoiceItemBeans;
    }

    public void setPifaChoiceItemBeans(List<PifaChoiceItemBean> pifaChoiceItemBeans) {
        this.pifaChoiceItemBeans = pifaChoiceItemBeans;
    }

    /**
     * Appends to the list already given to setPifaChoiceItemBeans, so that setter must have run
     * with a non-null list first.
     */
    public void addPifaChoiceItemBeans(List<PifaChoiceItemBean> pifaChoiceItemBeans){
        this.pifaChoiceItemBeans.addAll(pifaChoiceItemBeans);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pifa_choice_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // With no data, or a position past the end of the list, the method returns without
        // touching the views, so a recycled holder keeps its earlier text.
        if(pifaChoiceItemBeans==null||pifaChoiceItemBeans.size()==0){
            return;
        }
        try{
            pifaChoiceItemBean = pifaChoiceItemBeans.get(position);
        }catch (IndexOutOfBoundsException e){
            return;
        }
        holder.pifaClientName.setText(pifaChoiceItemBean.getGroupName());
        // The customer code is shown with a "No." prefix. Balance and agio become text through
        // string concatenation, so they use Java's default number formatting.
        holder.pifaClientId.setText("No."+pifaChoiceItemBean.getKHCode());
        holder.pifaClientPhone.setText(pifaChoiceItemBean.getMphone());
        holder.pifaClientBalance.setText(""+pifaChoiceItemBean.getBalance());
        holder.pifaClientAgio.setText(""+pifaChoiceItemBean.getAgio());
    }

    @Override
    public int getItemCount() {
        // A null list is caught as a NullPointerException, logged, and counted as zero rows.
        try {
            return pifaChoiceItemBeans.size();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView pifaClientName,pifaClientId,pifaClientPhone,pifaClientBalance,pifaClientAgio;

        public MyHolder(View itemView) {
            super(itemView);
            pifaClientName = itemView.findViewById(R.id.pifa_client_name);
            pifaClientId = itemView.findViewById(R.id.pifa_client_id);
            pifaClientPhone = itemView.findViewById(R.id.pifa_client_phone);
            pifaClientBalance = itemView.findViewById(R.id.pifa_client_balance);
            pifaClientAgio = itemView.findViewById(R.id.pifa_client_agio);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
