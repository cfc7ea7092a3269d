/*
 * Renders the same customer report rows through a BaseAdapter for list-style views, using the same
 * layout, field mapping and date-based tinting as the RecyclerView adapter. getView reuses the row
 * view passed in when there is one and inflates a new one otherwise. It then looks up the child
 * views and fills them from the entry at that index.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.CustomerReportStructure;
import com.norridex.ecat.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomerReportsAdapter extends BaseAdapter {

    Context context;
    List<CustomerReportStructure> structures;

    public CustomerReportsAdapter(Context context, List<CustomerReportStructure> structures) {
        this.context = context;
        this.structures = structures;
    }

    public Date addDays(int noOfDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_MONTH, noOfDays);
        return cal.getTime();
    }

    @Override
    public int getCount() {
        // Requires a non-null list; the count is read straight from it.
        return structures.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CustomerReportStructure structure = structures.get(i);
        // A recycled row view is reused as is; only a missing one is inflated.
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.customer_reports_row, null);
        }
        if (structure != null) {
            // Children are found on every call because no holder is cached on the row view.
            TextView nameTextView = view.findViewById(R.id.name);
            TextView phoneTextView = view.findViewById(R.id.phone);
            TextView dateTextView = view.findViewById(R.id.date);
            TextView amountTextView = view.findViewById(R.id.tv_amount);
            TextView orderNumberTextView = view.findViewById(R.id.tv_order_number);
            LinearLayout rowLayout = view.findViewById(R.id.layout);

            nameTextView.setText(structure.customerName);
            phoneTextView.setText(structure.phoneNumber == null ? "" : structure.phoneNumber);
            // Only the text before the first space is shown, so a value such as "A B" displays
            // "A".
            dateTextView.setText(structure.orderDate.split(" ")[0]);
            amountTextView.setText(Utils.formatDecimal(Double.valueOf(structure.amount)));
            orderNumberTextView.setText(structure.lastOrder);
            // The same bands apply here: older than 30 days is light red, 14 to 30 days is yellow,
            // and newer than 14 days is white. An order 40 days old is before addDays(-30), so it
            // takes the first branch.
            if (structure.getOrderDate().before(addDays(-30)))
                rowLayout.setBackgroundColor(context.getResources().getColor(R.color.lightRed));
            else if (structure.getOrderDate().after(addDays(-30))
                    && structure.getOrderDate().before(addDays(-14)))
                rowLayout.setBackgroundColor(context.getResources().getColor(R.color.copia_yellow));
            else if(structure.getOrderDate().after(addDays(-14)))
                rowLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }
}
