/*
 * Shows one RecyclerView row for each price list, with its name and the product's base price plus
 * that list's surcharge. A null list is replaced by an empty one. The same ProductModel is priced
 * against every row.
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
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.structures.PriceListStructure;

import java.util.ArrayList;
import java.util.List;

public class PriceListRvAdapter extends RecyclerView.Adapter<PriceListRvAdapter.MyViewHolder> {
    /**
     * Never null after the constructor, because null is swapped for an empty ArrayList.
     */
    List<PriceListStructure> priceListStructures;
    /**
     * The one product whose price is the base for every row; it must be non-null when rows are
     * bound.
     */
    ProductModel product;

    public PriceListRvAdapter(Context ctx, List<PriceListStructure> priceListStructures, ProductModel product) {
        this.priceListStructures = priceListStructures == null ? new ArrayList<>() : priceListStructures;
        this.product = product;
    }

    @Override
    public int getItemCount() {
        return priceListStructures == null ? 0 : priceListStructures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PriceListRvAdapter.MyViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            PriceListStructure priceListStructure = priceListStructures.get(position);
            // Adds the row's surcharge to the product price, for example 100.0 plus 15.5 gives
            // 115.5, shown as "115.5". String.valueOf on a double always shows a decimal part, so
            // 100 plus 20 shows as "120.0".
            double finalPrice = (product.getPrice() + priceListStructure.getPriceSurcharge());
            holder.amountTextView.setText(String.valueOf(finalPrice));  //add surcharge value to the actual price

            holder.nameTextView.setText(priceListStructure.getPricelistName());
        }
    }

    @NonNull
    @Override
    public PriceListRvAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates row_pricelist without attaching it; the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pricelist, parent, false);

        return new MyViewHolder(itemView);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameTextView, amountTextView;

        /**
         * Stores the row view and looks up the name and amount text views once for each holder.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameTextView = this.itemView.findViewById(R.id.tv_name);
            amountTextView = this.itemView.findViewById(R.id.tv_amount);
        }
    }
}
