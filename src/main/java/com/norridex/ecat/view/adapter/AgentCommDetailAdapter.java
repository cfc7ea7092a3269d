/*
 * Lists the line items of a commission in a RecyclerView, one row per entry, showing the create
 * date, the entry name in the invoice column and the amount to two decimals. Tapping a row passes
 * the position bound to it to ItemOnClick. The list is used by reference, and a null list shows no
 * rows.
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
import com.norridex.ecat.structures.AgentCommissionDetailStructure;

import java.util.List;

/**
 * This adapter is used to display Agent commission list
 */
public class AgentCommDetailAdapter extends RecyclerView.Adapter<AgentCommDetailAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied.
     */
    List<AgentCommissionDetailStructure> items;
    ItemOnClick listener;

    public AgentCommDetailAdapter(Context context, List<AgentCommissionDetailStructure> items, ItemOnClick itemOnClick) {
        this.items = items;
        this.listener = itemOnClick;

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AgentCommDetailAdapter.MyViewHolder holder, int i) {

        if (holder instanceof MyViewHolder) {
            AgentCommissionDetailStructure model = items.get(i);
            holder.dateView.setText(model.createDate);
            holder.invoiceView.setText(model.name);
            // "%.2f" rounds to two places using the default locale, so 12.5 shows as "12.50" and
            // the decimal separator follows the device locale.
            holder.amountView.setText(String.format("%.2f", model.amount));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // i is captured at bind time, so the reported position is the one from the
                    // row's last bind.
                    listener.onclickItem(i);
                }
            });
        }


    }

    @NonNull
    @Override
    public AgentCommDetailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_detail_reports_row, parent, false);
        // Each holder receives the adapter's listener for forwarding.
        return new AgentCommDetailAdapter.MyViewHolder(view, listener);
    }

    public interface ItemOnClick {
        void onclickItem(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements AgentCommDetailAdapter.ItemOnClick {

        TextView dateView, invoiceView, amountView;
        ItemOnClick listener;
        View rowView;

        /**
         * Finds the three text views once per inflated row.
         */
        public MyViewHolder(@NonNull View itemView, ItemOnClick listener) {
            super(itemView);

            this.rowView = itemView;

            dateView = rowView.findViewById(R.id.tv_create_date);
            invoiceView = rowView.findViewById(R.id.tv_invoice_no);
            amountView = rowView.findViewById(R.id.tv_amount);

        }

        @Override
        public void onclickItem(int position) {
            // Forwards the holder's current adapter position rather than the passed one.
            listener.onclickItem(getAdapterPosition());
        }
    }
}
