/*
 * Lists the lines of a sale order, one row_sale_order_line row each, showing the product name,
 * quantity, unit price and a computed line total. getView reuses a recycled row when one is given
 * and looks up its views on every call. A null list becomes an empty one, and the isEditable
 * argument is not stored.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.SaleOrderLineStructure;

import java.util.ArrayList;
import java.util.List;

public class SaleOrderLineAdapter extends BaseAdapter {
    Context context;
    List<SaleOrderLineStructure> lines;

    public SaleOrderLineAdapter(Context context, List<SaleOrderLineStructure> lines, Boolean isEditable) {
        this.context = context;
        if (lines == null) {
            lines = new ArrayList<>();
        }
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, and getItem always returns null.
        return position;
    }

    @Override
    public View getView(int position, View altView, ViewGroup parent) {
        final SaleOrderLineStructure view = lines.get(position);
        if (altView == null) {
            altView = LayoutInflater.from(this.context).inflate(R.layout.row_sale_order_line, null);
        }
        TextView tvProduct = (TextView) altView.findViewById(R.id.tv_product_name);
        TextView tvQty = (TextView) altView.findViewById(R.id.tv_quantity);
        TextView tvAmount = (TextView) altView.findViewById(R.id.tv_amount);
        TextView tvTotal = (TextView) altView.findViewById(R.id.tv_total);
        tvProduct.setText(String.valueOf(view.name));
        tvQty.setText(String.valueOf(view.quantity));
        tvAmount.setText(String.valueOf(view.unitPrice));
        // Quantity and unit price are parsed as doubles and multiplied. "3" and "2.5" give "7.5",
        // and "2" and "1500" give "3000.0", with Double's trailing .0. A null or non-numeric value
        // throws.
        String sumOfProducts = String.valueOf((Double.parseDouble(view.quantity)) * (Double.parseDouble(view.unitPrice)));
        tvTotal.setText(sumOfProducts);
        return altView;
    }
}
