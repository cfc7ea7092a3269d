/*
 * Lists videos as rows with a thumbnail, a title, a type badge and a play button. Binding checks
 * the stored path on disk. An existing file gets a Glide thumbnail and a click that opens
 * VideoActivity with the path. A missing file clears the thumbnail and click, shows a toast, and
 * marks the record not downloaded, saving it in the background. The title comes from a separate
 * background task that reads the linked category or product. All three repositories are built once
 * in the constructor from the application context.
 */
package com.norridex.ecat.view.adapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.view.activity.VideoActivity;

import java.io.File;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The list is held by reference as passed and must not be null, since getItemCount reads its
     * size directly.
     */
    private final List<VideoModel> videoList;
    ProductRepository productRepository;
    CategoryRepository categoryRepository;
    VideoRepository videoRepository;

    public VideoAdapter(Context context, List<VideoModel> videos) {
        this.mContext = context;
        this.videoList = videos;
        this.productRepository = new ProductRepository((Application) context.getApplicationContext());
        this.categoryRepository = new CategoryRepository((Application) mContext.getApplicationContext());
        this.videoRepository = new VideoRepository((Application) mContext.getApplicationContext());
    }

    /**
     * Resolves the row title off the main thread. A category id takes precedence over a product
     * id, so a video with both shows the category's name. The looked-up category or product must
     * exist, or reading its name fails. With neither id the task returns an empty string, and the
     * title view shows that.
     */
    private void getVideoName(VideoModel video, ViewHolder holder) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String title = "";
                if (video.getCategoryId() != null) {
                    title = categoryRepository.getCategoryByCategoryId(video.getCategoryId().intValue()).getName();
                } else if (video.getProductId() != null) {
                    title = productRepository.getProductByErpID(video.getProductId().intValue()).getName();
                }
                return title;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s != null) {
                    holder.titleTextView.setText(s);
                } else {
                    holder.titleTextView.setText(video.getType());
                }
            }
        }.execute();
    }

    /**
     * Saves the changed record off the main thread. The returned 1 only fills the task's result
     * type and is not used afterwards.
     */
    private void update(VideoModel video) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                videoRepository.update(video);
                return 1;
            }

            @Override
            protected void onPostExecute(Integer s) {
                super.onPostExecute(s);
            }
        }.execute();
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(VideoAdapter.ViewHolder holder, int position) {
        final VideoModel video = videoList.get(position);

        // A row not downloaded yet has no path, and is shown as a file that isn't there.
        File file = video.getVideoPath() == null ? null : new File(video.getVideoPath());

        if (file != null && file.exists()) {
            // Glide decodes the local video file into the thumbnail image.
            Glide.with(mContext).load(Uri.fromFile(file)).into(holder.mImageView);

            // The listener is set on every bind because holders are recycled. The else branch
            // clears it, so a reused row never plays a previous row's video.
            holder.videoPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    // VideoActivity receives the file path under the "video_path" key.
                    intent.putExtra("video_path", video.getVideoPath());
                    mContext.startActivity(intent);

                }
            });
        } else {

            // Clearing stops a recycled row from keeping an earlier video's thumbnail.
            Glide.with(mContext).clear(holder.mImageView);
            holder.videoPlayButton.setOnClickListener(null);
            // This runs on each bind of a missing file, so scrolling back to such a row shows the
            // toast again.
            Toast.makeText(mContext,"Video File Does Not Exist. Sync Videos again to redownload the video", Toast.LENGTH_LONG).show();
            // The flag is changed on the list's own object, and update then persists that same
            // object.
            video.setDownloaded(false);
            update(video);
        }

        // The title is filled asynchronously, so it can appear after the rest of the row.
        getVideoName(video, holder);

        // The type must not be null. Types other than "product_video" or "category_video" leave the
        // badge text and colour unchanged.
        if (video.getType().equals("product_video")) {
            holder.typeTextView.setText(String.format("%s", mContext.getResources().getString(R.string.product)));
            holder.typeTextView.setBackgroundColor(mContext.getResources().getColor(R.color.colorCategoryGreen));
        }else if (video.getType().equals("category_video")) {
            holder.typeTextView.setText(String.format("%s", mContext.getResources().getString(R.string.category)));
            holder.typeTextView.setBackgroundColor(mContext.getResources().getColor(R.color.colorCategoryYellow));
        }
    }

    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates all_videos_row without attaching it, leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_videos_row, parent, false);
        return new VideoAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;
        public TextView titleTextView;
        public TextView typeTextView;
        public ImageView videoPlayButton;

        public ViewHolder(View view) {
            super(view);
            this.mImageView = (ImageView) view.findViewById(R.id.video_thumb);
            this.titleTextView = (TextView) view.findViewById(R.id.title);
            this.typeTextView = (TextView) view.findViewById(R.id.type);
            this.videoPlayButton = (ImageView) view.findViewById(R.id.playButton);
        }

    }

}
