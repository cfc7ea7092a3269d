/*
 * Fills a ListView with the line items of a commission through BaseAdapter, reusing recycled rows.
 * Each row shows the create date, the entry name in the invoice column and the amount to two
 * decimals.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.AgentCommissionDetailStructure;

import java.util.List;

/**
 * This adapter is used to display Agent commission list
 */
public class AgentCommissionDetailAdapter extends BaseAdapter {

    List<AgentCommissionDetailStructure> items;
    Context context;

    public AgentCommissionDetailAdapter(Context context, List<AgentCommissionDetailStructure> agentCommissionDetails) {
        this.context = context;
        this.items = agentCommissionDetails;
    }

    @Override
    public int getCount() {
        // items is not null-checked, so it must be set before the list view asks for a count.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null, so callers must read entries from the list, not the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final AgentCommissionDetailStructure commissionDetail = items.get(i);
        View row = view;

        // Only inflates when no recycled row is offered; views are looked up on each call.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.commission_detail_reports_row, null);
        }

        TextView dateView = row.findViewById(R.id.tv_create_date);
        TextView invoiceView = row.findViewById(R.id.tv_invoice_no);
        TextView amountView = row.findViewById(R.id.tv_amount);

        dateView.setText(commissionDetail.createDate);
        invoiceView.setText(commissionDetail.name);
        // Formats with the default locale, rounding to two places: 3.456 shows "3.46".
        amountView.setText(String.format("%.2f", commissionDetail.amount));


        return row;
    }

}
