/*
 * Shows categories as grid cells, each with a title, an image and an optional video icon. Binding
 * a cell resets it, then a background task loads the category's image and video records and the
 * main-thread callback restyles the cell from them. Tapping an active category image runs a
 * subcategory query off the main thread and then opens SubCategoryActivity with the category's id,
 * name and colour. Tapping a visible video icon opens VideoActivity with the video file path. All
 * three repositories are built from the Application passed to the constructor.
 */
package com.norridex.ecat.view.adapter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.model.ImageVideoModel;
import com.norridex.ecat.util.ImageLoader;
import com.norridex.ecat.view.activity.SubCategoryActivity;
import com.norridex.ecat.view.activity.VideoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * The app-private "imageDir" directory, used below to build cat_<id> image file names.
     */
    final String fileDir;
    ImageRepository imageRepository = null;
    AssetManager assets;

    private CategoryRepository categoryRepository = null;
    VideoRepository videoRepository;

    final Context mContext;
    private final List<CategoryModel> categories;
    ImageLoader imageLoader;

    /**
     * categories must not be null, because getItemCount reads its size directly.
     */
    public CategoryAdapter(Context context, List<CategoryModel> categories, Application application) {

        this.mContext = context;
        this.categories = categories;

        imageRepository = new ImageRepository(application);
        categoryRepository = new CategoryRepository(application);
        videoRepository = new VideoRepository(application);

        fileDir = new ContextWrapper(mContext).getDir("imageDir", Context.MODE_PRIVATE).getAbsolutePath();
        imageLoader = new ImageLoader();
        assets = mContext.getAssets();

    }

    /**
     * Opening the activity waits for the query to finish, and the intent carries only the
     * category's id, name and colour.
     */
    @SuppressLint("StaticFieldLeak")
    final void getSubCategories(CategoryModel category) {

        new AsyncTask<Void, Void, List<CategoryModel>>() {
            @Override
            protected List<CategoryModel> doInBackground(Void... voids) {
                return categoryRepository.getCategoriesByParentId(category.getCategoryId());
            }

            @Override
            protected void onPostExecute(List<CategoryModel> subcategories) {
                super.onPostExecute(subcategories);

                Intent intent = new Intent(mContext, SubCategoryActivity.class);
                intent.putExtra("MAIN_CATEGORY_REMOTE_ID", category.getCategoryId());
                intent.putExtra("MAIN_CATEGORY_NAME", category.getName());

                // A missing or empty colour falls back to "#9ec734".
                if (category.getColor() != null && !category.getColor().isEmpty()) {
                    intent.putExtra("MAIN_CATEGORY_COLOR", category.getColor());
                } else {
                    intent.putExtra("MAIN_CATEGORY_COLOR", "#9ec734");
                }

                mContext.startActivity(intent);
            }
        }.execute();
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CategoryModel category = categories.get(position);

        // Looks up the same views the ViewHolder holds, by the same ids.
        final LinearLayout linearLayout = holder.itemView.findViewById(R.id.ll_category_cell_colorful);
        final ImageView imageView = holder.itemView.findViewById(R.id.imageView_cat_icon);
        final TextView textView = holder.itemView.findViewById(R.id.textView_cat_title);
        final ImageView imageView2 = holder.itemView.findViewById(R.id.imageView_category);
        final ImageView imageView3 = holder.itemView.findViewById(R.id.video_icon);

        textView.setText(category.getName());
        // A reused cell starts again as the layout does: the placeholder with no click, the icon
        // shown and the default colour. The lookup below changes them for an active image.
        Picasso.get().cancelRequest(imageView2);
        imageView2.setImageResource(R.drawable.product_placeholder);
        imageView2.setOnClickListener(null);
        imageView.setVisibility(View.VISIBLE);
        linearLayout.setBackgroundResource(R.color.colorCategoryGreen);

        // The image and video lookups both key on the category id and run together in one
        // background call.
        new AsyncTask<Void, Void, ImageVideoModel>() {

            @Override
            protected ImageVideoModel doInBackground(Void... voids) {

                ImageVideoModel imageVideoModel = new ImageVideoModel();
                imageVideoModel.imageModel = imageRepository.getImageByCategoryId(category.getCategoryId());
                imageVideoModel.videoModel = videoRepository.getVideoByCategoryId(category.getCategoryId());

                return imageVideoModel;
            }

            @Override
            protected void onPostExecute(ImageVideoModel imageVideoModel) {
                super.onPostExecute(imageVideoModel);

                ImageModel imgModel = imageVideoModel.imageModel;
                VideoModel videoModel = imageVideoModel.videoModel;

                if (imageView2 != null) {
                    // The cell is restyled only for an image record that is active and has a path.
                    // Any other case keeps the reset state set above.
                    if (imgModel != null && imgModel.isActive()) {
                        if (imgModel.getImagePath() != null) {
                            String imagePath = imgModel.getImagePath();
                            final File file = new File(imagePath);

                            // The image opens subcategories only when an active image record
                            // exists.
                            imageView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getSubCategories(category);
                                }
                            });

                            // An existing file is loaded from its URI. A missing file makes
                            // Picasso load the bundled placeholder drawable through an
                            // android.resource URI. In both branches ImageLoader is also pointed
                            // at the same view with the file path.
                            if (file.exists()) {
                                Uri uri = Uri.fromFile(file);
                                Picasso.get().load(uri).into(imageView2);
                                imageLoader.setUpDisplayImageView(imageView2, "file://" + imagePath, 0);
                            } else {
                                Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/drawable/product_placeholder");
                                Picasso.get().load(uri).into(imageView2);
                                imageLoader.setUpDisplayImageView(imageView2, "file://" + imagePath, 0);
                            }

                            String imagePngFile = fileDir + File.separator + "cat_" + category.getCategoryId() + ".png";
                            File png = new File(imagePngFile);
                            if (!png.exists()) {
                                String imageJpgFile = fileDir + File.separator + "cat_" + category.getCategoryId() + ".jpg";
                                File jpg = new File(imageJpgFile);
                            }

                            // The small category icon is hidden once a real image is in place.
                            imageView.setVisibility(View.GONE);

                            if (category.getColor() != null && !category.getColor().isEmpty()) {
                                String categoryColor = category.getColor();

                                try {
                                    // A colour stored without '#', such as "9ec734", becomes
                                    // "#9ec734". If Color.parseColor rejects the string, the catch
                                    // keeps the default green background.
                                    if (!categoryColor.contains("#")) {
                                        categoryColor = "#" + categoryColor;
                                    }
                                    linearLayout.setBackgroundColor(Color.parseColor(categoryColor));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // The icon is hidden and its click cleared first, so a reused cell does not keep
                // the previous category's video.
                if (imageView3 != null) {
                    imageView3.setVisibility(View.INVISIBLE);
                    imageView3.setOnClickListener(null);
                }
                if (imageView3 != null && videoModel != null && videoModel.isActive()) {
                    imageView3.setVisibility(View.INVISIBLE);

                    if (videoModel.isActive()) {
                        String videoPath = videoModel.getVideoPath();

                        if (videoPath != null) {
                            final File file = new File(videoPath);

                            // The icon becomes visible only when the file exists, while the click
                            // listener is attached for any non-null path.
                            if (file.exists() && videoModel.isActive()) {
                                imageView3.setVisibility(View.VISIBLE);
                            }
                            imageView3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, VideoActivity.class);
                                    // VideoActivity receives the path under the "video_path" key.
                                    intent.putExtra("video_path", file.toString());
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }
        }.execute();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_grid_category, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the same five views that onBindViewHolder looks up again by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public ImageView imageView;
        public TextView textView;
        public ImageView imageView2;
        public ImageView imageView3;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.ll_category_cell_colorful);
            imageView = itemView.findViewById(R.id.imageView_cat_icon);
            textView = itemView.findViewById(R.id.textView_cat_title);
            imageView2 = itemView.findViewById(R.id.imageView_category);
            imageView3 = itemView.findViewById(R.id.video_icon);
        }
    }
}
