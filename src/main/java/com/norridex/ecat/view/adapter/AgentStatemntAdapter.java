/*
 * Shows agent statement lines in a RecyclerView, each row giving the date, the entry name, and the
 * debit, credit and balance formatted by Utils.formatDecimal. Rows have no click handling. The
 * list is used by reference, and a null list shows no rows.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.AgentStatementStructure;
import com.norridex.ecat.util.Utils;

import java.util.List;

/**
 * This adapter is used to display Agent Statement
 */
public class AgentStatemntAdapter extends RecyclerView.Adapter<AgentStatemntAdapter.MyViewHolder> {

    /**
     * Held by reference; edits by the caller appear after a notify call.
     */
    List<AgentStatementStructure> items;

    public AgentStatemntAdapter(Context context, List<AgentStatementStructure> agentStatements) {
        this.items = agentStatements;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AgentStatemntAdapter.MyViewHolder holder, int i) {

        if (holder instanceof MyViewHolder) {
            // Position i indexes items directly, so it must lie within the current list.
            AgentStatementStructure statement = items.get(i);

            holder.dateView.setText(statement.createDate);
            holder.nameView.setText(statement.name);
            holder.debitView.setText(Utils.formatDecimal(statement.debit));
            holder.creditView.setText(Utils.formatDecimal(statement.credit));
            // The balance is displayed as stored, not recalculated from debit and credit.
            holder.balanceView.setText(Utils.formatDecimal(statement.balance));
        }


    }

    @NonNull
    @Override
    public AgentStatemntAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params without attaching; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.agent_statement_row, parent, false);
        return new AgentStatemntAdapter.MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView dateView, nameView, debitView, creditView, balanceView;
        View rowView;

        /**
         * Finds the five text views once per inflated row so binding only sets text.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rowView = itemView;

            dateView = rowView.findViewById(R.id.tv_date);
            nameView = rowView.findViewById(R.id.tv_name);
            debitView = rowView.findViewById(R.id.tv_debit);
            creditView = rowView.findViewById(R.id.tv_credit);
            balanceView = rowView.findViewById(R.id.tv_balance);

        }

    }

}
