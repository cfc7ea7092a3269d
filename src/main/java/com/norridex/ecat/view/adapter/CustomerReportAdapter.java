/*
 * Shows customer report entries in a RecyclerView, one row per entry with the customer's name,
 * phone, order date, amount and last order, and tints each row by how old the order date is.
 * onCreateViewHolder inflates customer_reports_row, and the holder finds its child views once.
 * onBindViewHolder then fills them from the list entry at that position. The adapter keeps the
 * list it was given rather than a copy, so the caller must notify it after changing that list.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.CustomerReportStructure;
import com.norridex.ecat.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomerReportAdapter extends RecyclerView.Adapter<CustomerReportAdapter.MyViewHolder> {

    Context context;
    List<CustomerReportStructure> structures;


    public CustomerReportAdapter(Context context, List<CustomerReportStructure> structures) {
        this.context = context;
        this.structures = structures;
    }

    /**
     * Returns the current moment shifted by noOfDays calendar days. A negative count moves into
     * the past, so addDays(-30) is 30 days ago at the present time of day. Each call reads the
     * clock anew.
     */
    public Date addDays(int noOfDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_MONTH, noOfDays);
        return cal.getTime();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return structures == null ? 0 : structures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            CustomerReportStructure structure = structures.get(position);
            if (structure != null) {
                holder.nameTextView.setText(structure.customerName);
                holder.phoneTextView.setText(structure.phoneNumber == null ? "" : structure.phoneNumber);
                // Only the text before the first space is shown, so a value such as "A B" displays
                // "A".
                holder.dateTextView.setText(structure.orderDate.split(" ")[0]);
                // amount is parsed as a double before formatting, so it must hold numeric text.
                holder.amountTextView.setText(Utils.formatDecimal(Double.valueOf(structure.amount)));
                holder.orderNumberTextView.setText(structure.lastOrder);
                // Age bands: older than 30 days is light red, between 30 and 14 days is yellow,
                // and newer than 14 days is white. An order 20 days old is after addDays(-30) and
                // before addDays(-14), so it gets yellow.
                if (structure.getOrderDate().before(addDays(-30)))
                    holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.lightRed));
                else if (structure.getOrderDate().after(addDays(-30))
                        && structure.getOrderDate().before(addDays(-14)))
                    holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.copia_yellow));
                else if(structure.getOrderDate().after(addDays(-14)))
                    holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.customer_reports_row, viewGroup, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        TextView phoneTextView;
        TextView dateTextView;
        TextView amountTextView;
        TextView orderNumberTextView;
        LinearLayout rowLayout;
        View rowView;

        /**
         * Views are looked up once here, so each bind avoids repeated findViewById calls.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rowView = itemView;
            nameTextView = rowView.findViewById(R.id.name);
            phoneTextView = rowView.findViewById(R.id.phone);
            dateTextView = rowView.findViewById(R.id.date);
            amountTextView = rowView.findViewById(R.id.tv_amount);
            orderNumberTextView = rowView.findViewById(R.id.tv_order_number);
            rowLayout = rowView.findViewById(R.id.layout);
        }
    }
}
