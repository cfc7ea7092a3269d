package com.norridex.ecat.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.structures.MessageStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.CustomJoinDialog;
import com.google.gson.Gson;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows one message read from the "_MESSAGE" setting, alongside the shared toolbar holding the
 * cart count and the unread-message badge.
 */
public class MessageDetailActivity extends BaseActivity {


    TextView createDateView;
    TextView initialLetterView;
    TextView titleView;

    TextView bodyView;
    TextView titleCopyView; //Copy of the title
    TextView summaryView;
    ImageView bannerImage;
    MessageStructure message;
    Utils utils;
    Context context;
    LoginRepository loginRepository;
    LoginResponseTable savedResponse;
    TextView notifyView;

    /**
     * Number of unread messages
     */
    int unreadCount = 0;

    /**
     * Returns a span relative to the current clock rather than a fixed date. For example, a time
     * 300000 ms in the past reads like "5 minutes ago". SECOND_IN_MILLIS lets spans under a minute
     * be shown in seconds.
     */
    private String getDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss");
        return DateUtils.getRelativeTimeSpanString(new Date(milliSeconds).getTime(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString();
    }

    /**
     * Resets the count before counting, so repeated calls do not add up. An empty list gives 0.
     */
    private void setMessageCount(List<MessageStructure> messages){
        unreadCount = 0;
        for (MessageStructure m:messages) {
            if(!m.getRead()){
                unreadCount++;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        Toolbar toolbarSearch = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbarSearch);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        RelativeLayout rlSearch = findViewById(R.id.relativeLayoutSearchHolder);

        rlSearch.setVisibility(View.GONE);

        context = this;
        utils = new Utils(this);
        loginRepository = new LoginRepository(getApplication());
        // The field starts null in a new instance, so every onCreate loads the saved login record
        // stored under key "0".
        if (savedResponse == null) {
            savedResponse = loginRepository.getSavedResponse("0");
        }

        notifyView = findViewById(R.id.textNotify);
        RelativeLayout rl = findViewById(R.id.copiaLogoHolder);
        startCartActivity(rl);

        // The guest label is shown when no first name is stored, or an empty one.
        String appName = utils.getStringSetting(getApplicationContext(),
                "__USERFIRSTNAME__", "");

        TextView userLoggedInName = findViewById(R.id.userLoggedInName);
        userLoggedInName.setTextColor(Color.WHITE);

        if (!appName.isEmpty()) {
            userLoggedInName.setText(appName);
        } else {
            userLoggedInName.setText(R.string.guest);
        }

        //findViews
        titleView = findViewById(R.id.tv_title);
        bodyView = findViewById(R.id.tv_body);
        initialLetterView = findViewById(R.id.textInitialLetter);
        titleCopyView = findViewById(R.id.tv_title_copy);
        createDateView = findViewById(R.id.tv_create_date);
        bannerImage = findViewById(R.id.iv_banner);
        summaryView = findViewById(R.id.tv_summary);

        //get data
        String messageDataString = utils.getStringSetting(context, "_MESSAGE", "");
        // The lines below expect a stored message with a non-empty title and message and a
        // non-null url.
        message = new Gson().fromJson(messageDataString, MessageStructure.class);

        // Upper-cases only the first character, so "new stock" becomes "New stock". substring(0,1)
        // needs at least one character.
        String title = message.title.substring(0,1).toUpperCase().concat(message.title.substring(1));
        String msg = message.message.substring(0,1).toUpperCase().concat(message.message.substring(1));
        String body = "";
        // The body is optional. A null or blank body leaves the body view empty.
        if(message.body != null && message.body.trim().length() > 0){
            body = message.body.substring(0,1).toUpperCase().concat(message.body.substring(1));
        }

        // The initial letter is the first character of the raw title, upper-cased the same way as
        // the title.
        initialLetterView.setText(message.title.substring(0,1).toUpperCase());
        titleView.setText(title);
        createDateView.setText(getDate(message.getMilliSeconds()));
        titleCopyView.setText(title);
        bodyView.setText(body);
        summaryView.setText(msg);

        // An empty url hides the banner instead of loading an image. Otherwise the url is appended
        // to a fixed base, and Picasso fills the view asynchronously.
        if(message.url.length() > 0){
            Uri myUri = Uri.parse(APIService.serverUrl(this, "http://catalog.example/" + message.url));
            Picasso.get().load(myUri).into(bannerImage);
        }else{
            bannerImage.setVisibility(View.GONE);
        }
        CustomFontButton closeButton= (CustomFontButton) findViewById(R.id.button_back);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // The badge below looks up action_message_count, so whichever menu is inflated is expected
        // to contain that item.
        Boolean customerState = utils.getBooleanSetting(getApplicationContext(),"IS_CUSTOMER", false);
        if (customerState) {
            inflater.inflate(R.menu.appbar_home_cust_menu_messages, menu);
        } else {
            inflater.inflate(R.menu.appbar_home_menu_messages, menu);
        }

        Drawable myDrawable = ContextCompat.getDrawable(this, R.drawable.ic_message_white_45dp);
        // Shows unreadCount as last computed by setMessageCount.
        ActionItemBadge.update(this, menu.findItem(R.id.action_message_count), myDrawable, ActionItemBadge.BadgeStyles.RED, unreadCount);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                break;
            case R.id.action_account:
                super.onOptionsItemSelected(item);
                break;
            case R.id.action_back_main:
                Intent i = new Intent(this, MainActivity.class);
                // CLEAR_TASK with NEW_TASK leaves MainActivity as the only activity in the task,
                // so back does not return here.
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
                CustomJoinDialog cjd = new CustomJoinDialog(MessageDetailActivity.this);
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

        // Reached by the cases that break out of the switch. They report the item as handled.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored messages on every resume, so the badge reflects reads or deletions
        // made while this screen was hidden.
        setMessageCount();
        int count = pShoppingCart.getProducts().size();
        // A list size is never negative, so this always shows count.
        notifyView.setText( String.valueOf(count > 0 ? count : 0));
    }

    public void setMessageCount(){
        unreadCount = 0;
        for (MessageStructure m:MessageStructure.getMessages(context)) {
            if(!m.getRead()){
                unreadCount++;
            }
        }
    }
}
