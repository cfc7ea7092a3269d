/*
 * Binds a list of messages into RecyclerView rows that show a banner, title, body and a relative
 * time, with unread rows drawn bold in one color and a marker icon. Tapping a row marks the
 * message read, stores it, saves it as JSON under "_MESSAGE" and opens MessageDetailActivity. The
 * clear button calls removeItem, which checks the id against the JSON list kept under "_MESSAGES",
 * then removes the row and deletes the message from storage. The adapter keeps the same list
 * object the caller passed in, so removals also change the caller's list.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.norridex.ecat.R;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.structures.MessageStructure;
import com.norridex.ecat.util.ImageLoader;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.MessageDetailActivity;
import com.norridex.ecat.view.activity.MessageListActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each row is bound from messages at the row's position, and ItemClickListener is handed on to
 * every ViewHolder it creates.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Holds the absolute path of the app-private directory that the constructor gets from getDir.
     */
    private String fileDir;

    private final Context mContext;

    Utils utils;

    ItemClickListener itemClickListener;
    /**
     * This is the caller's own list object, not a copy, so removeItem changes it in place;
     * getItemCount treats null as empty.
     */
    private final List<MessageStructure> messages;

    public MessageAdapter(final Context context,
                          final List<MessageStructure> items, MessageAdapter.ItemClickListener itemClickListener) {
        mContext = context;
        messages = items;
        this.itemClickListener = itemClickListener;
        utils = new Utils(mContext);
        // Context.getDir with MODE_PRIVATE returns the app-private directory of that name and
        // creates it if it does not exist yet.
        final ContextWrapper cw = new ContextWrapper(context);
        final File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        fileDir = directory.getAbsolutePath();
        ImageLoader imageLoader = new ImageLoader();

    }

    /**
     * Returns a phrase relative to the current time rather than a calendar date; with a 1000 ms
     * minimum resolution, a timestamp 45 seconds old reads like "45 seconds ago", and one 3 hours
     * old like "3 hours ago".
     */
    private String getDate(long milliSeconds) {

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss");
        long when = new Date(milliSeconds).getTime();
        String ago = DateUtils.getRelativeTimeSpanString(when,
                System.currentTimeMillis(), 1000L).toString();
        return ago;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Needs API 24. The position must be a valid index into messages, or the first get throws. The
     * stored list comes from the "_MESSAGES" setting, which defaults to "[]", so when nothing is
     * stored nothing is removed. The stored list is sorted by MessageStructure's natural ordering
     * before it is walked.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void removeItem(int position) {
        MessageStructure message = messages.get(position);
        List<MessageStructure> messageList = new Gson().fromJson(utils.getStringSetting(mContext, "_MESSAGES", "[]"), new TypeToken<List<MessageStructure>>() {
        }.getType());
        Collections.sort(messageList);
        Stream.of(messageList).forEach(new Consumer<MessageStructure>() {
            @Override
            public void accept(MessageStructure structure) {
                // The stored entries are new objects parsed from JSON, so they are matched by id
                // with equals and not by reference.
                if (structure.getId().equals(message.getId())) {
                    MessageStructure structure1 = messages.get(position);
                    messages.remove(structure1);
                    MessageStructure.deleteMessage(mContext, structure1.getId());
                    // The full notifyDataSetChanged rebinds every row, so each clear listener
                    // captures its new position again after the shift.
                    notifyItemRangeChanged(position, messageList.size());
                    notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        final MessageStructure category = messages.get(position);

        // A null or empty url shows the bundled logo as the banner's background. Otherwise the
        // relative url is appended to a base, run through APIService.serverUrl and loaded by
        // Picasso.
        if (category.url == null || category.url.isEmpty()) {
            holder.bannerImageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.appbar_copia_logo_no_name));
        } else {
            Uri imgUri = Uri.parse(APIService.serverUrl(mContext, "http://catalog.example/" + category.url));
            Picasso.get().load(imgUri).into(holder.bannerImageView);
        }

        // Holders are recycled, so both branches set every style. The read branch goes back to the
        // colors saved when the holder was created, so a row never keeps the bold style of an
        // unread message it showed earlier.
        if (!category.getRead()) {
            holder.notificationCountView.setVisibility(View.VISIBLE);
            holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.onyxVariant));
            holder.messageView.setTypeface(holder.messageView.getTypeface(), Typeface.BOLD);
            holder.messageView.setTextColor(mContext.getResources().getColor(R.color.onyxVariant));
            holder.dateView.setTextColor(mContext.getResources().getColor(R.color.onyxVariant));

        } else {
            holder.notificationCountView.setVisibility(View.INVISIBLE);
            // Typeface.create with NORMAL makes a non-bold variant of the current typeface, which
            // clears the bold set in the unread branch.
            holder.titleView.setTypeface(Typeface.create(holder.titleView.getTypeface(), Typeface.NORMAL));
            holder.titleView.setTextColor(holder.defaultTitleColors);
            holder.messageView.setTypeface(Typeface.create(holder.messageView.getTypeface(), Typeface.NORMAL));
            holder.messageView.setTextColor(holder.defaultMessageColors);
            holder.dateView.setTextColor(holder.defaultDateColors);

        }

        holder.titleView.setText(category.title);
        holder.messageView.setText(category.message);
        // Turns the stored epoch milliseconds into the relative phrase from getDate.
        holder.dateView.setText(getDate(category.getMilliSeconds()));
        holder.clearBtn.setOnClickListener(new View.OnClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound.
                removeItem(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is set in memory first, then updateMessage stores it.
                category.setRead(true);
                category.updateMessage(mContext);

                // The detail screen gets no intent extras; the tapped message is passed through
                // this JSON setting instead.
                utils.setStringSetting(mContext, "_MESSAGE", new Gson().toJson(category));

                // The cast on the next line needs mContext to be a MessageListActivity, or it
                // throws ClassCastException before the activity starts.
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                ((MessageListActivity) mContext).setMessageCount();
                mContext.startActivity(intent);
            }
        });

    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_messages, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem, itemClickListener);
        return viewHolder;
    }

    /**
     * Custom listener for handling taps on the delete or cell imageview.
     */

    public interface ItemClickListener {
        /**
         * Receives an adapter position.
         */
        void onItemClick(int position);
    }

    /**
     * Nested class (ViewHolder). Used to hold a reference to each cell's UI view items.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ItemClickListener {

        final ImageView notificationCountView;
        final TextView titleView;
        final TextView dateView;
        final TextView messageView;
        /**
         * These three color lists are read before any binding changes them, and the read branch of
         * onBindViewHolder restores them.
         */
        final ColorStateList defaultTitleColors;
        final ColorStateList defaultDateColors;
        final ColorStateList defaultMessageColors;
        ImageView bannerImageView;
        public LinearLayout linearLayout;
        public ImageView imageView;
        public TextView textView;
        public ImageView imageView2;
        public ImageView imageView3;
        public Button clearBtn;
        ItemClickListener itemClickListener;

        /**
         * Looks up each view once for each holder, so binding never needs findViewById.
         */
        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            notificationCountView = itemView.findViewById(R.id.btn_notification_count);
            titleView = itemView.findViewById(R.id.tv_title);
            dateView = itemView.findViewById(R.id.tv_date);
            messageView = itemView.findViewById(R.id.tv_message);
            defaultTitleColors = titleView.getTextColors();
            defaultDateColors = dateView.getTextColors();
            defaultMessageColors = messageView.getTextColors();
            itemClickListener = listener;

            CardView cardView = itemView.findViewById(R.id.card_layout);
            bannerImageView = itemView.findViewById(R.id.iv_banner);
            textView = itemView.findViewById(R.id.textView_cat_title);
            imageView2 = itemView.findViewById(R.id.imageView_category);
            imageView3 = itemView.findViewById(R.id.video_icon);

            clearBtn = itemView.findViewById(R.id.clear_msg);

        }

        /**
         * Forwards the holder's current adapter position from getAdapterPosition to the listener
         * stored at construction.
         */
        @Override
        public void onItemClick(int getAdapterPosition) {
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }

}
