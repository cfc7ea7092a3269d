/*
 * Fills a ListView with agent statement lines through BaseAdapter, reusing recycled rows. Each row
 * shows the date, the entry name, and the debit, credit and balance formatted by
 * Utils.formatDecimal.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.AgentStatementStructure;
import com.norridex.ecat.util.Utils;

import java.util.List;

/**
 * This adapter is used to display Agent Statement
 */
public class AgentStatementAdapter extends BaseAdapter {

    List<AgentStatementStructure> items;
    Context context;

    public AgentStatementAdapter(Context context, List<AgentStatementStructure> agentStatements) {
        this.context = context;
        // The list is kept by reference; it must be non-null because getCount and getView use it
        // directly.
        this.items = agentStatements;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so row data is read from the list, not through this adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final AgentStatementStructure statement = items.get(i);
        View row = view;

        // A recycled row is reused; a new one is inflated without a parent only when none is
        // offered.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.agent_statement_row, null);
        }

        TextView dateView = row.findViewById(R.id.tv_date);
        TextView nameView = row.findViewById(R.id.tv_name);
        TextView debitView = row.findViewById(R.id.tv_debit);
        TextView creditView = row.findViewById(R.id.tv_credit);
        TextView balanceView = row.findViewById(R.id.tv_balance);

        dateView.setText(statement.createDate);
        nameView.setText(statement.name);
        debitView.setText(Utils.formatDecimal(statement.debit));
        creditView.setText(Utils.formatDecimal(statement.credit));
        // The balance is shown as stored on each entry, not computed from debit and credit here.
        balanceView.setText(Utils.formatDecimal(statement.balance));


        return row;
    }

}
