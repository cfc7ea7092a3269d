/*
 * Binds catalogue products into a RecyclerView grid, with each cell's data loaded in stages off
 * the main thread. For each bound position, a background promotion lookup runs first, then a
 * background image and video lookup by the product's ERP id, and that result drives setViews on
 * the main thread. setViews fills the text, prices, images, favourite state, video icon,
 * price-list button and cart button. The image/video task writes the adapter-level imageModel and
 * videoModel fields right before setViews reads them. The sales flag, read once from the saved
 * login response in the constructor, decides for every row whether the price-list button can
 * appear.
 */
package com.norridex.ecat.view.adapter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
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
import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.model.ImageVideoModel;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.ImageLoader;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.FavoriteActivity;
import com.norridex.ecat.view.activity.PriceListActivity;
import com.norridex.ecat.view.activity.ProductDetailActivity;
import com.norridex.ecat.view.activity.VideoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapterBack extends RecyclerView.Adapter<ProductGridAdapterBack.MyViewHolder> {
    /**
     * Groups thousands and keeps no fraction digits, so 12345.6 formats as "12,346"; it is used
     * only for the first price text in setViews.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");
    private final Context mContext;
    private final List<ProductModel> products;
    private ProductItemActionListener productItemActionListener;
    private final ShoppingCart mShoppingCart;
    private String fileDir;
    private File videoRoot;
    private Toast mToast;
    /**
     * The most recent image and video lookup results, shared by every row; each image/video task
     * overwrites them immediately before its own setViews call.
     */
    ImageModel imageModel;
    ImageRepository imageRepository;
    VideoRepository videoRepository;
    VideoModel videoModel;
    ImageLoader imageLoader;
    ProductRepository productRepository;
    PromotionModel promotionModel;
    PromotionRepository promotionRepository;

    private LoginResponseTable loginResponseTable;
    private boolean isSalesId;
    private LoginRepository loginRepository;
    Utils utils;

    ArrayList<ProductModel> productList;

    /**
     * The emptyView argument is accepted but not stored; repositories and the cart singleton are
     * obtained once here and reused for every bind.
     */
    public ProductGridAdapterBack(Context mContext, List<ProductModel> products, RelativeLayout emptyView) {
        this.mContext = mContext;
        this.products = products;
        utils = new Utils(mContext);

        loginRepository = new LoginRepository((Application) mContext.getApplicationContext());
        // The field is always null at this point during construction, so the saved login response
        // is read exactly once per adapter instance.
        if (loginResponseTable == null){
            loginResponseTable = loginRepository.getSavedResponse("0");
            // Controls price-list button handling for all rows in setViews.
            isSalesId = loginResponseTable.getSales();
        }

        imageRepository = new ImageRepository((Application) mContext.getApplicationContext());
        videoRepository = new VideoRepository((Application) mContext.getApplicationContext());
        mShoppingCart = ShoppingCart.getInstance();
        productRepository = new ProductRepository((Application) mContext.getApplicationContext());
        promotionRepository = new PromotionRepository((Application) mContext.getApplicationContext());

        // Resolves the app-private "imageDir" directory, which setViews uses as a fallback folder
        // for images named by ERP id.
        ContextWrapper cw = new ContextWrapper(mContext);
        File myDir = cw.getDir("imageDir", Context.MODE_PRIVATE);
        fileDir = myDir.getAbsolutePath();

        videoRoot = Environment.getExternalStorageDirectory();
        mToast = Toast.makeText(mContext, "Product Added To Basket", Toast.LENGTH_SHORT);
        imageLoader = new ImageLoader();

        productList = new ArrayList<>();
        productList.addAll(products);
    }

    /**
     * Callback for cart taps; it receives the product image and the cart button, and it is called
     * only when a listener has been set.
     */
    public interface ProductItemActionListener {
        void onItemBuyTap(ImageView view, Button btn);
    }

    /**
     * Without a listener, cart taps still dim the button but add nothing to the cart.
     */
    public void setActionListener(ProductItemActionListener listener) {
        productItemActionListener = listener;
    }

    /**
     * Caches the views of one cell_grid_product cell so binding avoids repeated lookups when
     * holders are recycled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView productImage, favoriteButton, videoIcon, moreDescriptionIcon;
        ImageView productImageCopy;
        ImageView featuredIcon;
        TextView titleText, newPriceText, originalPriceText, savingsText, codeText;
        Button addToCartButton, priceListButton;
        RelativeLayout cellLayout;
        LinearLayout originalPriceLayout, savingsLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            cellLayout = this.itemView.findViewById(R.id.rl_cell_product);
            originalPriceLayout = this.itemView.findViewById(R.id.ll_original);
            savingsLayout = this.itemView.findViewById(R.id.okoa_layout);
            productImage = this.itemView.findViewById(R.id.imageView_product);
            featuredIcon = this.itemView.findViewById(R.id.featured_icon);
            videoIcon = this.itemView.findViewById(R.id.video_icon);
            titleText = this.itemView.findViewById(R.id.textView_product_title);
            codeText = this.itemView.findViewById(R.id.textView_code);
            originalPriceText = this.itemView.findViewById(R.id.tv_original_price);
            newPriceText = this.itemView.findViewById(R.id.tv_new_price);
            savingsText = this.itemView.findViewById(R.id.savings);
            addToCartButton = this.itemView.findViewById(R.id.button_add_to_cart);
            priceListButton= this.itemView.findViewById(R.id.button_pricelist);
            favoriteButton = this.itemView.findViewById(R.id.btn_favorite);
            productImageCopy = this.itemView.findViewById(R.id.imageView_product_copy);
            moreDescriptionIcon = this.itemView.findViewById(R.id.moreDescriptionHolder);
        }
    }

    /**
     * Second stage of the bind chain: reads the image and video records for the product's ERP id
     * in the background, then stores them in the shared fields and renders the row with the
     * promotion passed from the first stage.
     */
    @SuppressLint("StaticFieldLeak")
    private void getImageVideoData(ProductModel product, MyViewHolder holder, PromotionModel promotionModel){
        new AsyncTask<Void, Void, ImageVideoModel>(){
            @Override
            protected ImageVideoModel doInBackground(Void... voids) {
                ImageVideoModel imageVideoModel = new ImageVideoModel();
                imageVideoModel.imageModel = imageRepository.getImageByProductId(product.getErpId());
                imageVideoModel.videoModel = videoRepository.getVideoByProductId(product.getErpId());
                return imageVideoModel;
            }

            @Override
            protected void onPostExecute(ImageVideoModel imageVideoModel) {
                super.onPostExecute(imageVideoModel);
                imageModel = imageVideoModel.imageModel;
                videoModel = imageVideoModel.videoModel;
                setViews(product, holder, promotionModel);
            }
        }.execute();
    }

    /**
     * First stage of the bind chain: fetches the promotion for the product's ERP id in the
     * background and hands it, possibly null, to getImageVideoData.
     */
    @SuppressLint("StaticFieldLeak")
    private void getPromotionData(ProductModel product, MyViewHolder holder){
        new AsyncTask<Void, Void, PromotionModel>(){

            @Override
            protected PromotionModel doInBackground(Void... voids) {
                return promotionRepository.getPromotionByProductId(product.getErpId());
            }

            @Override
            protected void onPostExecute(PromotionModel promotionModel) {
                super.onPostExecute(promotionModel);
                getImageVideoData(product, holder, promotionModel);
            }
        }.execute();
    }

    /**
     * Persists the product, including its toggled favourite flag, in the background; when the host
     * context is a FavoriteActivity, that screen reloads its favourites afterwards so removed
     * items disappear.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveProduct(ProductModel product){
        new AsyncTask<Void, Void, Integer>(){
            @Override
            protected Integer doInBackground(Void... voids) {
                productRepository.update(product);
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (mContext instanceof FavoriteActivity){
                    ((FavoriteActivity)mContext).getFavoriteProducts();
                }
            }
        }.execute();
    }

    /**
     * Fills one cell from the product, the given promotion and the imageModel and videoModel
     * fields, which must already hold this product's lookup results.
     */
    private void setViews(ProductModel product, MyViewHolder holder, PromotionModel promotionModel) {
        if (product != null && product.isFavorite()) {
            holder.favoriteButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_green_button_selector));
        } else {
            holder.favoriteButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_black_button_selector));
        }
        // When the stored path is null, both image views show the placeholder.
        String imagePath = imageModel != null ? imageModel.getImagePath() : null;
        // The stored path is tried first; if no file is there, the fallback is fileDir plus the
        // ERP id with ".png", so ERP id 42 resolves to ".../imageDir/42.png".
        if (imagePath != null) {
            File file = new File(imagePath);
            if (!file.exists()){
                imagePath = fileDir + File.separator + product.getErpId() + ".png";
                file = new File(imagePath);
            }

            // When neither location holds a file, both image views get the bundled placeholder
            // drawable.
            if (file.exists()){
                imageLoader.setUpDisplayImageView(holder.productImage, "file://" + imagePath, 0);
                imageLoader.setUpDisplayImageView(holder.productImageCopy, "file://" + imagePath, 0);
            } else {
                Uri imageUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/drawable/product_placeholder");

                Picasso.get().load(imageUri).into(holder.productImage);
                Picasso.get().load(imageUri).into(holder.productImageCopy);
            }
        } else {
            Uri imageUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/drawable/product_placeholder");

            Picasso.get().load(imageUri).into(holder.productImage);
            Picasso.get().load(imageUri).into(holder.productImageCopy);
        }
        // Resets the video icon before deciding, because a recycled holder may still carry the
        // previous product's icon and click handler.
        holder.videoIcon.setVisibility(View.GONE);
        holder.videoIcon.setOnClickListener(null);
        if (this.videoModel != null) {
            if (this.videoModel.isActive() && this.videoModel.isDownloaded()) {
                String videoPath = this.videoModel.getVideoPath();
                if (videoPath != null) {
                    final File videoFile = new File(videoPath);
                    // The icon becomes visible only when the video file exists on disk; a gone
                    // view receives no clicks, so the handler below only matters in that case.
                    if (videoFile.exists()) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    }
                    holder.videoIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent videoIntent = new Intent(mContext, VideoActivity.class);
                            videoIntent.putExtra("video_path", videoFile.toString());
                            mContext.startActivity(videoIntent);
                        }
                    });
                }
            }
        }
        holder.titleText.setText(product.getName());
        // This price text is later overwritten with Utils.formatDecimal in both promotion
        // branches, unless the promotion branch throws before reaching that point.
        holder.newPriceText.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), mDecimalFormat.format(product.getPrice())));
        holder.codeText.setText(String.format("%s %s", mContext.getResources().getString(R.string.code), product.getCode()));
        // The extra-description indicator appears only for a non-null, non-empty description.
        if (product.getDescription() != null && !product.getDescription().isEmpty()){
            holder.moreDescriptionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.moreDescriptionIcon.setVisibility(View.GONE);
        }
        // Opening details passes the product both through the static Config.sProductSelected and
        // as the ERP id extra "PRODUCT_ID".
        holder.cellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Config.sProductSelected = product;
                Intent detailIntent = new Intent(mContext, ProductDetailActivity.class);
                detailIntent.putExtra("PRODUCT_ID", product.getErpId());

                mContext.startActivity(detailIntent);
            }
        });

        // Flips the flag in memory, saves it in the background and updates the button at once,
        // without waiting for the save to finish.
        holder.favoriteButton.setOnClickListener(view -> {
            product.setFavorite(!product.isFavorite());
            saveProduct(product);

            if (product.isFavorite()) {
                holder.favoriteButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_green_button_selector));
            } else {
                holder.favoriteButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_black_button_selector));
            }
        });

        // The button is hidden for non-sales logins, and for sales logins whose IS_CUSTOMER
        // setting is true; otherwise it gets a click handler.
        if (isSalesId){
            if(utils.getBooleanSetting(mContext, "IS_CUSTOMER",false)){
                holder.priceListButton.setVisibility(View.GONE);
            } else {
                holder.priceListButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening the price list needs a connection; the selected ERP id is stored
                        // as a string setting for PriceListActivity to read, and without a
                        // connection a long toast is shown instead.
                        if (Utils.checkConnection(mContext)) {
                            utils.setStringSetting(mContext, "PRODUCT_SELECTED", String.valueOf(product.getErpId()));
                            Intent pricelistIntent = new Intent(mContext, PriceListActivity.class);
                            mContext.startActivity(pricelistIntent);
                        }else { Toast.makeText(mContext, mContext.getString(R.string.no_internet), Toast.LENGTH_LONG).show(); }
                    }
                });
            }
        } else {
            holder.priceListButton.setVisibility(View.GONE);
        }

        // Restores full opacity, because a tap dims the button to 100 of 255 and the holder may be
        // reused for another product.
        holder.addToCartButton.getBackground().setAlpha(255);
        holder.addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.addToCartButton.getBackground().setAlpha(100);
                if (productItemActionListener != null) {
                    productItemActionListener.onItemBuyTap(holder.productImage, holder.addToCartButton);
                    // Adds one unit of this product each tap, and only after the listener has been
                    // notified.
                    mShoppingCart.add(product, 1);
                }
            }
        });

        // Non-featured cells use INVISIBLE rather than GONE for the featured icon, so its space in
        // the layout is kept.
        if (product.isFeatured()) {
            holder.cellLayout.setBackground(mContext.getResources().getDrawable(R.drawable.featured_grid_background));
            holder.featuredIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cellLayout.setBackground(mContext.getResources().getDrawable(R.drawable.et_shape_product_bg));
            holder.featuredIcon.setVisibility(View.INVISIBLE);
        }
        // With a promotion, the savings and struck-through original price are shown; any exception
        // while formatting falls back to the raw savings value.
        if (promotionModel != null) {
            holder.savingsLayout.setVisibility(View.VISIBLE);
            holder.originalPriceLayout.setVisibility(View.VISIBLE);
            try {

                holder.savingsText.setText(String.format("%s/-", Utils.formatDecimal(promotionModel.getSavings())));
                holder.titleText.setText(product.getName());
                // The price goes through its string form to a Double; with price 850 and savings
                // 150.5, the sum 1000.5 is truncated to 1000 for display.
                Double newPrice = Double.parseDouble(String.valueOf(product.getPrice()));
                Double oldPrice = promotionModel.getSavings();
                // price before the promotion = current price + savings
                int originalPrice = (int) (newPrice + oldPrice);


                holder.originalPriceText.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), Utils.formatDecimal(String.valueOf(originalPrice))));
                // Adds strike-through to the existing paint flags with OR, so other flags already
                // set on the text are kept.
                holder.originalPriceText.setPaintFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.newPriceText.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), Utils.formatDecimal(String.valueOf(product.getPrice()))));
                holder.codeText.setText(String.format("%s %s", mContext.getResources().getString(R.string.code), product.getCode()));

            } catch (Exception e) {
                holder.savingsText.setText(String.valueOf(promotionModel.getSavings()));
            }

        } else {
            // Without a promotion, only the original-price row is hidden, and the price is
            // reformatted with Utils.formatDecimal.
            holder.originalPriceLayout.setVisibility(View.INVISIBLE);
            holder.newPriceText.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), Utils.formatDecimal(String.valueOf(product.getPrice()))));
        }
    }

    @Override
    public int getItemCount() {
        // A null product list is treated as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The product is captured by position now; the asynchronous chain fills this holder later.
        ProductModel product = products.get(position);
        if (holder instanceof MyViewHolder) {
            // Rows bound here load the promotion, image and video for the product before setViews.
            getPromotionData(product, holder);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_grid_product, parent, false);
        return new MyViewHolder(view);
    }
}
