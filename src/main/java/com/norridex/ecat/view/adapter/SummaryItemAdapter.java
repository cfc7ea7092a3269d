/*
 * Lists the products of an order summary. Each row shows a picture, name, description, code,
 * quantity and prices taken from the shared ShoppingCart instance. getView only inflates or reuses
 * the row and records which product it is bound to. Every field, the text included, is filled
 * later by an AsyncTask that first fetches the product's image record from the database. The bound
 * product on the holder lets that task skip a row that has since been reused for another product.
 */
package com.norridex.ecat.view.adapter;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.util.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class SummaryItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductModel> productModels;
    private LayoutInflater mInflater;
    /**
     * Formats amounts with grouping and no decimals, so 1234567.8 shows as "1,234,568".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");
    private ShoppingCart mShoppingCart;
    private String fileDir;
    /**
     * When true, the price and subtotal are rewritten with a price label. When false, they still
     * show, with only the currency prefix.
     */
    Boolean showPrice;
    ImageLoader imageLoader;

    public SummaryItemAdapter(Context context, List<ProductModel> products, Boolean showPrice) {
        this.mContext = context;
        this.productModels = products;
        this.showPrice = showPrice;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // ShoppingCart is a shared singleton. Quantities and costs are read from it when each task
        // finishes, so rows reflect the cart at that moment.
        this.mShoppingCart = ShoppingCart.getInstance();

        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        this.fileDir = directory.getAbsolutePath();
        imageLoader = new ImageLoader();
    }

    @Override
    public int getCount() {
        return productModels.size();
    }

    @Override
    public Object getItem(int position) {
        return productModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay fixed across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {



        final ProductModel productModel = productModels.get(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are inflated with a null parent, and the holder is stored as the tag so later
            // calls reuse the found views.
            convertView = mInflater.inflate(R.layout.list_item_order_item, null);
            holder.productImageIV = (ImageView) convertView.findViewById(R.id
                    .imageView_product);
            holder.productNameTV = (TextView) convertView.findViewById(R.id
                    .textView_product_name);
            holder.productSubtitleTV = (TextView) convertView.findViewById(R.id
                    .textView_subtitle);
            holder.productCodeTV = (TextView) convertView.findViewById(R.id
                    .textView_product_code);
            holder.quantityTV = (TextView) convertView.findViewById(R.id
                    .textView_item_qty);
            holder.itemPriceTV = (TextView) convertView.findViewById(R.id
                    .textView_item_price);
            holder.subtotalTV = (TextView) convertView.findViewById(R.id
                    .textView_subtotal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every call before the task starts, so only the latest product for this row passes
        // the check in onPostExecute.
        holder.boundProduct = productModel;
        getImage(holder, productModel, mContext);

        return convertView;
    }

    private void getImage(final ViewHolder holder, final ProductModel product, final Context
            context) {

        new AsyncTask<Void, Void, ImageModel>() {
            @Override
            protected ImageModel doInBackground(Void... voids) {

                // A repository is created for each task, from the application context, on the
                // background thread.
                ImageRepository imageRepository = new ImageRepository((Application) context
                        .getApplicationContext());

                ImageModel imageModel = imageRepository.getImageByProductId(product.getErpId());

                return imageModel;
            }

            @Override
            protected void onPostExecute(ImageModel imageModel) {
                super.onPostExecute(imageModel);

                // Identity check: a result for a product no longer bound to this recycled row is
                // discarded, along with all the text updates below.
                if (holder.boundProduct != product) {
                    return;
                }

                String path;

                // The placeholder is shown first. It is replaced only when the image record has a
                // path and is marked downloaded.
                holder.productImageIV.setImageResource(R.drawable.product_placeholder);
                if(imageModel != null) {

                    path = imageModel.getImagePath();

                    if(path != null) {

                        if (imageModel.getImagePath() != null && imageModel.isDownloaded()) {
                            imageLoader.setUpDisplayImageView(holder.productImageIV, "file://" +
                                    path, 0);
                        }
                    }
                }

                // The product name must not be null, since it is trimmed.
                holder.productNameTV.setText(product.getName().trim());

                if (product.getDescription() != null && !product.getDescription().isEmpty()) {
                    holder.productSubtitleTV.setText(product.getDescription());
                } else {
                    holder.productSubtitleTV.setText(R.string.no_description);
                }

                holder.productCodeTV.setText(String.format("%s %s", context.getString(R
                        .string.code), product.getCode()));
                // Quantity and cost come from the cart for this product. For example, a cost of
                // 2500 shows as "2,500" after the currency string.
                int quantity = mShoppingCart.getQuantity(product);
                String quantityStr = String.format("%s: %s",
                        context.getResources().getString(R.string.qty),
                        Integer.toString(quantity));
                holder.quantityTV.setText(quantityStr);
                String subtotal = String.format("%s %s",
                        context.getResources().getString(R.string.currency),
                        mDecimalFormat.format(mShoppingCart.getCost(product)));
                holder.subtotalTV.setText(subtotal);
                holder.itemPriceTV.setText(String.format("%s %s", context.getResources().getString(R.string.currency), mDecimalFormat.format(product.getPrice())));

                // Overrides the texts just set. The subtotal gets the same value again, while the
                // item price gains a leading price label and reads "label: currency amount".
                if(showPrice) {
                    String substotal = String.format("%s %s",
                            context.getResources().getString(R.string.currency),
                            mDecimalFormat.format(mShoppingCart.getCost(product)));
                    holder.subtotalTV.setText(substotal);
                    holder.itemPriceTV.setText(String.format("%s: %s %s",
                            context.getResources().getString(R.string.price),
                            context.getResources().getString(R.string.currency),
                            mDecimalFormat.format(product.getPrice())));
                }
            }
        }.execute();

    }


    public static class ViewHolder {
        public ImageView productImageIV;
        public TextView productNameTV;
        public TextView quantityTV;
        public TextView productSubtitleTV;
        public TextView productCodeTV;
        public TextView itemPriceTV;
        public TextView subtotalTV;
        public ProductModel boundProduct;
    }
}
