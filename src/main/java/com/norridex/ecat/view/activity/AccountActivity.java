/*
 * Shows the account hub: a toolbar with cart count and message badge, a greeting, and buttons for
 * reports, orders, messages, settings, training videos and a join dialog. onCreate loads the saved
 * login record to learn whether the user is a sales user and sets up the toolbar and greeting. It
 * then calls setViewContainer, which finds the buttons, hides four report buttons for sales users
 * and wires every click. setMessageCount recounts unread messages for the Messages label and the
 * menu badge. Report, statement and order screens open only when Utils.checkConnection reports a
 * connection; otherwise a toast is shown.
 */
package com.norridex.ecat.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.structures.MessageStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.CustomJoinDialog;
import com.mikepenz.actionitembadge.library.ActionItemBadge;

import java.util.List;

public class AccountActivity extends BaseActivity {

    CustomFontButton projectedCommissionButton;
    CustomFontButton commissionReportsButton;
    CustomFontButton customerReportsButton;
    CustomFontButton messagesButton;
    CustomFontButton agentTrainingButton;
    CustomFontButton agentStatementButton;
    TextView userNameView;
    TextView cartCountView;
    CustomFontButton ordersButton;
    CustomFontButton settingsButton;
    CustomFontButton addCustomerButton;
    /**
     * Saved login record, read in onCreate with key "0"; only its sales flag is used here.
     */
    private LoginResponseTable loginResponseTable;
    /**
     * Kept so a dialog still showing can be dismissed before a new one opens.
     */
    CustomJoinDialog joinDialog;
    /**
     * True for sales users; setViewContainer then hides the commission, customer report, projected
     * commission and agent statement buttons.
     */
    private boolean isSales;
    /**
     * Unread message total, rebuilt by setMessageCount and read by the menu badge and the Messages
     * label.
     */
    int messageCount = 0;
    private Context mContext;
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        mContext = this;
        utils = new Utils(this);
        LoginRepository loginRep = new LoginRepository(getApplication());
        // The field starts null in each new activity, so the record is loaded on every onCreate.
        if (loginResponseTable == null) {
            loginResponseTable = loginRep.getSavedResponse("0");
            isSales = loginResponseTable.getSales();
        }
        Toolbar myToolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);


        RelativeLayout relativeLayoutSearchHolder = findViewById(R.id.relativeLayoutSearchHolder);
        // The search box in the shared app bar is hidden on this screen.
        relativeLayoutSearchHolder.setVisibility(View.GONE);
        cartCountView = (TextView) findViewById(R.id.textNotify);
        RelativeLayout logoHolder = (RelativeLayout) findViewById(R.id.copiaLogoHolder);
        startCartActivity(logoHolder);


        // The guest label is shown when no first name is stored, or an empty one.
        String customerName = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");
        TextView user = findViewById(R.id.userLoggedInName);
        user.setTextColor(Color.WHITE);
        if (!customerName.isEmpty()) {
            user.setText(customerName);
        } else {
            user.setText(R.string.guest);
        }
        setViewContainer();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The customer flag picks the menu variant; Boolean.TRUE.equals treats a null result as
        // false.
        Boolean isCustomer = (Boolean) utils.getBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false);
        if (Boolean.TRUE.equals(isCustomer))
            inflater.inflate(R.menu.appbar_home_cust_menu_messages, menu);
        else
            inflater.inflate(R.menu.appbar_home_menu_messages, menu);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_message_white_45dp);
        // The badge shows messageCount as it stands when the menu is built.
        ActionItemBadge.update(this, menu.findItem(R.id.action_message_count), icon, ActionItemBadge.BadgeStyles.RED, messageCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_back_main:
                Intent myIntent = new Intent(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack so MainActivity becomes the only
                // screen, and finish() ends this one as well.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
                finish();
                return true;
            case R.id.action_favorite:
                Intent myWishListIntent = new Intent(this, FavoriteActivity.class);
                startActivity(myWishListIntent);
                return true;
            case R.id.action_message_count:
                Intent myMessageIntent = new Intent(this, MessageListActivity.class);
                startActivity(myMessageIntent);
                return true;
            case R.id.action_logout:
                showLogoutDialog();
                return true;
            // Home is consumed with no action, so the toolbar home button does nothing here.
            case android.R.id.home:
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts unread messages each time the screen resumes.
        setMessageCount();
        // Shows the number of products in the shared cart, refreshed on every resume.
        cartCountView.setText(String.valueOf(pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0));
    }

    public void setMessageCount() {
        // Reset first so repeated calls don't add to the old total; for example, three stored
        // messages with one read give 2.
        messageCount = 0;
        List<MessageStructure> messages = MessageStructure.getMessages(mContext);
        for (MessageStructure message : messages) {
            if (!message.getRead()) {
                ++messageCount;

            }
        }
    }

    public void setViewContainer() {
        projectedCommissionButton = findViewById(R.id.projectedCommissionReports);
        commissionReportsButton = findViewById(R.id.commission_reports);
        customerReportsButton = findViewById(R.id.customer_reports);
        messagesButton = findViewById(R.id.messages);
        agentTrainingButton = findViewById(R.id.btn_agent_training);
        ordersButton = findViewById(R.id.orders);
        agentStatementButton = findViewById(R.id.btn_agent_statement);
        userNameView = findViewById(R.id.userName);
        projectedCommissionButton = findViewById(R.id.projectedCommissionReports);
        settingsButton = findViewById(R.id.settings);
        addCustomerButton = findViewById(R.id.btn_add_customer);

        // A stored name gives the welcome string, a space and the name; an empty value gives the
        // welcome string alone.
        String customerName = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");

        userNameView.setTextColor(Color.WHITE);
        if (!customerName.isEmpty()) {
            String welcomeMessage = String.format("%s %s", getResources().getString(R.string.welcome), customerName);
            userNameView.setText(welcomeMessage);
        } else {
            userNameView.setText(R.string.welcome);
        }

        if (isSales) {
            commissionReportsButton.setVisibility(View.GONE);
            customerReportsButton.setVisibility(View.GONE);
            projectedCommissionButton.setVisibility(View.GONE);
            agentStatementButton.setVisibility(View.GONE);
        }

        projectedCommissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The projected commission screen needs a connection; Boolean.TRUE.equals treats a
                // null result as no connection.
                if (Boolean.TRUE.equals(Utils.checkConnection(mContext))) {
                    Intent intent = new Intent(AccountActivity.this, ProjectectCommissionActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                }

            }
        });

        agentStatementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same connection rule as above, for the agent statement screen.
                if (Boolean.TRUE.equals(Utils.checkConnection(mContext))) {
                    Intent intent = new Intent(AccountActivity.this, AgentStatementActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                }

            }
        });

        commissionReportsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same connection rule, for commission reports.
                if (Boolean.TRUE.equals(Utils.checkConnection(mContext))) {
                    Intent intent = new Intent(AccountActivity.this, CommissionReports.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                }

            }
        });

        customerReportsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same connection rule, for customer reports.
                if (Boolean.TRUE.equals(Utils.checkConnection(mContext))) {
                    Intent intent = new Intent(AccountActivity.this, CustomersReports.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                }

            }
        });

        // Counted here so the label is right at creation, for example Messages (2) with two
        // unread.
        setMessageCount();

        messagesButton.setText(String.format("Messages (%s)", String.valueOf(messageCount)));

        messagesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountActivity.this, MessageListActivity.class);
                startActivity(intent);
            }
        });

        ordersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders also need a connection, otherwise the toast is shown.
                if (Boolean.TRUE.equals(Utils.checkConnection(mContext))) {
                    Intent intent = new Intent(AccountActivity.this, SaleOrderActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                }
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountActivity.this, Settings.class);
                startActivity(intent);

            }
        });

        agentTrainingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountActivity.this, AllVideos.class);
                // Saves Training Video under the video_type setting before AllVideos starts.
                utils.setStringSetting(AccountActivity.this, "video_type", "Training Video");
                startActivity(intent);
            }
        });
        /**
         * Add customer button
         */
        addCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing a dialog still on screen keeps repeated taps from stacking two join
                // dialogs.
                if (joinDialog != null && joinDialog.isShowing()) {
                    joinDialog.dismiss();
                }
                joinDialog = new CustomJoinDialog(AccountActivity.this);
                joinDialog.show();
                // The width is set after show() to six sevenths of the screen width; 1080 px gives
                // 6480 / 7 = 925 px with integer division, and the height wraps the content.
                joinDialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });
    }
}
