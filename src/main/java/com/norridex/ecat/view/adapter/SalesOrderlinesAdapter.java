/*
 * Shows the lines of one sale order, each row with the product name, quantity, unit price and a
 * line total of quantity times unit price. The adapter keeps only the list. Nothing else passed to
 * the constructor is stored.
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
import com.norridex.ecat.structures.SaleOrderLineStructure;

import java.util.ArrayList;
import java.util.List;

public class SalesOrderlinesAdapter extends RecyclerView.Adapter<SalesOrderlinesAdapter.MyViewHolder> {
    List<SaleOrderLineStructure> orderLines;

    public SalesOrderlinesAdapter(Context context, List<SaleOrderLineStructure> orderlines, Boolean
            isTablet) {

        // A null list is replaced by an empty one, so the count is zero.
        orderLines = (orderlines == null) ? new ArrayList<>() : orderlines;
    }

    @Override
    public int getItemCount() {
        return (orderLines == null) ? 0 : this.orderLines.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {

            final SaleOrderLineStructure order = orderLines.get(position);

            holder.productNameTV.setText(String.valueOf(order.name));
            holder.quantityTV.setText(String.valueOf(order.quantity));
            holder.amountTV.setText(String.valueOf(order.unitPrice));
            // Quantity and unit price are held as strings and parsed here. For quantity "2" and
            // unit price "7.5" the total shown is "15.0", because String.valueOf on a double
            // always keeps a decimal part. A null or non-numeric value throws, so both fields must
            // hold numbers.
            double itemTotal = Double.parseDouble(order.quantity) * Double.parseDouble(order
                    .unitPrice);
            holder.totalTV.setText(String.valueOf(itemTotal));

        }
    }


    @NonNull
    @Override
    public SalesOrderlinesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sale_order_line, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView productNameTV, quantityTV, amountTV, totalTV;
        View rowView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rowView = itemView;

            productNameTV = itemView.findViewById(R.id.tv_product_name);
            quantityTV = itemView.findViewById(R.id.tv_quantity);
            amountTV = itemView.findViewById(R.id.tv_amount);
            totalTV = itemView.findViewById(R.id.tv_total);
        }
    }

}
