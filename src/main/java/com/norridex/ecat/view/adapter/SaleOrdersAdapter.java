/*
 * Shows sale orders in a RecyclerView, one row per order with its amount, day, a person name,
 * order name and a readable status. The constructor reads the saved login response once, and its
 * sales flag decides for every row whether the agent name or the customer name is shown. Tapping a
 * row turns that order into JSON, stores it in a string setting and then opens the order line
 * screen. The list passed in is kept by reference, so callers that change it must notify the
 * adapter.
 */
package com.norridex.ecat.view.adapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.structures.SaleOrderStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.SaleOrderLineActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SaleOrdersAdapter extends RecyclerView.Adapter<SaleOrdersAdapter.MyViewHolder> {
    Context context;
    private List<SaleOrderStructure> saleOrderList;
    private Boolean isTablet;
    private ItemOnclickListener itemOnclickListener;

    Utils utils;
    private boolean isSales;
    private LoginRepository loginRepository;
    private LoginResponseTable loginResponseTable;

    /**
     * A null order list becomes an empty list, so getItemCount returns zero instead of failing.
     * getApplicationContext must return the Application, because the repository is built from that
     * cast.
     */
    public SaleOrdersAdapter(Context context, List<SaleOrderStructure> saleOrders, Boolean
            isTablet, ItemOnclickListener itemOnclickListener) {

        this.context = context;

        this.saleOrderList = (saleOrders == null) ? new ArrayList<>() : saleOrders;
        this.isTablet = isTablet;
        this.itemOnclickListener = itemOnclickListener;
        utils = new Utils(context);
        loginRepository = new LoginRepository((Application) context.getApplicationContext());

        // The login response is loaded here on the calling thread with key "0". A saved response
        // must exist, because getSales is read from it without a null check.
        if(loginResponseTable == null){
            loginResponseTable = loginRepository.getSavedResponse("0");
            isSales = loginResponseTable.getSales();
        }
    }

    //method to change order status to text
    private String orderStatus(String orderStatus) {
        // "sale", "draft" and "done" must match exactly, while "cancelled" ignores case. So
        // "CANCELLED" becomes "Order Cancelled", but "Done" is returned unchanged. Any unmatched
        // code is shown as it is, and a null status throws.
        if (orderStatus.equals("sale")) {
            orderStatus = "Order in process";
        } else if (orderStatus.equals("draft")) {
            orderStatus = "Order Placed";
        } else if (orderStatus.equals("done")) {
            orderStatus = "Order Delivered";
        } else if (orderStatus.equalsIgnoreCase("cancelled")) {
            orderStatus = "Order Cancelled";
        }
        return orderStatus;

    }

    @Override
    public int getItemCount() {
        return (saleOrderList == null) ? 0 : this.saleOrderList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {

            final SaleOrderStructure order = saleOrderList.get(position);

            holder.amountTV.setText(String.valueOf(order.amountTotal));
            holder.amountTV.setGravity(Gravity.CENTER);

            // Keeps only the text before the first space, so a create date of the form "day time"
            // shows just the day part. A value with no space is shown whole.
            String date = order.createDate.split(" ")[0];
            holder.dateTV.setText(date);

            if(isSales){
                holder.agentNameTV.setText(order.agentName);
            }else {
                holder.agentNameTV.setText(order.customerName);
            }
            holder.saleOrderTV.setText(order.saleOrderName);

            String orderStatus = orderStatus(order.getStatus());
            holder.statusTV.setText(orderStatus);
            holder.statusTV.setGravity(Gravity.CENTER);

            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order is written to the setting before the activity is started, and each
                    // tap overwrites the value stored by the previous one.
                    utils.setStringSetting(context, "_SALE_ORDER_LINE", new Gson().toJson(order));
                    context.startActivity(new Intent(context, SaleOrderLineActivity.class));
                }
            });
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .row_sale_order, parent, false);
        return new MyViewHolder(view, itemOnclickListener);
    }

    /**
     * Holds the five text views and the row itself. It also keeps the adapter's listener, and its
     * onItemClick forwards the holder's current adapter position and ignores the position
     * argument.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements ItemOnclickListener{

        TextView statusTV, amountTV, saleOrderTV, dateTV, agentNameTV;
        View rowView;
        ItemOnclickListener itemClickListener;

        public MyViewHolder(@NonNull View itemView, ItemOnclickListener itemClickListener) {
            super(itemView);
            this.rowView = itemView;
            this.itemClickListener = itemClickListener;

            dateTV = itemView.findViewById(R.id.tv_date);
            agentNameTV = itemView.findViewById(R.id.tv_agent_name);
            saleOrderTV = itemView.findViewById(R.id.tv_sale_order);
            amountTV = itemView.findViewById(R.id.tv_amount);
            statusTV = itemView.findViewById(R.id.tv_status);
        }

        @Override
        public void onItemClick(int position) {
            itemClickListener.onItemClick(getAdapterPosition());

        }
    }

    /**
     * Callback that receives the position of a clicked item.
     */
    public interface ItemOnclickListener {
        void onItemClick(int position);
    }

}
