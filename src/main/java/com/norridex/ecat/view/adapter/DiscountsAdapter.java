/*
 * Shows promotional products as grid cells with an image, an optional video icon, old and new
 * prices, savings, a favourite toggle and an add-to-cart button. Binding tags the cell with its
 * product, then chains two background tasks: the promotion lookup, then the image and video
 * lookup, whose result reaches setViews on the main thread. setViews ignores results for a cell
 * that has since been bound to another product. filter refills the shared product list from the
 * repository and reports emptiness to the hosting AllDiscounts activity. Cart adds go through the
 * ShoppingCart singleton and only happen once an action listener is set.
 */
package com.norridex.ecat.view.adapter;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.model.ImageVideoModel;
import com.norridex.ecat.util.ImageLoader;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.AllDiscounts;
import com.norridex.ecat.view.activity.ProductDetailActivity;
import com.norridex.ecat.view.activity.VideoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class DiscountsAdapter extends RecyclerView.Adapter<DiscountsAdapter.ViewHolder> {
    private ShoppingCart mShoppingCart;
    private Context mContext;
    /**
     * Groups thousands with commas and shows no fraction digits, so 12345.6 prints as "12,346".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");
    /**
     * Set through setActionListener; add-to-cart taps do nothing until it is set.
     */
    private ProductItemActionListener productItemActionListener;
    /**
     * This is the caller's list, not a copy; filter clears and refills this same list in place.
     */
    private List<ProductModel> productModels = null;
    private File videoRoot;
    private String fileDir;
    /**
     * One toast is created up front and shown again on each add.
     */
    private Toast mToast;
    ProductRepository productRepository;
    PromotionRepository promotionRepository;
    ImageRepository imageRepository;
    VideoRepository videoRepository;
    ImageLoader imageLoader;

    public DiscountsAdapter(Context context, List<ProductModel> productModels) {
        mContext = context;
        this.productModels = productModels;
        // The cart comes from ShoppingCart.getInstance(), so adds here go into the same cart
        // object any other caller of getInstance gets.
        mShoppingCart = ShoppingCart.getInstance();
        // Every repository is built from the application context, so the context passed in must
        // belong to an Application.
        productRepository = new ProductRepository((Application) context.getApplicationContext());
        promotionRepository = new PromotionRepository((Application) context.getApplicationContext());
        imageRepository = new ImageRepository((Application) context.getApplicationContext());
        videoRepository = new VideoRepository((Application) context.getApplicationContext());
        ContextWrapper contextWrapper = new ContextWrapper(context);
        mToast = Toast.makeText(mContext, "Product Added To Basket", Toast.LENGTH_SHORT);
        imageLoader = new ImageLoader();
    }

    /**
     * Second stage of the bind chain. It loads the product's image and video records by its
     * getErpId value off the main thread, then passes them, together with the promotion fetched in
     * the first stage, to setViews on the main thread.
     */
    private void getImageVideoData(ProductModel productModel, ViewHolder holder, PromotionModel promotionModel) {
        AsyncTask<Void, Void, ImageVideoModel> task = new AsyncTask<Void, Void, ImageVideoModel>() {
            @Override
            protected ImageVideoModel doInBackground(Void... voids) {
                ImageVideoModel imageVideoModel = new ImageVideoModel();
                imageVideoModel.imageModel = imageRepository.getImageByProductId(productModel.getErpId());
                imageVideoModel.videoModel = videoRepository.getVideoByProductId(productModel.getErpId());
                return imageVideoModel;
            }

            @Override
            protected void onPostExecute(ImageVideoModel mImageVideoModel) {
                super.onPostExecute(mImageVideoModel);
                setViews(productModel, holder, promotionModel, mImageVideoModel);
            }
        };
        task.execute();
    }

    /**
     * First stage of the bind chain. It fetches the product's promotion in the background, and its
     * completion starts getImageVideoData, so setViews always receives promotion, image and video
     * data together.
     */
    private void getPromotionData(ProductModel productModel, ViewHolder holder) {
        AsyncTask<Void, Void, PromotionModel> task = new AsyncTask<Void, Void, PromotionModel>() {
            @Override
            protected PromotionModel doInBackground(Void... voids) {
                return promotionRepository.getPromotionByProductId(productModel.getErpId());
            }

            @Override
            protected void onPostExecute(PromotionModel promotionModel) {
                super.onPostExecute(promotionModel);
                getImageVideoData(productModel, holder, promotionModel);
            }
        };
        task.execute();
    }

    /**
     * Writes the product, for example after a favourite toggle, to the repository in the
     * background; the returned value is not used.
     */
    private void saveProduct(final ProductModel product) {
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                productRepository.update(product);
                return 1;
            }

            @Override
            protected void onPostExecute(Integer i) {
                super.onPostExecute(i);
            }
        };
        task.execute();
    }

    private void setViews(ProductModel productModel, ViewHolder holder, PromotionModel promotionModel, ImageVideoModel imageVideoModel) {
        // The holder may have been rebound to another product while the tasks ran. This identity
        // check against the tag set in onBindViewHolder drops such stale results, so a cell never
        // shows another product's data.
        if (holder.itemView.getTag() != productModel) {
            return;
        }
        // This button is hidden again here as well as in the holder constructor.
        holder.discountsButton.setVisibility(View.GONE);
        ImageModel imageModel = imageVideoModel.imageModel;
        VideoModel videoModel = imageVideoModel.videoModel;
        // The placeholder is set first, so a recycled cell never keeps the previous product's
        // image when this product has no usable image.
        holder.productImageView.setImageResource(R.drawable.product_placeholder);
        holder.productImageViewCopy.setImageResource(R.drawable.product_placeholder);

        if (imageModel != null) {
            if (imageModel.isDownloaded()) {
                if (imageModel.getImagePath() != null) {
                    String url = imageModel.getImagePath();
                    File file = new File(url);
                    // If a record is marked downloaded but its file is gone, the cell falls back
                    // to the bundled placeholder loaded through Picasso.
                    if (!file.exists()) {
                        Uri resourceUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/drawable/product_placeholder");
                        Picasso.get().load(resourceUri).into(holder.productImageView);
                        Picasso.get().load(resourceUri).into(holder.productImageViewCopy);
                    } else {
                        imageLoader.setUpDisplayImageView(holder.productImageView, "file://" + url, 0);
                        imageLoader.setUpDisplayImageView(holder.productImageViewCopy, "file://" + url, 0);
                    }
                }
            }
        }
        // The icon is hidden by default and shown only when the recorded video file exists on
        // disk.
        holder.videoImageView.setVisibility(View.INVISIBLE);
        if (videoModel != null) {
            if (videoModel.isDownloaded()) {
                if (videoModel.getVideoPath() != null) {
                    String videoPath = videoModel.getVideoPath();
                    File file = new File(videoPath);
                    if (file.exists()) {
                        holder.videoImageView.setVisibility(View.VISIBLE);
                    }
                    // Tapping the icon opens VideoActivity with the stored path under the
                    // "video_path" extra.
                    holder.videoImageView.setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("video_path", videoPath);
                        mContext.startActivity(intent);
                    });
                }
            }
        }

        // A green background marks a favourite and black marks the rest; the click handler below
        // repeats this after toggling.
        if (productModel.isFavorite()) {
            holder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_green_button_selector));
        } else {
            holder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_black_button_selector));
        }

        // The more-description icon appears only for a non-empty description; the same check is
        // repeated further down.
        if (productModel.getDescription() != null && !productModel.getDescription().isEmpty()) {
            holder.moreDescriptionHolder.setVisibility(View.VISIBLE);
        } else {
            holder.moreDescriptionHolder.setVisibility(View.GONE);
        }
        holder.productNameTextView.setText(productModel.getName());
        // The original price is rebuilt as the current price plus the promotion savings, then
        // truncated to an int. For example, a price of 900 with savings of 100.5 gives 1000.
        int originalPrice = (int) (productModel.getPrice() + promotionModel.getSavings());
        holder.tvOriginalPrice.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), mDecimalFormat.format(originalPrice)));
        holder.tvNewPriceTitle.setText(R.string.now);
        holder.tvNewPrice.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), mDecimalFormat.format(productModel.getPrice())));
        holder.productCodeTextView.setText(String.format("%s %s", mContext.getResources().getString(R.string.code), productModel.getCode()));

        // Tapping the card opens the detail screen keyed by the product's getErpId value.
        holder.rlLayout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("PRODUCT_ID", productModel.getErpId());
            mContext.startActivity(intent);
        });

        // The toggle flips the in-memory model, saves it asynchronously and updates the background
        // at once, without waiting for the save to finish.
        holder.btnFavourite.setOnClickListener(view -> {
            productModel.setFavorite(!productModel.isFavorite());
            saveProduct(productModel);
            if (productModel.isFavorite()) {
                holder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_green_button_selector));
            } else {
                holder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copia_round_black_button_selector));
            }
        });
        // Reset on every bind because the holder may come from a cell whose button was dimmed.
        holder.addToCartButton.getBackground().setAlpha(255);
        holder.addToCartButton.setOnClickListener(view -> {
            // Alpha 100 of 255 dims the button. It is restored on the next bind.
            holder.addToCartButton.getBackground().setAlpha(100);
            // The cart add and the toast happen only when a listener is registered. The listener
            // receives the image view and the button before the product is added with quantity 1.
            if (productItemActionListener != null) {
                productItemActionListener.onItemBuyTap(holder.productImageView, holder.addToCartButton);
                mShoppingCart.add(productModel, 1);
                mToast.show();
            }
        });
        holder.rlLayout.setBackground(mContext.getResources().getDrawable(R.drawable.et_shape_product_bg));
        holder.productFeaturedImageView.setVisibility(View.INVISIBLE);
        if (productModel.getDescription() != null && !productModel.getDescription().isEmpty()) {
            holder.moreDescriptionHolder.setVisibility(View.VISIBLE);
        } else {
            holder.moreDescriptionHolder.setVisibility(View.GONE);
        }
        holder.lLayout.setVisibility(View.VISIBLE);
        // If the promotion savings cannot be formatted, the product's own saving value is shown
        // without the "/-" suffix.
        try {
            holder.savingsTextView.setText(String.format("%s/-", Utils.formatDecimal(promotionModel.getSavings())));
        } catch (Exception e) {
            holder.savingsTextView.setText(String.valueOf(productModel.getSaving()));
        }
    }

    /**
     * Reloads promotional products from the repository off the main thread. A blank or
     * whitespace-only query returns all of them; any other query returns the filtered set for the
     * trimmed text.
     */
    public void filter(final String query) {
        AsyncTask<Void, Void, List<ProductModel>> task = new AsyncTask<Void, Void, List<ProductModel>>() {
            @Override
            protected List<ProductModel> doInBackground(Void... voids) {
                String tempQuery = query.trim();
                if (tempQuery.length() == 0 || tempQuery.isEmpty()) {
                    return productRepository.getPromotionalProducts();
                }
                return productRepository.getPromotionalProducts(tempQuery);
            }

            @Override
            protected void onPostExecute(List<ProductModel> products) {
                super.onPostExecute(productModels);
                // The shared list is replaced in place and the whole grid is redrawn. mContext
                // must be an AllDiscounts activity for the empty-state call.
                productModels.clear();
                productModels.addAll(products);
                ((AllDiscounts) mContext).displayNoproduct(productModels.size() == 0 ? true : false);
                notifyDataSetChanged();
            }
        };
        task.execute();
    }

    @Override
    public int getItemCount() {
        return productModels.size();
    }

    public void setActionListener(ProductItemActionListener productItemActionListener) {
        this.productItemActionListener = productItemActionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag records which product this holder currently shows, and setViews compares against
        // it when the background results arrive.
        ProductModel productModel = productModels.get(position);
        holder.itemView.setTag(productModel);
        // Views are filled only after both background lookups finish, so the cell keeps its
        // earlier content until then.
        getPromotionData(productModel, holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_grid_product, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the child views of cell_grid_product, found once when the holder is created.
     */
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
        public Button addToCartButton;
        public RelativeLayout rlLayout;
        public LinearLayout lLayout;
        public ImageView productImageViewCopy;
        public ImageView moreDescriptionHolder;
        public ImageView btnFavourite;
        public Button discountsButton;

        public ViewHolder(View itemView) {
            super(itemView);
            productImageView = itemView.findViewById(R.id.imageView_product);
            productFeaturedImageView = itemView.findViewById(R.id.featured_icon);
            videoImageView = itemView.findViewById(R.id.video_icon);
            productNameTextView = itemView.findViewById(R.id.textView_product_title);
            productCodeTextView = itemView.findViewById(R.id.textView_code);
            tvNewPrice = itemView.findViewById(R.id.tv_new_price);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            tvNewPriceTitle = itemView.findViewById(R.id.price_tv);
            savingsTextView = itemView.findViewById(R.id.savings);
            addToCartButton = itemView.findViewById(R.id.button_add_to_cart);
            rlLayout = itemView.findViewById(R.id.rl_cell_product);
            lLayout = itemView.findViewById(R.id.okoa_layout);
            productImageViewCopy = itemView.findViewById(R.id.imageView_product_copy);
            moreDescriptionHolder = itemView.findViewById(R.id.moreDescriptionHolder);
            btnFavourite = itemView.findViewById(R.id.btn_favorite);
            discountsButton = itemView.findViewById(R.id.button_pricelist);
            // The price-list button is hidden for every discount cell.
            discountsButton.setVisibility(View.GONE);
        }
    }

    //Callbacks
    public interface ProductItemActionListener {
        /**
         * Called on each add-to-cart tap, before the product goes into the cart.
         */
        void onItemBuyTap(ImageView itemImageView, Button itemBuyButton);
    }
}
