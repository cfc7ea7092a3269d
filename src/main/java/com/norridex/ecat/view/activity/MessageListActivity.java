package com.norridex.ecat.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.MessageStructure;
import com.norridex.ecat.util.OnItemClickListener;
import com.norridex.ecat.util.RecyclerViewAdapter;
import com.norridex.ecat.util.SwipeToDismissTouchListener;
import com.norridex.ecat.util.SwipeableItemClickListener;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.MessageAdapter;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.CustomJoinDialog;
import com.mikepenz.actionitembadge.library.ActionItemBadge;

import java.util.List;

/**
 * Lists the stored messages. Row taps and swipe handling are wired up in deleteMessage.
 */
public class MessageListActivity extends BaseActivity implements MessageAdapter.ItemClickListener {

    Context context;
    Utils utils;
    MessageAdapter adapter;
    RecyclerView recyclerView;
    List<MessageStructure> messages;
    MessageStructure selectedMessage = new MessageStructure();
    TextView notifyView;


    /**
     * Number of unread messages
     */
    int unreadCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        Toolbar toolbarSearch = findViewById(R.id.app_bar);
        setSupportActionBar(toolbarSearch);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        RelativeLayout rlSearch = findViewById(R.id.relativeLayoutSearchHolder);

        rlSearch.setVisibility(View.GONE);

        context = this;
        utils = new Utils(this);
        // Must run before setRvAdapter, which hands this list to the adapter.
        messages = MessageStructure.getMessages(context);
        setMessageCount(messages);
        recyclerView = findViewById(R.id.rv_messages);
        setRvAdapter();
        setMessageCount(messages);

        notifyView = findViewById(R.id.textNotify);
        RelativeLayout rl = findViewById(R.id.copiaLogoHolder);
        startCartActivity(rl);

        String appName = utils.getStringSetting(getApplicationContext(),
                "__USERFIRSTNAME__", "");

        TextView userLoggedInName = findViewById(R.id.userLoggedInName);
        userLoggedInName.setTextColor(Color.WHITE);
        if (!appName.isEmpty()) {
            userLoggedInName.setText(appName);
        } else {
            userLoggedInName.setText(R.string.guest);
        }
        CustomFontButton closeButton= (CustomFontButton) findViewById(R.id.button_back);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Needs recyclerView and adapter already set. The swipe listener wraps recyclerView, and
        // its callbacks use the adapter field.
        deleteMessage();
    }

    /**
     * Resets before counting, so the result does not depend on earlier calls. An empty list gives
     * 0.
     */
    private void setMessageCount(List<MessageStructure> messages){
        unreadCount = 0;
        for (MessageStructure m:messages) {
            if(!m.getRead()){
                unreadCount++;
            }
        }
    }

    /**
     * Builds a new adapter on every call. The adapter field is replaced, so later callbacks that
     * read adapter use the newest one.
     */
    private void setRvAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        adapter = new MessageAdapter(context, messages, this::onItemClick);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        Boolean customerState = utils.getBooleanSetting(getApplicationContext(),"IS_CUSTOMER", false);
        if (customerState) {
            inflater.inflate(R.menu.appbar_home_cust_menu_messages, menu);
        } else {
            inflater.inflate(R.menu.appbar_home_menu_messages, menu);
        }
        Drawable myDrawable = ContextCompat.getDrawable(this, R.drawable.ic_message_white_45dp);
        ActionItemBadge.update(this, menu.findItem(R.id.action_message_count), myDrawable, ActionItemBadge.BadgeStyles.RED, unreadCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_account:
                super.onOptionsItemSelected(item);
                break;
            case R.id.action_back_main:
                Intent i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
                return true;
            case R.id.action_favorite:
                Intent f = new Intent(this, FavoriteActivity.class);
                startActivity(f);
                return true;
            case R.id.action_join:
                CustomJoinDialog cjd = new CustomJoinDialog(MessageListActivity.this);
                cjd.show();
                return true;
            case R.id.action_logout:
                showLogoutDialog();
                return true;
            case R.id.action_message_count:
                Intent m = new Intent(this, MessageListActivity.class);
                startActivity(m);
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    @Override
    public void onItemClick(int position) {
        long id = adapter.getItemId(position);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void deleteMessage() {
        SwipeToDismissTouchListener swipeListener = new SwipeToDismissTouchListener<>(
                new RecyclerViewAdapter(recyclerView),
                new SwipeToDismissTouchListener.DismissCallbacks<RecyclerViewAdapter>() {
                    @Override
                    public boolean canDismiss(int position) {
                        return false;
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onDismiss(RecyclerViewAdapter view, int position) {
                        // The row is removed and reported at the same position. The rows from that
                        // position onward are then rebound so their positions match the shortened
                        // list.
                        adapter.removeItem(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                    }

                    @Override
                    public void onPendingDismiss(RecyclerViewAdapter recyclerView, int position) {

                    }
                });

        // Delay in milliseconds, so 3000 is three seconds.
        swipeListener.setDismissDelay(3000);

        recyclerView.setOnTouchListener(swipeListener);

        recyclerView.setOnScrollListener((RecyclerView.OnScrollListener) swipeListener.makeScrollListener());

        // Row taps go through this listener rather than through MessageAdapter's click callback.
        recyclerView.addOnItemTouchListener(new SwipeableItemClickListener(this,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap on the card first runs any pending dismisses, then removes the
                        // message with selectedMessage's id from storage.
                        if (view.getId() == R.id.card_layout) {
                            swipeListener.processPendingDismisses();
                            MessageStructure.deleteMessage(context, selectedMessage.getId());
                        } else {
                            // A tap on any other view shows its adapter position as a toast.
                            Toast.makeText(getApplicationContext(), "Position " + position, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * Allows left and right swipes with no drag directions. onMove returns false, so rows are
     * never reordered.
     */
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int swipeDir) {

        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        setMessageCount();
        int count = pShoppingCart.getProducts().size();
        notifyView.setText( String.valueOf(count > 0 ? count : 0));
        // Reloads the messages, recounts them and rebuilds the adapter on each resume, so the list
        // and badge match storage after returning from another screen.
        if(context != null) {
            messages = MessageStructure.getMessages(context);
            setMessageCount(messages);
            setRvAdapter();
        }
    }

    /**
     * Reads from storage on each call rather than using the messages field.
     */
    public void setMessageCount(){
        unreadCount = 0;
        for (MessageStructure m:MessageStructure.getMessages(context)) {
            if(!m.getRead()){
                unreadCount++;
            }
        }
    }
}
