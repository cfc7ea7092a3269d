/*
 * Binds products into grid cells that show the image, an optional video icon, name, code, current
 * price, promotion savings, favorite state, an add-to-cart button and, for sales users who are not
 * customers, a price-list button. The constructor reads the IS_CUSTOMER setting and the saved
 * login response once to decide whether that button shows. filter runs the product query and the
 * image, video and promotion lookups on a background thread, then replaces the list contents in
 * place and tells ProductsGridActivity whether the result is empty. Favorite toggles are saved in
 * the background through saveProduct. Add-to-cart puts one unit in the shared ShoppingCart only
 * after setActionListener has been called.
 */
package com.norridex.ecat.view.adapter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.model.ImageVideoModel;
import com.norridex.ecat.util.ImageLoader;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.PriceListActivity;
import com.norridex.ecat.view.activity.ProductDetailActivity;
import com.norridex.ecat.view.activity.ProductsGridActivity;
import com.norridex.ecat.view.activity.VideoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The caller's list object; filter clears and refills this same list. getItemCount needs it to
     * be non-null.
     */
    private final List<ProductModel> productModels;
    ProductRepository productRepository;
    Utils utils;
    Boolean isCustomer;
    boolean salesEnabled ;
    private DecimalFormat mDecimalFormat;
    private ShoppingCart mShoppingCart;
    private Toast mToast;
    private ProductItemActionListener productItemActionListener;
    private LoginRepository loginRepository;
    private LoginResponseTable loginResponseTable;

    public ProductGridAdapter(final Context context, final List<ProductModel> items) {
        // Groups thousands and drops the fraction, for example 1234567.0 formats as "1,234,567".
        mDecimalFormat = new DecimalFormat(
                "#,###");
        mContext = context;
        productModels = items;
        mShoppingCart = ShoppingCart.getInstance();
        utils = new Utils(mContext);
        productRepository = new ProductRepository((Application) mContext.getApplicationContext());

        // Read once here, so a change to the setting is not seen by this adapter.
        isCustomer = (Boolean) utils.getBooleanSetting(mContext,"IS_CUSTOMER", false);

        loginRepository = new LoginRepository((Application) context.getApplicationContext());
        // Reads the saved login response stored under key "0" on the constructing thread. The
        // sales flag is read once, so price-list visibility stays fixed for the life of the
        // adapter.
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");
            salesEnabled = loginResponseTable.getSales();

        }
        final ContextWrapper cw = new ContextWrapper(context);
        // One Toast is built here and shown again on every add-to-cart tap.
        mToast = Toast.makeText(mContext, "Product Added To Basket", Toast.LENGTH_SHORT);

        ImageLoader imageLoader = new ImageLoader();
    }

    /**
     * Runs the repository update on an AsyncTask background thread; the returned value is not
     * used.
     */
    private void saveProduct(final ProductModel product) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... integers) {
                productRepository.update(product);

                return 1;
            }

            @Override
            protected void onPostExecute(final Integer result) {
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * product.imageVideoModel must be non-null because it is read right away; filter fills it for
     * every product it loads.
     */
    private void setViews(final ProductModel product, final ViewHolder viewHolder) {
        final ImageModel imageModel = product.imageVideoModel.imageModel;
        final VideoModel videoModel = product.imageVideoModel.videoModel;



        viewHolder.productNameTextView.setText(product.getName());

        // The placeholder is loaded into both image views first, so a recycled cell drops the
        // previous product's picture and keeps the placeholder when no downloaded file exists.
        Uri placeholderUri = Uri.parse("android.resource://"+mContext.getPackageName()+"/drawable/product_placeholder");
        Picasso.get().load(placeholderUri).into(viewHolder.productImageView);
        Picasso.get().load(placeholderUri).into(viewHolder.productImageViewCopy);
        if (imageModel != null) {
            if (imageModel.isDownloaded() && imageModel.getImagePath() != null) {
                String filepath = imageModel.getImagePath();
                File imgFile = new  File(filepath);
                // A path recorded as downloaded whose file is gone falls back to the placeholder.
                if(!imgFile.exists()) {

                    Uri imgUri= Uri.parse("android.resource://"+mContext.getPackageName()+"/drawable/product_placeholder");
                    Picasso.get().load(imgUri).into(viewHolder.productImageView);
                    Picasso.get().load(imgUri).into(viewHolder.productImageViewCopy);
                }else{
                    Log.e("setViews: ", imgFile.toString());
                    Picasso.get().load(imgFile).into(viewHolder.productImageView);
                    Picasso.get().load(imgFile).into(viewHolder.productImageViewCopy);


                }
            }
        }
        // Hidden on every bind and shown again only when a downloaded video file exists on disk;
        // its path goes to VideoActivity as "video_path".
        viewHolder.videoImageView.setVisibility(View.INVISIBLE);
        if (videoModel != null) {
            if (videoModel.isDownloaded() && videoModel.getVideoPath() != null) {
                final String filepath = videoModel.getVideoPath();
                File videoFile = new  File(filepath);
                if(videoFile.exists()) {
                        viewHolder.videoImageView.setVisibility(View.VISIBLE);
                        viewHolder.videoImageView.setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("video_path", filepath);
                            mContext.startActivity(intent);
                        });
                }

            }
        }


        // Hidden by default and shown only when sales are enabled and the user is not a customer;
        // isCustomer is unboxed here, so it must be non-null.
        viewHolder.pricelistButton.setVisibility(View.GONE);

        if(salesEnabled && !isCustomer) {
            viewHolder.pricelistButton.setVisibility(View.VISIBLE);
            viewHolder.pricelistButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a connection, the product's ERP id is stored as a string under
                    // "PRODUCT_SELECTED" and PriceListActivity starts with no extras. Without one,
                    // a toast shows instead.
                    if (Utils.checkConnection(mContext)) {

                        utils.setStringSetting(mContext, "PRODUCT_SELECTED", String.valueOf(product.getErpId()));
                        mContext.startActivity(new Intent(mContext, PriceListActivity.class));
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                    }


                }
            });
        }

        // Green background marks a favorite and black a non-favorite; the tap handler below
        // repeats the same choice after toggling.
        if (product.isFavorite()) {
            viewHolder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_green_button_selector));
        } else {
            viewHolder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_black_button_selector));
        }

        if (product.getDescription() != null && !product.getDescription().isEmpty()) {
            viewHolder.moreDescriptionHolder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreDescriptionHolder.setVisibility(View.GONE);
        }


        // A promotion shows the savings block and the price before the saving. Without one, all
        // four views are hidden so a recycled cell does not keep an earlier product's promotion.
        if (product.promotionModel != null) {
            viewHolder.lLayout.setVisibility(View.VISIBLE);
            viewHolder.savingsTextViewTitle.setVisibility(View.VISIBLE);
            viewHolder.savingsTextView.setVisibility(View.VISIBLE);
            viewHolder.tvOriginalPrice.setVisibility(View.VISIBLE);

            // The original price is the current price plus the savings, for example 1200 plus 300
            // gives 1500, shown as the currency string followed by "1,500"; the int cast drops any
            // fraction first.
            int originalPrice = (int) (product.getPrice() + product.promotionModel.getSavings() );
            viewHolder.tvOriginalPrice.setText(String.format("%s %s", mContext.getResources()
                            .getString(R.string.currency),
                    mDecimalFormat.format(originalPrice)));

            // Shows the savings through Utils.formatDecimal, followed by a "/-" suffix.
            viewHolder.savingsTextView.setText(String.format("%s/-",
                    Utils.formatDecimal(Double.valueOf(product.promotionModel.getSavings()))));

        } else {
            viewHolder.lLayout.setVisibility(View.GONE);
            viewHolder.savingsTextViewTitle.setVisibility(View.GONE);
            viewHolder.savingsTextView.setVisibility(View.GONE);
            viewHolder.tvOriginalPrice.setVisibility(View.GONE);


        }

        viewHolder.tvNewPriceTitle.setText(R.string.now);

        // The current price passes through the same "#,###" format, so any fraction is rounded
        // away.
        viewHolder.tvNewPrice.setText(String.format("%s %s",
                mContext.getResources().getString(R.string.currency),
                mDecimalFormat.format(product.getPrice())));

        viewHolder.productCodeTextView.setText(String.format("%s %s",
                mContext.getResources().getString(R.string.code),
                product.getCode()));

        // Tapping the cell opens ProductDetailActivity with the product's ERP id under
        // "PRODUCT_ID".
        viewHolder.rlLayout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("PRODUCT_ID", product.getErpId());
            mContext.startActivity(intent);
        });

        // The flag is flipped in memory and saved in the background. The background updates at
        // once without waiting for the save.
        viewHolder.btnFavourite.setOnClickListener(v -> {
            product.setFavorite(!product.isFavorite());
            saveProduct(product);

            if (product.isFavorite()) {
                viewHolder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_green_button_selector));
            } else {
                viewHolder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_black_button_selector));
            }
        });

        // Full opacity is restored on each bind, because a tap dims the button to 100 and holders
        // are recycled.
        viewHolder.addToCartButton.getBackground().setAlpha(255);
        viewHolder.addToCartButton.setOnClickListener(view -> {
            viewHolder.addToCartButton.getBackground().setAlpha(100);
            // Without a listener the tap only dims the button; nothing goes into the cart and no
            // toast shows.
            if (productItemActionListener != null) {
                productItemActionListener.onItemBuyTap(viewHolder.productImageView,
                        viewHolder.addToCartButton);
                mShoppingCart.add(product, 1);
                mToast.show();
            }
        });



        // The cell background is reset and the featured icon hidden on every bind.
        viewHolder.rlLayout.setBackground(mContext.getResources().getDrawable(R.drawable.et_shape_product_bg));
        viewHolder.productFeaturedImageView.setVisibility(View.INVISIBLE);

        if (product.getDescription() != null && !product.getDescription().isEmpty()) {
            viewHolder.moreDescriptionHolder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreDescriptionHolder.setVisibility(View.GONE);
        }


    }

    @SuppressLint("StaticFieldLeak")
    public void filter(int categoryId, final String query) {
        new AsyncTask<Void, Void, List<ProductModel>>() {
            @Override
            protected List<ProductModel> doInBackground(Void... voids) {
                final String newQuery = query.trim();
                final List<ProductModel> tProducts;
                if (newQuery.length() == 0 || newQuery.isEmpty()) {
                    tProducts = productRepository.getProductsByCategoryId(categoryId);
                } else {
                    tProducts = productRepository.getProducts(categoryId, newQuery);
                }
                // setViews needs each product's image, video and promotion, which
                // ProductsGridActivity fills in the same way when it loads the category.
                Application application = (Application) mContext.getApplicationContext();
                ImageRepository imageRepository = new ImageRepository(application);
                VideoRepository videoRepository = new VideoRepository(application);
                PromotionRepository promotionRepository = new PromotionRepository(application);
                // Makes three repository lookups per product by ERP id to fill its image, video
                // and promotion, which setViews reads.
                for (ProductModel productModel : tProducts) {
                    productModel.imageVideoModel = new ImageVideoModel();
                    productModel.imageVideoModel.imageModel = imageRepository.getImageModelByProductId(productModel.getErpId());
                    productModel.imageVideoModel.videoModel = videoRepository.getVideoModelByProductId(productModel.getErpId());
                    productModel.promotionModel = promotionRepository.getPromotionByProductId(productModel.getErpId());
                }
                return tProducts;
            }

            @Override
            protected void onPostExecute(List<ProductModel> result) {
                super.onPostExecute(productModels);
                // Runs on the main thread. The existing list object is cleared and refilled, so
                // the caller's reference sees the new contents. mContext must be a
                // ProductsGridActivity for the cast on the following line.
                productModels.clear();
                productModels.addAll(result);
                ((ProductsGridActivity) mContext).displayNoproduct(productModels.size() == 0);
                notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        // Unlike the message adapter, this assumes the list is non-null.
        return productModels.size();
    }

    /**
     * Until this is called, add-to-cart taps add nothing to the cart.
     */
    public void setActionListener(ProductItemActionListener listener) {
        productItemActionListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setViews(productModels.get(position), holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated without attaching; the RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_grid_product,
                parent,
                false);
        return new ViewHolder(view);
    }

    /**
     * Called with the cell's product image view and add-to-cart button just before one unit is
     * added to the cart.
     */
    public interface ProductItemActionListener {
        void onItemBuyTap(ImageView productImageView, Button addToCartButton);
    }

    // holds a reference to each view of a grid cell
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImageView;
        public ImageView productFeaturedImageView;
        public ImageView videoImageView;
        public TextView productNameTextView;
        public TextView productCodeTextView;
        public TextView tvNewPrice;
        public TextView tvOriginalPrice;
        public TextView tvNewPriceTitle;
        public TextView savingsTextView;
        public TextView savingsTextViewTitle;
        public Button addToCartButton;
        public RelativeLayout rlLayout;
        public LinearLayout lLayout;
        public ImageView productImageViewCopy;
        public ImageView moreDescriptionHolder;
        public ImageView btnFavourite;
        public Button pricelistButton;

        /**
         * Looks up every cell view once for each holder, so setViews can set them directly on each
         * bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            productImageView = (ImageView) itemView.findViewById(R.id.imageView_product);
            productFeaturedImageView = (ImageView) itemView.findViewById(R.id.featured_icon);
            videoImageView = (ImageView) itemView.findViewById(R.id.video_icon);
            productNameTextView = (TextView) itemView.findViewById(R.id.textView_product_title);
            productCodeTextView = (TextView) itemView.findViewById(R.id.textView_code);
            tvNewPrice = (TextView) itemView.findViewById(R.id.tv_new_price);
            tvOriginalPrice = (TextView) itemView.findViewById(R.id.tv_original_price);
            tvNewPriceTitle = (TextView) itemView.findViewById(R.id.price_tv);
            savingsTextView = (TextView) itemView.findViewById(R.id.savings);
            savingsTextViewTitle = (TextView) itemView.findViewById(R.id.tv_original_price_title);
            addToCartButton = (Button) itemView.findViewById(R.id.button_add_to_cart);
            rlLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cell_product);
            lLayout = (LinearLayout) itemView.findViewById(R.id.okoa_layout);
            productImageViewCopy = (ImageView) itemView.findViewById(R.id.imageView_product_copy);
            moreDescriptionHolder = (ImageView) itemView.findViewById(R.id.moreDescriptionHolder);
            btnFavourite = itemView.findViewById(R.id.btn_favorite);

            pricelistButton = itemView.findViewById(R.id.button_pricelist);
        }
    }
}
