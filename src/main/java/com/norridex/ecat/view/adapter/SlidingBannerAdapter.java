/*
 * Shows banner items that are local videos or local images. A row with a video path gets a frame
 * thumbnail and a play icon. The title shows only when no stored image is displayed, and a stored
 * image file is loaded when one exists. Tapping the picture opens the video player for video
 * items, and otherwise an image dialog with the resolved file path.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.LocalVideoStructure;
import com.norridex.ecat.util.ImageLoader;
import com.norridex.ecat.view.activity.ImageDialog;
import com.norridex.ecat.view.activity.VideoActivity;

import java.io.File;
import java.util.List;

public class SlidingBannerAdapter extends RecyclerView.Adapter<SlidingBannerAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The list is used directly and must not be null, since getItemCount calls size on it.
     */
    private List<LocalVideoStructure> localVideoModelList;
    private LayoutInflater inflater;
    private String fileDir;
    ImageLoader imageLoader;

    public SlidingBannerAdapter(Context context, List<LocalVideoStructure> videoModels){
        this.mContext = context;
        this.localVideoModelList = videoModels;

        // fileDir is the app-private "imageDir" directory, which getDir creates if it is absent.
        // Binding uses the absolute paths stored on each item instead.
        ContextWrapper cw = new ContextWrapper(mContext);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        this.fileDir = directory.getAbsolutePath();
        this.inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader();
    }

    @Override
    public int getItemCount() {
        return localVideoModelList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final LocalVideoStructure video = localVideoModelList.get(position);

        if(video.getVideoPathToSD() != null ) {

            // The thumbnail is decoded on the main thread during binding. createVideoThumbnail
            // returns null for a file it cannot read, which leaves the image view empty.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(video.getVideoPathToSD(), MediaStore.Images.Thumbnails.MINI_KIND);
            holder.bannerImageIV.setImageBitmap(thumb);
            holder.playIconIV.setVisibility(View.VISIBLE);
        } else {
            holder.playIconIV.setVisibility(View.GONE);
        }

        // The title must not be null, and an empty title hides the title bar.
        if (video.getTitle().length() > 0) {
            holder.titleTV.setText(video.getTitle());
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }

        String assetFileName = video.getImagePathToSD();

        // If the stored ".jpg" path does not exist, the same path with ".png" is tried, so
        // "banner.jpg" falls back to "banner.png". The replace changes every ".jpg" in the path.
        // When either file exists it is loaded as a file URI, and the title bar is hidden even if
        // a title was set.
        if(video.getHasImage()) {
            if (!new File(assetFileName).exists()) {
                assetFileName = assetFileName.replace(".jpg", ".png");
            }

            if(new File(assetFileName).exists()) {
                imageLoader.setUpDisplayImageView(holder.bannerImageIV, "file://" + assetFileName, 0);
                holder.titleLayout.setVisibility(View.GONE);
            }
        }

        // Final copy so the click listener gets the path after the ".png" fallback, not the
        // original path.
        final String imageFilePath = assetFileName;

        holder.bannerImageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(video.getVideoPathToSD() != null ){

                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("video_path", video.getVideoPathToSD());
                    // FLAG_ACTIVITY_NEW_TASK lets the video screen start even when mContext is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }else {

                    Intent intent = new Intent(mContext, ImageDialog.class);
                    intent.putExtra("FILE_PATH", imageFilePath);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sliding_banner_layout, parent, false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImageIV, playIconIV;
        TextView titleTV;
        LinearLayout titleLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            bannerImageIV = itemView.findViewById(R.id.image);
            playIconIV = itemView.findViewById(R.id.iv_icon);
            titleLayout = itemView.findViewById(R.id.layout_banner_title);
            titleTV = itemView.findViewById(R.id.tv_title);

        }
    }
}
