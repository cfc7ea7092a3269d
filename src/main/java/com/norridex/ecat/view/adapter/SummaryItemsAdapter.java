/*
 * Shows each product in an order list as a row with image, name, description or a fallback text,
 * code, cart quantity, subtotal and unit price. onCreateViewHolder inflates the row, and
 * MyViewHolder looks up its views once. onBindViewHolder tags the row view with its product and
 * starts one background task per bind. The task reads the product's image record off the main
 * thread. Back on the main thread it fills every field, but only if the row still carries the same
 * product. Quantity and cost are read from the shared ShoppingCart singleton at that moment.
 */
package com.norridex.ecat.view.adapter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.util.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class SummaryItemsAdapter extends RecyclerView.Adapter<SummaryItemsAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    private List<ProductModel> productModels;
    /**
     * When true, the unit price line gets a price label before the currency. It is unboxed when
     * read, so it must not be null.
     */
    Boolean showPriceLabel;
    private Context mContext;
    private ShoppingCart mShoppingCart;
    ImageLoader imageLoader;
    private String fileDir;
    /**
     * Groups thousands and prints no fraction digits, so 1234567 becomes "1,234,567" and 12.6
     * becomes "13".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");


    /**
     * The context is kept for string resources and for building the image repository in each bind
     * task. The cart instance is fetched once and reused for every row.
     */
    public SummaryItemsAdapter(Context context, List<ProductModel> products, Boolean showPriceValue) {
        mContext = context;
        productModels = products;
        showPriceLabel = showPriceValue;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mShoppingCart = ShoppingCart.getInstance();

        ContextWrapper cw = new ContextWrapper(context);
        // Resolves the absolute path of the app-private "imageDir" directory, which getDir creates
        // if it is absent.
        fileDir = cw.getDir("imageDir", Context.MODE_PRIVATE).getAbsolutePath();

        imageLoader = new ImageLoader();
    }




    /**
     * Looks up the product's image and then fills the whole row. All text fields are set in the
     * post-execute step, not directly in onBindViewHolder, so a row shows its values only after
     * the lookup finishes.
     */
    @SuppressLint("StaticFieldLeak")
    private void getImage(final MyViewHolder holder, final ProductModel product, final Context context){
        new AsyncTask<Void, Void, ImageModel>() {
            @Override
            protected ImageModel doInBackground(Void... voids) {
                ImageModel imageModel;
                // Image records are keyed by the product's ERP id, not by its local code.
                imageModel = new ImageRepository((Application) context.getApplicationContext()).getImageByProductId(product.getErpId());
                return imageModel;
            }

            @Override
            protected void onPostExecute(ImageModel imageModel) {
                super.onPostExecute(imageModel);
                // This is a reference comparison with the tag set in onBindViewHolder. If the
                // holder was recycled for another product while the lookup ran, the stale result
                // is dropped. The later bind's own task fills the row instead.
                if (holder.itemView.getTag() != product) {
                    return;
                }
                // The image is shown only when a record exists, has a path and is marked
                // downloaded. Otherwise the image view shows the placeholder.
                holder.productImageIV.setImageResource(R.drawable.product_placeholder);
                if (imageModel != null) {
                    String fileName = imageModel.getImagePath();
                    if (fileName != null) {
                        if (imageModel.getImagePath()!= null && imageModel.isDownloaded()) {
                            imageLoader.setUpDisplayImageView(holder.productImageIV, "file://" + fileName, 0);
                        }
                    }
                }

                // The product name must not be null, since it is trimmed before display.
                holder.productNameTV.setText(product.getName().trim());

                if (product.getDescription() != null && !product.getDescription().isEmpty()) {
                    holder.productSubtitleTV.setText(product.getDescription());
                } else {
                    holder.productSubtitleTV.setText(R.string.no_description);
                }
                // The label and the code are joined with a single space.
                holder.productCodeTV.setText(String.format("%s %s", mContext.getString(R.string.code), product.getCode()));
                int qty = mShoppingCart.getQuantity(product);
                holder.quantityTV.setText(String.format("%s: %s", mContext.getResources().getString(R.string.qty), Integer.toString(qty)));
                // The subtotal is the cart's cost for this product, so a cost of 25000 shows as
                // the currency text followed by "25,000".
                holder.subtotalTV.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), mDecimalFormat.format(mShoppingCart.getCost(product))));
                holder.itemPriceTV.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), mDecimalFormat.format(product.getPrice())));
                // With the label enabled, the price line reads "<price label>: <currency>
                // <amount>" instead of just "<currency> <amount>".
                if (showPriceLabel) {
                    holder.subtotalTV.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), mDecimalFormat.format(mShoppingCart.getCost(product))));
                    holder.itemPriceTV.setText(String.format("%s: %s %s", mContext.getResources().getString(R.string.price), mContext.getResources().getString(R.string.currency), mDecimalFormat.format(product.getPrice())));
                }
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        // A null product list yields zero rows instead of failing.
        return productModels == null ? 0 : productModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ProductModel product = productModels.get(position);
            // The tag must be set before the task starts, so the check in onPostExecute compares
            // against the latest product bound to this holder.
            holder.itemView.setTag(product);
            getImage(holder, product, mContext);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView while still applying the parent's
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_item, parent, false);
        return new MyViewHolder(itemView);
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;


        public TextView productNameTV;
        public TextView productSubtitleTV;
        public TextView productCodeTV;
        public TextView quantityTV;
        public ImageView productImageIV;
        public TextView itemPriceTV;
        public TextView subtotalTV;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            
            this.productImageIV = itemView.findViewById(R.id.imageView_product);
            this.productNameTV = this.rootView.findViewById(R.id.textView_product_name);
            this.productSubtitleTV = this.rootView.findViewById(R.id.textView_subtitle);
            this.productCodeTV = this.rootView.findViewById(R.id.textView_product_code);
            this.quantityTV = this.rootView.findViewById(R.id.textView_item_qty);
            this.itemPriceTV = this.rootView.findViewById(R.id.textView_item_price);
            this.subtotalTV = this.rootView.findViewById(R.id.textView_subtotal);
            
        }

    }
}
