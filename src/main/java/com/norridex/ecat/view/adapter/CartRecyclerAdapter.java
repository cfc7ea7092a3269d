/*
 * Shows the products held in the shopping cart as list rows, each with name, code, description,
 * unit price, an editable quantity and a subtotal, and keeps the shared ShoppingCart in step as
 * the user changes or removes items. Binding a row starts a background lookup of the product's
 * image record, and setViews fills the row only when that lookup returns. Every quantity change,
 * whether from the plus and minus buttons or from typing, writes to the cart and rewrites the row
 * subtotal. It then asks the fragment to recompute totals and the hosting activity to refresh its
 * cart badge. productQuantityMap keeps typed quantity text per row position so that
 * hasZeroQuantity can spot a cleared field.
 */
package com.norridex.ecat.view.adapter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.norridex.ecat.util.InputFilterMin;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.BaseActivity;
import com.norridex.ecat.view.activity.CheckoutProcessActivity;
import com.norridex.ecat.view.fragments.CartFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CartRecyclerAdapter extends RecyclerView.Adapter<CartRecyclerAdapter.ViewHolder> {

    private Context mContext;
    ImageRepository imageRepository;
    ImageLoader imageLoader;
    CartFragment cartFragment;
    private LayoutInflater mInflater;

    private boolean isInConfirmMode;
    private List<ProductModel> productModels;
    private ShoppingCart mShoppingCart;
    private String fileDir;
    /**
     * With no fraction digits and default-locale grouping, a cost of 1234567 prints as "1,234,567"
     * and 1234.5 prints as "1,234" (half-even rounding).
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");
    /**
     * Keyed by adapter position, and the value is the raw quantity text from the field. Entries
     * are written only by typing or button clicks, never by binding.
     */
    private Map<Integer, String> productQuantityMap = new HashMap<>();
    /**
     * Both limits are kept as strings because they go straight to InputFilterMin. The increase
     * button parses the maximum back to an int.
     */
    private String MAX_PRODUCT_QUANTITY = "10000";
    private String MIN_PRODUCT_QUANTITY = "1";
    Utils utils;
    Boolean checkoutMode;

    /**
     * checkout picks the plain currency labels over the subtotal and price labels. cartFragment
     * receives total refreshes, and the context is checked against the activity types for badge
     * updates.
     */
    public CartRecyclerAdapter(Context context, List<ProductModel> productModels, Boolean checkout, CartFragment cartFragment) {
        this.mContext = context;
        isInConfirmMode = false;
        this.productModels = productModels;
        utils = new Utils(mContext);
        this.checkoutMode = checkout;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mShoppingCart = ShoppingCart.getInstance();

        fileDir = new ContextWrapper(mContext).getDir("imageDir", Context.MODE_PRIVATE).getAbsolutePath();

        imageLoader = new ImageLoader();
        this.cartFragment = cartFragment;

        // The cast requires the application context to be the Application object, which it is in a
        // normal Android process.
        imageRepository = new ImageRepository((Application) context.getApplicationContext());

    }

    /**
     * The repository query runs off the main thread, and onPostExecute fills the row back on the
     * main thread. The position used is the one captured at bind time.
     */
    @SuppressLint("StaticFieldLeak")
    private void getImageView(ViewHolder holder, int position, ProductModel productModel) {

        new AsyncTask<Void, Void, ImageModel>() {
            @Override
            protected ImageModel doInBackground(Void... voids) {
                return imageRepository.getImageByProductId(productModel.getErpId());
            }

            @Override
            protected void onPostExecute(ImageModel imageModel) {
                super.onPostExecute(imageModel);
                setViews(holder, productModel, position, imageModel);
            }
        }.execute();
    }

    /**
     * Drops the text stored for this position by an earlier binding, so a field cleared in another
     * row cannot make hasZeroQuantity report true here.
     */
    private void resetProductQuantityMap(int position) {
        if (productQuantityMap.containsKey(position)) {
            productQuantityMap.remove(position);
        }
    }

    private void setViews(ViewHolder viewHolder, ProductModel productModel, int position, ImageModel imageModel) {
        resetProductQuantityMap(position);
        viewHolder.confirmCb.setVisibility(View.GONE);

        // The product name must not be null, because it is trimmed.
        viewHolder.productNameTV.setText(productModel.getName().trim());
        if (productModel.getDescription() != null && !productModel.getDescription().isEmpty()) {
            viewHolder.productSubtitleTV.setVisibility(View.VISIBLE);
            viewHolder.productSubtitleTV.setText(productModel.getDescription());
        } else {
            viewHolder.productSubtitleTV.setVisibility(View.GONE);
        }

        viewHolder.productCodeTV.setText(productModel.getCode());

        int productQuantity = mShoppingCart.getQuantity(productModel);

        // The watcher is switched off while the stored quantity is written in. Otherwise
        // afterTextChanged would record it in productQuantityMap and push it back to the cart.
        // After that the watcher is rebound to this row and switched on, so only later edits
        // count.
        viewHolder.mWatcher.setActive(false);
        viewHolder.quantityTV.setText(String.format(Locale.getDefault(), "%d", productQuantity), TextView.BufferType.EDITABLE);
        viewHolder.mWatcher.bind(position, viewHolder);
        viewHolder.mWatcher.setActive(true);

        // In checkout mode a cost of 25000 shows as "<currency>. 25,000". Outside it, the line
        // below replaces this with the subtotal label.
        viewHolder.subtotalTV.setText(String.format("%s. %s", mContext.getResources().getString(R.string.currency), mDecimalFormat.format(mShoppingCart.getCost(productModel))));

        if (!checkoutMode) {
            viewHolder.subtotalTV.setText(String.format("%s. %s", mContext.getResources().getString(R.string.subtotal_item), mDecimalFormat.format(mShoppingCart.getCost(productModel))));
        }

        viewHolder.decreaseQtdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is read from the cart at click time, so it reflects any value typed
                // since binding.
                int productQtd = mShoppingCart.getQuantity(productModel);
                // The quantity never drops below 1 here. The remove button is the only way to take
                // an item out.
                if (productQtd > 1) {
                    mShoppingCart.update(productModel, --productQtd);
                    // This text change passes through the active watcher, which stores the same
                    // quantity again and records the text in productQuantityMap.
                    viewHolder.quantityTV.setText(String.format(Locale.getDefault(), "%d", productQtd));
                    viewHolder.subtotalTV.setText(String.format("%s. %s", mContext.getResources().getString(R.string.currency),
                            mDecimalFormat.format(mShoppingCart.getCost(productModel))));

                    if (!checkoutMode) {
                        viewHolder.subtotalTV.setText(String.format("%s. %s", mContext.getResources().getString(R.string.subtotal_item),
                                mDecimalFormat.format(mShoppingCart.getCost(productModel))));
                    }

                    updateTotalPriceViews();
                    updateCartCount();
                }
            }
        });

        viewHolder.increaseQtdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quantity below 1, such as 0, is not raised by this button.
                int productQtd = mShoppingCart.getQuantity(productModel);
                // Stops at the maximum passed to the quantity field's input filter.
                if (productQtd >= 1 && productQtd < Integer.parseInt(MAX_PRODUCT_QUANTITY)) {
                    mShoppingCart.update(productModel, ++productQtd);
                    viewHolder.quantityTV.setText(String.format(Locale.getDefault(), "%d", productQtd));
                    viewHolder.subtotalTV.setText(String.format("%s. %s", mContext.getResources().getString(R.string.currency),
                            mDecimalFormat.format(mShoppingCart.getCost(productModel))));
                    if (!checkoutMode) {
                        viewHolder.subtotalTV.setText(String.format("%s. %s", mContext.getResources().getString(R.string.subtotal_item),
                                mDecimalFormat.format(mShoppingCart.getCost(productModel))));
                    }

                    updateTotalPriceViews();
                    updateCartCount();
                }
            }
        });

        viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound.
                showRemoveProductConfirmDialog(position, productModel);
            }
        });

        // With a price of 1500, checkout mode shows "<currency>. 1,500" and other screens show
        // "<price label>: <currency>. 1,500".
        viewHolder.itemPriceTV.setText(String.format("%s. %s", mContext.getResources().getString(R.string.currency), mDecimalFormat.format(productModel.getPrice())));
        if (!checkoutMode) {
            viewHolder.itemPriceTV.setText(String.format("%s: %s. %s", mContext.getResources().getString(R.string.price),
                    mContext.getResources().getString(R.string.currency), mDecimalFormat.format(productModel.getPrice())));
        }

        // The placeholder goes first so a reused row never keeps a previous product's picture. It
        // is replaced only when the record exists, is marked downloaded and its file is on disk.
        viewHolder.productImageIV.setImageResource(R.drawable.product_placeholder);
        if (imageModel != null) {
            if (imageModel.isDownloaded()) {
                if (imageModel.isDownloaded()) {
                    String filePath = imageModel.getImagePath();
                    Log.e("filePath", "filePath: " + filePath);

                    File file = new File(filePath);
                    if (file.exists()) {
                        imageLoader.setUpDisplayImageView(viewHolder.productImageIV, "file://" + filePath, 0);
                    }
                }
            }
        }
    }

    /**
     * Cancel closes the dialog without changes. Continue removes the product from the cart,
     * refreshes the badge and then drops the row through removeItem.
     */
    private void showRemoveProductConfirmDialog(int position, ProductModel productModel) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_remove_item);
        dialog.show();

        Button cancelButton = dialog.findViewById(R.id.button_dialog_cancel);
        Button continueButton = dialog.findViewById(R.id.button_dialog_continue);

        cancelButton.setOnClickListener(view -> {
            dialog.cancel();
        });

        continueButton.setOnClickListener(view -> {
            mShoppingCart.remove(productModel);
            updateCartCount();
            removeItem(position);
            dialog.dismiss();
        });
    }

    /**
     * Reaches only a CheckoutProcessActivity host, while updateCartCount reaches any BaseActivity
     * host.
     */
    private void updateCartBadgeIcon() {
        if (mContext instanceof CheckoutProcessActivity) {
            ((CheckoutProcessActivity) mContext).updateCartBadge();
        }
    }

    private void updateCartCount() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).updateCartBadge();
        }
    }

    private void updateTotalPriceViews() {
        cartFragment.updateTotalPriceViews();
    }

    /**
     * Empties the list object given to the constructor, so the caller's reference is emptied too.
     * The ShoppingCart itself is not touched.
     */
    public void clearCartList() {
        productModels.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return productModels != null ? productModels.size() : 0;
    }

    /**
     * True when any recorded quantity text is empty. For example, deleting "3" from a field stores
     * "". The parse of "" then fails, so the cart keeps 3 while this method reports the empty
     * field.
     */
    public boolean hasZeroQuantity() {
        for (Map.Entry<Integer, String> product : productQuantityMap.entrySet()) {
            if (product.getValue().equals("")) {
                return true;
            }
        }

        return false;
    }

    /**
     * The whole quantity map is cleared because removal shifts every later position, and a full
     * rebind follows. When the last item goes, the ordering and receiving customer settings are
     * blanked and a checkout host shows its empty-cart dialog.
     */
    public void removeItem(int position) {
        productModels.remove(position);
        productQuantityMap.clear();
        notifyDataSetChanged();
        updateTotalPriceViews();
        updateCartBadgeIcon();

        if (productModels.isEmpty()) {
            utils.setStringSetting(mContext, "ORDERING_CUSTOMER", "");
            utils.setStringSetting(mContext, "RECEIVING_CUSTOMER", "");

            if (mContext instanceof CheckoutProcessActivity) {
                ((CheckoutProcessActivity) mContext).showEmptyCartDialog();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        ProductModel productModel = productModels.get(position);

        // All row content is set later, in setViews, once the image lookup completes.
        getImageView(holder, position, productModel);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cart_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * One watcher belongs to each ViewHolder and is attached once. It is rebound to a new position
     * on every bind, and mActive decides whether text changes are acted on.
     */
    class MutableWatcher implements TextWatcher {
        private int mPosition;
        private ViewHolder holder;
        private boolean mActive;

        void bind(int position, ViewHolder holder) {
            this.mPosition = position;
            this.holder = holder;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mActive) {
                try {
                    // The text is stored before parsing, so an empty field is recorded even when
                    // the parse below fails.
                    productQuantityMap.put(mPosition, holder.quantityTV.getText().toString());
                    ProductModel productModel = productModels.get(mPosition);
                    // Empty or non-numeric text makes parseInt throw. The catch below then leaves
                    // the cart, subtotal and totals unchanged.
                    mShoppingCart.update(productModel, Integer.parseInt(editable.toString()));
                    // Uses the subtotal label outside checkout mode, as the other handlers do.
                    holder.subtotalTV.setText(String.format("%s. %s", mContext.getResources().getString(R.string.currency),
                            mDecimalFormat.format(mShoppingCart.getCost(productModel))));
                    if (!checkoutMode) {
                        holder.subtotalTV.setText(String.format("%s. %s", mContext.getResources().getString(R.string.subtotal_item),
                                mDecimalFormat.format(mShoppingCart.getCost(productModel))));
                    }
                    updateTotalPriceViews();
                    updateCartCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        void setActive(boolean b) {
            this.mActive = b;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImageIV;
        public TextView productNameTV;
        public TextView productSubtitleTV;
        public CheckBox confirmCb;
        public TextView productCodeTV;
        public Button decreaseQtdButton;
        public Button increaseQtdButton;

        public EditText quantityTV;
        public Button removeButton;
        public TextView itemPriceTV;
        public TextView subtotalTV;

        public MutableWatcher mWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            productImageIV = itemView.findViewById(R.id.imageView_product);
            productNameTV = itemView.findViewById(R.id.textView_product_name);
            productSubtitleTV = itemView.findViewById(R.id.textView_subtitle);
            productCodeTV = itemView.findViewById(R.id.textView_product_code);
            decreaseQtdButton = itemView.findViewById(R.id.button_minus_qty);
            increaseQtdButton = itemView.findViewById(R.id.button_plus_qty);
            quantityTV = itemView.findViewById(R.id.textView_item_qty);

            mWatcher = new MutableWatcher();
            // Registered only once per holder, because holders are reused across rows and a second
            // registration would fire the update twice.
            quantityTV.addTextChangedListener(mWatcher);

            // Keeps typed quantities within the same bounds that the buttons use.
            quantityTV.setFilters(new InputFilter[]{new InputFilterMin(MIN_PRODUCT_QUANTITY, MAX_PRODUCT_QUANTITY)});

            if (quantityTV.getText().toString().equals(" ")) {
                subtotalTV.setText("0");
            }

            removeButton = itemView.findViewById(R.id.button_remove_item);
            itemPriceTV = itemView.findViewById(R.id.textView_item_price);
            subtotalTV = itemView.findViewById(R.id.textView_subtotal);
            confirmCb = itemView.findViewById(R.id.checkBox);
        }
    }
}
