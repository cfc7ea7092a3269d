/*
 * Binds a list of products to grid cells, filling each cell from the local database in two chained
 * background lookups. getView inflates or reuses a cell, keeps its child views in a ViewHolder,
 * and calls getPromotionData. That task's result goes to getImageVideoData, which writes the image
 * and video rows into the shared currentImage and currentVideo fields just before setViews fills
 * the cell and wires its buttons. The products list is what the grid shows. allProducts is a
 * snapshot taken at construction, and filter uses it to rebuild products. Taps open the detail,
 * video or price-list screens, toggle favourites through saveProduct, or add one unit to the
 * shared ShoppingCart.
 */
package com.norridex.ecat.view.adapter;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
import com.norridex.ecat.view.activity.BaseActivity;
import com.norridex.ecat.view.activity.FavoriteActivity;
import com.norridex.ecat.view.activity.PriceListActivity;
import com.norridex.ecat.view.activity.ProductDetailActivity;
import com.norridex.ecat.view.activity.VideoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductGridAdapter_back extends BaseAdapter {


    /**
     * Each repository is built from the application context in both constructors, so none of them
     * holds the Activity passed in as mContext.
     */
    ImageRepository imageRepository;
    VideoRepository videoRepository;
    ProductRepository productRepository;
    PromotionRepository promotionRepository;
    /**
     * Written by getImageVideoData's onPostExecute immediately before it calls setViews, which
     * reads them. One pair serves every cell, so each field holds whichever lookup finished last.
     */
    VideoModel currentVideo;
    ImageModel currentImage;
    ImageLoader imageLoader;
    private String fileDir;
    private File videoRoot;
    Utils utils;
    private Toast mToast;

    /**
     * Groups thousands with commas and shows no fraction digits, so 1234567 becomes "1,234,567".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");

    /**
     * Called on an add-to-cart tap with the cell's product image and button, before the product is
     * put in the cart.
     */
    public interface ProductItemActionListener {
        void onItemBuyTap(ImageView productImage, Button addToCartButton);
    }

    private final Context mContext;
    private final List<ProductModel> products;
    private final ShoppingCart mShoppingCart;
    /**
     * Set only by the three-argument constructor, from the saved login response. setViews shows
     * the price-list button only when this flag is true.
     */
    private boolean isSalesId;
    private ProductItemActionListener productItemActionListener;
    private LoginRepository loginRepository;
    private LoginResponseTable loginResponseTable;


    /**
     * Full copy of the initial items. filter reads candidates from here and writes the matches
     * into products, so a narrowed list can be widened again.
     */
    ArrayList<ProductModel> allProducts;

    /**
     * Loads the saved login response under key "0" on the calling thread and reads its sales flag.
     * That lookup has to return a row, because getSales is called on the result directly.
     */
    public ProductGridAdapter_back(Context mContext, List<ProductModel> products, RelativeLayout productViewHolder) {
        this.mContext = mContext;
        this.products = products;
        utils = new Utils(mContext);
        loginRepository = new LoginRepository((Application) mContext.getApplicationContext());
        // loginResponseTable is still null at this point, so this block runs on every construction
        // through this constructor.
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");
            isSalesId = loginResponseTable.getSales();
        }
        imageRepository = new ImageRepository((Application) mContext.getApplicationContext());
        videoRepository = new VideoRepository((Application) mContext.getApplicationContext());
        mShoppingCart = ShoppingCart.getInstance();
        productRepository = new ProductRepository((Application) mContext.getApplicationContext());
        promotionRepository = new PromotionRepository((Application) mContext.getApplicationContext());
        ContextWrapper cw = new ContextWrapper(mContext);
        // getDir creates the app-private imageDir folder if it is absent. setViews looks in this
        // folder for <erpId>.png when the stored image path does not point at a file.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        fileDir = directory.getAbsolutePath();
        videoRoot = Environment.getExternalStorageDirectory();
        mToast = Toast.makeText(this.mContext, "Product Added To Basket",
                Toast.LENGTH_SHORT);
        imageLoader = new ImageLoader();
        // Taken after products is stored, so it copies the items as they were passed in; later
        // filtering does not change it.
        allProducts = new ArrayList<>();
        allProducts.addAll(products);

    }


    /**
     * Rebuilds products in place from allProducts and refreshes the grid. The query and each name
     * are lowercased with the default locale and matched as substrings, so "cab" keeps both "Cable
     * Tie" and "USB Cable". An empty query restores every item. products is the list the caller
     * passed in, so the caller sees the filtered contents as well.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first so the result holds only this query's matches, in allProducts order.
        products.clear();
        if (charText.length() == 0) {
            products.addAll(allProducts);
        } else {
            for (ProductModel product : allProducts) {
                if (product.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    products.add(product);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * First step of binding a cell. It fetches the product's promotion by ERP id off the main
     * thread, then passes the result to getImageVideoData on the main thread. setViews treats a
     * null result as no promotion.
     */
    private void getPromotionData(ProductModel product, ViewHolder viewHolder) {
        new AsyncTask<Void, Void, PromotionModel>() {
            @Override
            protected PromotionModel doInBackground(Void... voids) {
                return promotionRepository.getPromotionByProductId(product.getErpId());
            }

            @Override
            protected void onPostExecute(PromotionModel promotionModel) {
                super.onPostExecute(promotionModel);
                getImageVideoData(product, viewHolder, promotionModel);
            }
        }.execute();
    }

    /**
     * Second step of binding. One background task fetches both the image row and the video row for
     * the same ERP id. The fields are assigned in onPostExecute, so they change on the main thread
     * right before setViews reads them.
     */
    private void getImageVideoData(ProductModel product, ViewHolder viewHolder, PromotionModel promotionModel) {
        new AsyncTask<Void, Void, ImageVideoModel>() {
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
                currentImage = imageVideoModel.imageModel;
                currentVideo = imageVideoModel.videoModel;
                setViews(product, viewHolder, promotionModel);
            }
        }.execute();
    }

    /**
     * Final step, run on the main thread. It fills the cell from the product, the promotion and
     * the two current media fields, and attaches every click listener. Most views are set in both
     * branches, for example visible and hidden or green and black, because getView may pass the
     * holder of a recycled cell.
     */
    private void setViews(ProductModel product, ViewHolder holder, PromotionModel promotion) {
        // Starts empty so a missing image row falls through to the fallback file. new File("")
        // does not exist, so for ERP id 42 the lookup moves on to fileDir/42.png.
        String imagePath = "";
        if (product.isFavorite()) {
            holder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.copia_round_green_button_selector));
        } else {
            holder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.copia_round_black_button_selector));
        }
        // Image view
        if (currentImage != null) {
            imagePath = currentImage.getImagePath();
        }
        // If getImagePath returns null, both image views show the placeholder.
        if (imagePath != null) {
            File imgFile = new File(imagePath);
            if (!imgFile.exists()) {
                // Fallback name in the private image folder, built from the ERP id with a .png
                // extension.
                imagePath = fileDir + File.separator + product.getErpId() + ".png";
                imgFile = new File(imagePath);
            }
            if (imgFile.exists()) {
                imagePath = "file://" + imagePath;
                imageLoader.setUpDisplayImageView(holder.productImageView, imagePath, 0);
                imageLoader.setUpDisplayImageView(holder.productImageViewCopy, imagePath, 0);
            } else {
                // Neither file exists, so Picasso loads the bundled product_placeholder drawable
                // by its resource URI.
                String path = "android.resource://" + mContext.getPackageName() + "/drawable/product_placeholder";
                Uri imageUrl = Uri.parse(path);
                Picasso.get()
                        .load(imageUrl)
                        .into(holder.productImageView);
                Picasso.get()
                        .load(imageUrl)
                        .into(holder.productImageViewCopy);
            }
        } else {
            Uri imageUrl = Uri.parse("android.resource://" + mContext.getPackageName() + "/drawable/product_placeholder");
            Picasso.get().load(imageUrl).into(holder.productImageView);
            Picasso.get().load(imageUrl).into(holder.productImageViewCopy);
        }

        // Video view
        if (currentVideo != null) {
            // The video icon needs an active, downloaded video with a non-null path. getView hid
            // the icon before binding, so it stays hidden when any of these checks fails.
            if (currentVideo.isActive()) {
                if (currentVideo.isDownloaded()) {
                    String videoPath = currentVideo.getVideoPath();
                    if (videoPath != null) {
                        File videoFile = new File(videoPath);
                        // Only visibility depends on the file existing. The click listener below
                        // is attached whenever the path is non-null.
                        if (videoFile.exists()) holder.videoImageView.setVisibility(View.VISIBLE);
                        holder.videoImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, VideoActivity.class);
                                // VideoActivity receives the file path under the "video_path"
                                // extra.
                                i.putExtra("video_path", videoFile.toString());
                                mContext.startActivity(i);
                            }
                        });
                    }
                }
            }
        }
        holder.productNameTextView.setText(product.getName());
        //Setting the text view for price
        holder.tvNewPrice.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), mDecimalFormat.format(product.getPrice())));
        holder.productCodeTextView.setText(String.format("%s %s", mContext.getResources().getString(R.string.code), product.getCode()));
        // The description indicator shows only for a non-null, non-empty description; otherwise it
        // takes no space.
        if (product.getDescription() != null && !product.getDescription().isEmpty()) {
            holder.moreDescriptionHolder.setVisibility(View.VISIBLE);
        } else {
            holder.moreDescriptionHolder.setVisibility(View.GONE);
        }
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole product is left in Config.sProductSelected, and its ERP id is also
                // passed under "PRODUCT_ID".
                Config.sProductSelected = product;
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("PRODUCT_ID", product.getErpId());
                mContext.startActivity(intent);
            }
        });
        // Flips the favourite flag on the shared ProductModel and saves it in the background. The
        // button is recoloured at once, without waiting for the save to finish.
        holder.btnFavourite.setOnClickListener(v -> {
            product.setFavorite(!product.isFavorite());
            saveProduct(product);
            if (product.isFavorite()) {
                holder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.copia_round_green_button_selector));
            } else {
                holder.btnFavourite.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.copia_round_black_button_selector));
            }

        });
        // The price-list button is offered only to sales logins, and even then it is hidden when
        // the stored IS_CUSTOMER setting is true.
        if (isSalesId) {
            boolean isCustomer = utils.getBooleanSetting(mContext, "IS_CUSTOMER", false);
            if (isCustomer == true) {
                holder.btnPricelist.setVisibility(View.GONE);
            } else {
                holder.btnPricelist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs a network connection. It stores the ERP id as a string under
                        // PRODUCT_SELECTED before opening PriceListActivity; otherwise it shows a
                        // long no-internet toast.
                        if (Utils.checkConnection(mContext)) {
                            utils.setStringSetting(mContext, "PRODUCT_SELECTED", String.valueOf(product.getErpId()));
                            mContext.startActivity(new Intent(mContext, PriceListActivity.class));
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

        } else {
            holder.btnPricelist.setVisibility(View.GONE);
        }

        // The button is dimmed to alpha 100 of 255 on every tap. The item is added to the cart
        // only when an action listener is set. Binding restores full opacity for the shown product.
        holder.addToCartButton.getBackground().setAlpha(255);
        holder.addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.addToCartButton.getBackground().setAlpha(100);
                if (productItemActionListener != null) {
                    productItemActionListener.onItemBuyTap(holder.productImageView, holder.addToCartButton);
                    // Exactly one unit is added per tap, after the listener has run.
                    mShoppingCart.add(product, 1);
                }

            }
        });


        // Featured products get their own cell background and a visible marker icon. Other
        // products use INVISIBLE, so the icon keeps its space.
        if (product.isFeatured()) {
            holder.rlLayout.setBackground(mContext.getResources().getDrawable(R.drawable.featured_grid_background));
            holder.productFeaturedImageView.setVisibility(View.VISIBLE);
        } else {
            holder.rlLayout.setBackground(mContext.getResources().getDrawable(R.drawable.et_shape_product_bg));
            holder.productFeaturedImageView.setVisibility(View.INVISIBLE);
        }
        // With a promotion, the savings and a struck-through original price are shown, and the
        // name, new price and code are written again.
        if (promotion != null) {
            holder.lLayout.setVisibility(View.VISIBLE);
            holder.llOriginalPrice.setVisibility(View.VISIBLE);
            try {
                holder.savingsTextView.setText(String.format("%s/-", Utils.formatDecimal(promotion.getSavings())));
                holder.productNameTextView.setText(product.getName());
                //Setting Promotion Offer
                //Setting text view for original price (old price based on the promotional offer)
                Double mProductPrice = Double.parseDouble(String.valueOf(product.getPrice()));
                Double mPromotionalDiscount = promotion.getSavings();
                //Calculate the old price
                int mOldPrice = (int) (mProductPrice + mPromotionalDiscount);
                holder.tvOriginalPrice.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), Utils.formatDecimal(String.valueOf(mOldPrice))));
                int flags = holder.tvOriginalPrice.getPaintFlags();
                // ORing the flag keeps the existing paint flags and adds strike-through.
                holder.tvOriginalPrice.setPaintFlags(flags | Paint.STRIKE_THRU_TEXT_FLAG);
                //Setting the new price text view
                holder.tvNewPrice.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), Utils.formatDecimal(String.valueOf(product.getPrice()))));
                holder.productCodeTextView.setText(String.format("%s %s", mContext.getResources().getString(R.string.code), product.getCode()));
            } catch (Exception e) {
                // Any exception in the steps above leaves the text set so far, and shows the raw
                // savings value in place of the formatted one.
                holder.savingsTextView.setText(String.valueOf(promotion.getSavings()));
            }
        } else {
            // Without a promotion, the original-price row keeps its space (INVISIBLE), while the
            // savings layout is removed from the layout (GONE).
            holder.llOriginalPrice.setVisibility(View.INVISIBLE);
            holder.lLayout.setVisibility(View.GONE);
            holder.tvNewPrice.setText(String.format("%s %s", mContext.getResources().getString(R.string.currency), Utils.formatDecimal(String.valueOf(product.getPrice()))));
        }
    }


    /**
     * Writes the product through ProductRepository off the main thread. Afterwards, when the
     * adapter's context is a FavoriteActivity, that screen's getFavoriteProducts is called to
     * reload its list.
     */
    private void saveProduct(ProductModel products) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                productRepository.update(products);
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (mContext instanceof FavoriteActivity) {
                    ((FavoriteActivity) mContext).getFavoriteProducts();
                }
            }
        }.execute();
    }


    /**
     * Refreshes the cart badge only when the adapter's context is a BaseActivity.
     */
    private void updateCartCount() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).updateCartBadge();
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so code that needs the ProductModel for a position has to read it
        // from the list it passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The product is read before any view work, so position must be valid for products as it
        // stands after the latest filter.
        ProductModel product = products.get(position);
        if (view == null) {
            // Inflated without a parent, so the inflater does not apply the root layout parameters
            // from the XML.
            view = LayoutInflater.from(mContext).inflate(R.layout.cell_grid_product, null);
            RelativeLayout rlLayout = (RelativeLayout) view.findViewById(R.id.rl_cell_product);
            LinearLayout llOriginalpice = (LinearLayout) view.findViewById(R.id.ll_original);
            LinearLayout lLayout = (LinearLayout) view.findViewById(R.id.okoa_layout);
            ImageView productImageView = (ImageView) view.findViewById(R.id.imageView_product);
            ImageView productFeaturedImageView = (ImageView) view
                    .findViewById(R.id.featured_icon);
            ImageView videoImageView = (ImageView) view.findViewById(R.id.video_icon);
            TextView productNameTextView = (TextView) view.findViewById(R.id.textView_product_title);
            TextView productCodeTextView = (TextView) view.findViewById(R.id.textView_code);
            TextView tvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);
            TextView tvNewPrice = (TextView) view.findViewById(R.id.tv_new_price);
            TextView savingsTextView = (TextView) view.findViewById(R.id.savings);
            Button addToCartButton = (Button) view.findViewById(R.id.button_add_to_cart);
            Button btnPricelist = (Button) view.findViewById(R.id.button_pricelist);
            ImageView btnFavourite = (ImageView) view.findViewById(R.id.btn_favorite);
            ImageView productImageViewCopy = (ImageView) view
                    .findViewById(R.id.imageView_product_copy);
            ImageView moreDescriptionHolder = (ImageView) view
                    .findViewById(R.id.moreDescriptionHolder);
            // The holder is built once per inflated cell and stored in the view's tag, so recycled
            // cells skip the findViewById lookups.
            view.setTag(new ViewHolder(rlLayout, lLayout, productImageView, productFeaturedImageView, videoImageView, productNameTextView, productCodeTextView, tvOriginalPrice,
                    tvNewPrice, savingsTextView, addToCartButton, llOriginalpice, btnPricelist, btnFavourite, productImageViewCopy, moreDescriptionHolder));
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Hidden before the asynchronous bind starts, so a recycled cell does not begin with the
        // previous product's video icon; setViews may show it again.
        viewHolder.videoImageView.setVisibility(View.INVISIBLE);
        // Binding finishes later on the main thread, after two background lookups. Until then the
        // returned view shows whatever it held before.
        getPromotionData(product, viewHolder);

        return view;
    }

    /**
     * Holds the cell's sixteen child views so binding can reach them without searching the layout
     * again.
     */
    private class ViewHolder {
        private final RelativeLayout rlLayout;
        private final LinearLayout lLayout, llOriginalPrice;
        private final ImageView productImageView;
        private final ImageView productFeaturedImageView;
        private final ImageView videoImageView;
        private final TextView productNameTextView;
        private final TextView productCodeTextView;

        private final TextView tvOriginalPrice;
        private final TextView tvNewPrice;

        private final TextView savingsTextView;
        private final Button addToCartButton;
        private final Button btnPricelist;
        private final ImageView btnFavourite;
        private final ImageView productImageViewCopy;
        private final ImageView moreDescriptionHolder;

        /**
         * The parameter order differs from the field order (llOriginalPrice comes after
         * addToCartButton), and it matches the call in getView.
         */
        public ViewHolder(RelativeLayout rlLayout, LinearLayout lLayout, ImageView productImageView,
                          ImageView productFeaturedImageView,
                          ImageView videoImageView, TextView productNameTextView, TextView productCodeTextView, TextView tvOriginalPrice,
                          TextView tvNewPrice, TextView savingsTextView, Button addToCartButton, LinearLayout llOriginalPrice,
                          Button btnPricelist, ImageView btnFavourite, ImageView productImageViewCopy,
                          ImageView moreDescriptionHolder) {
            this.productImageView = productImageView;
            this.productFeaturedImageView = productFeaturedImageView;
            this.videoImageView = videoImageView;
            this.productNameTextView = productNameTextView;
            this.productCodeTextView = productCodeTextView;

            this.tvNewPrice = tvNewPrice;
            this.tvOriginalPrice = tvOriginalPrice;
            this.savingsTextView = savingsTextView;
            this.addToCartButton = addToCartButton;
            this.rlLayout = rlLayout;
            this.lLayout = lLayout;
            this.llOriginalPrice = llOriginalPrice;
            this.btnPricelist = btnPricelist;
            this.btnFavourite = btnFavourite;
            this.productImageViewCopy = productImageViewCopy;
            this.moreDescriptionHolder = moreDescriptionHolder;
        }
    }

    /**
     * Can be set or replaced at any time, because each tap reads the current listener.
     */
    public void setActionListener(ProductItemActionListener listener) {
        productItemActionListener = listener;
    }

    /**
     * Unlike the other constructor, this one leaves utils and the login fields
     * unset, and isSalesId false.
     */
    public ProductGridAdapter_back(Context mContext, List<ProductModel> products) {
        this.mContext = mContext;
        this.products = products;
        // No login lookup happens here, so this constructor does not need a saved login response.
        mShoppingCart = ShoppingCart.getInstance();
        imageRepository = new ImageRepository((Application) mContext.getApplicationContext());
        videoRepository = new VideoRepository((Application) mContext.getApplicationContext());
        productRepository = new ProductRepository((Application) mContext.getApplicationContext());
        promotionRepository = new PromotionRepository((Application) mContext.getApplicationContext());
        ContextWrapper cw = new ContextWrapper(mContext);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        fileDir = directory.getAbsolutePath();
        videoRoot = Environment.getExternalStorageDirectory();
        mToast = Toast.makeText(this.mContext, "Product Added To Basket",
                Toast.LENGTH_SHORT);
        imageLoader = new ImageLoader();
        allProducts = new ArrayList<>();
        allProducts.addAll(products);

    }
}
