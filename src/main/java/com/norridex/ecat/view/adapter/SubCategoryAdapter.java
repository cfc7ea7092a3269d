/*
 * Shows sub-categories in a grid, each cell with a name, a picture and an optional video icon.
 * Binding sets the name and the click handler at once. It then looks up the category's image and
 * video records in a background AsyncTask and applies them on the main thread. The category object
 * is stored as a tag on the cell, so a late result for a recycled cell is dropped. Tapping the
 * picture opens the product grid for that sub-category, and tapping a visible video icon plays the
 * video.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.model.ImageVideoModel;
import com.norridex.ecat.util.ImageLoader;
import com.norridex.ecat.view.activity.ProductsGridActivity;
import com.norridex.ecat.view.activity.VideoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
    private List<CategoryModel> subCategorItems;
    private final Context mContext;
    private ImageRepository imageRepository;
    private VideoRepository videoRepository;
    private String fileDir;
    ImageLoader imageLoader;

    public SubCategoryAdapter(Context context, List<CategoryModel> subCat, Application
            application){
        this.mContext = context;
        // The list is held directly and must not be null.
        this.subCategorItems = subCat;
        imageRepository = new ImageRepository(application);
        // Both repositories are built once from the Application and are queried only from the
        // background task.
        videoRepository = new VideoRepository(application);

        ContextWrapper cw = new ContextWrapper(mContext);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        fileDir = directory.getAbsolutePath();
        imageLoader = new ImageLoader();
    }

    @Override
    public int getItemCount() {
        return subCategorItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final CategoryModel category = subCategorItems.get(position);
        // Views are looked up again on every bind instead of through the holder's fields. Both
        // refer to the same ids.
        final ImageView subCategoryIV  = (ImageView) holder.itemView.findViewById(R
                .id.imageView_sub_category);
        final TextView nameTV = (TextView) holder.itemView.findViewById(R.id
                .textView_subcat_title);
        final ImageView videoIconIV  = (ImageView) holder.itemView.findViewById(R.id
                .video_icon);

        nameTV.setText(category.getName());

        subCategoryIV.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent intent = new Intent(mContext, ProductsGridActivity.class);
                  intent.putExtra("SUB_CATEGORY_REMOTE_ID", category.getCategoryId());
                  intent.putExtra("SUB_CATEGORY_NAME", category.getName());
                  // A null or empty category colour falls back to "#9ec734", so the product grid
                  // always receives a colour extra.
                  if (category.getColor() != null && !category.getColor().isEmpty()) {
                      intent.putExtra("SUB_CATEGORY_COLOR", category.getColor());
                  } else {
                      intent.putExtra("SUB_CATEGORY_COLOR", "#9ec734");
                  }

                  mContext.startActivity(intent);
              }
          });

        // Resets the cell before the async lookup. The icon is hidden, any pending Picasso load
        // into the image is cancelled and the placeholder is shown, so a recycled cell does not
        // briefly show the previous category's picture or icon.
        videoIconIV.setVisibility(View.INVISIBLE);
        Picasso.get().cancelRequest(subCategoryIV);
        subCategoryIV.setImageResource(R.drawable.product_placeholder);
        // The tag is keyed by the image view's id and compared by identity in onPostExecute, so
        // the bind that ran last on this cell wins.
        holder.itemView.setTag(R.id.imageView_sub_category, category);
        new AsyncTask<Void, Void, ImageVideoModel>() {

            @Override
            protected ImageVideoModel doInBackground(Void... voids) {

                // Both lookups run off the main thread, and either record may be null.
                ImageVideoModel pair = new ImageVideoModel();

                ImageModel imageModel = imageRepository.getImageByCategoryId(category
                        .getCategoryId());

                VideoModel videoModel = videoRepository.getVideoByCategoryId(category
                        .getCategoryId());

                pair.imageModel = imageModel;
                pair.videoModel = videoModel;

                return pair;
            }

            @Override
            protected void onPostExecute(ImageVideoModel pair) {
                super.onPostExecute(pair);

                // If the cell has been rebound to another category since this task started, the
                // result is discarded.
                if (holder.itemView.getTag(R.id.imageView_sub_category) != category) {
                    return;
                }

                final ImageModel imageModel = pair.imageModel;
                final VideoModel videoModel = pair.videoModel;
                String path;

                // When there is an image record and its file exists, the file is loaded through
                // both Picasso and the image loader. When the file is missing, Picasso loads the
                // placeholder drawable URI and the image loader is still given the file path. With
                // no record, the placeholder set before the task stays.
                if(imageModel != null){
                    path = imageModel.getImagePath();
                    File file = new File(path);

                    if(file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        Picasso.get().load(uri).into(subCategoryIV);
                        imageLoader.setUpDisplayImageView(subCategoryIV, "file://" + path, 0);
                    }else {
                        Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() +
                                "/" + "drawable" + "/" + "product_placeholder");
                        Picasso.get().load(uri).into(subCategoryIV);
                        imageLoader.setUpDisplayImageView(subCategoryIV, "file://" +
                                path, 0);
                    }
                }

                if (videoIconIV != null) {
                    if (videoModel != null) {
                        if (videoModel.isActive()) {
                            path = videoModel.getVideoPath();

                            if (path != null) {
                                final File file = new File(path);

                                // The icon becomes visible only for an active video whose file
                                // exists. The click listener is attached for any non-null path,
                                // but an icon left invisible receives no taps.
                                if (file.exists()) {
                                    videoIconIV.setVisibility(View.VISIBLE);

                                }

                                videoIconIV.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, VideoActivity.class);
                                        intent.putExtra("video_path", file.toString());
                                        mContext.startActivity(intent);

                                    }
                                });
                            }
                        }
                    }
                }


            }
        }.execute();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_grid_sub_category
                , parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView, mImageView2;
        public TextView mTextView;
        public LinearLayout mLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.subCardView);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView_sub_category);
            mTextView = (TextView) itemView.findViewById(R.id.textView_subcat_title);
            mImageView2 = (ImageView) itemView.findViewById(R.id.video_icon);
        }
    }
}
