/*
 * A BaseAdapter for list-style widgets that shows each price list's name and the product's price
 * plus that list's surcharge. Row views are reused when the widget passes one back, and a null
 * list is treated as empty.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.structures.PriceListStructure;

import java.util.ArrayList;
import java.util.List;

public class PricelistAdapter extends BaseAdapter {
    List<PriceListStructure> priceListStructures;
    Context context;
    ProductModel product;

    public PricelistAdapter(Context context, List<PriceListStructure> priceListStructures, ProductModel product) {
        this.context = context;
        this.product = product;
        // A null list becomes an empty ArrayList, so getCount and getView never see null.
        this.priceListStructures = priceListStructures == null? new ArrayList<>() : priceListStructures;
    }
    @Override
    public int getCount() {
        return priceListStructures != null ? priceListStructures.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The position must be valid for the list, or get throws.
        PriceListStructure priceListStructure =  priceListStructures.get(position);

        // A new row_pricelist view is inflated only when there is no recycled view to reuse, and
        // it is not attached to a parent.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.row_pricelist, null);

        TextView nameTextView = view.findViewById(R.id.tv_name);
        TextView amountTv = view.findViewById(R.id.tv_amount);

        // Sums the surcharge and the base price before converting, for example 20 plus 80 gives
        // "100.0". The product must be non-null.
        amountTv.setText(String.valueOf(priceListStructure.getPriceSurcharge() + product.getPrice()));  //add surcharge value to the actual price
        nameTextView.setText(priceListStructure.getPricelistName());

        return view;
    }
}
