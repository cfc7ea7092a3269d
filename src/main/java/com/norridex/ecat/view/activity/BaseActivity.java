/*
 * Shared base for the app's activities: login state, the app-bar menu, permission prompts and
 * small UI helpers. onCreate loads the saved login response (its sales flag and ERP id) and the
 * stored token, and subscribes to the "global" messaging topic. onStart shows a permissions dialog
 * whenever any of three permissions is missing. onResume refreshes the menu and logs out when the
 * session-expired setting is set. The menu differs for customers. Its account and join items first
 * ask for a password, whose hash must equal the stored __USERPASS__ value. Subclasses call helpers
 * for grid sizing, dp conversion, toasts, search and the cart.
 */
package com.norridex.ecat.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.network.response.LoginResponse;
import com.norridex.ecat.util.Dialogs;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.Consts;
import com.norridex.ecat.view.custom.CustomJoinDialog;
import com.norridex.ecat.view.fragments.FragmentPrePermissions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    public static final int GRID_PADDING = 5; // dp
    public static Menu menuInstance;
    /**
     * Obtained from ShoppingCart.getInstance(); subclasses such as AllVideos read its product
     * count.
     */
    public ShoppingCart pShoppingCart = ShoppingCart.getInstance();
    /**
     * Starts true and is set in onCreate from Consts.type: it is false only for the PHONE type.
     */
    public Boolean isTablet = true;
    public LoginResponse loginResponse;
    public String token;
    public int erpId;
    /**
     * Stays false unless a saved login response marks the user as sales; it decides the titles of
     * the password dialogs and of the user-information dialog.
     */
    boolean isSalesAgent;
    int gridColumns = 1;
    private LoginRepository loginRepository;
    private Context context;
    private LoginResponseTable loginResponseTable;
    private boolean disableCartMenuButton = false;
    private Dialog customerJoinDialog;
    private Utils utils;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FragmentPrePermissions dialogFragment;
    private int columnWidth;
    private View view;

    /**
     * Finds the toolbar's logo view by searching for its content description, and returns the
     * first match or null. hadContentDescription is true when the toolbar has no logo description.
     * In that case the description "logoContentDescription" is set only for the search and cleared
     * to null afterwards. An existing description is searched for as it is.
     */
    public static View getToolbarLogoIcon(Toolbar toolbar) {
        //check if contentDescription previously was set
        boolean hadContentDescription = TextUtils.isEmpty(toolbar.getLogoDescription());
        String contentDescription = String.valueOf(!hadContentDescription ? toolbar.getLogoDescription() : "logoContentDescription");
        toolbar.setLogoDescription(contentDescription);
        ArrayList<View> potentialViews = new ArrayList<View>();
        //find the view based on it's content description, set programmatically or with android:contentDescription
        toolbar.findViewsWithText(potentialViews, contentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View logoIcon = null;
        if (potentialViews.size() > 0) {
            logoIcon = potentialViews.get(0);
        }
        //Clear content description if not previously present
        if (hadContentDescription)
            toolbar.setLogoDescription(null);
        return logoIcon;
    }

    /**
     * Sizes a GridView to fill the screen width. Example: padding 5 dp at density 2 is 10 px. In
     * portrait, width 1080 with 1 column gives paddings (1+1)*10 = 20 and a column width of 1060.
     * In landscape, width 1920 with 2 columns gives paddings 30 and a column width of (1920-30)/2
     * = 945.
     */
    public void InitilizeGridLayout(GridView gridView) {
        Resources r = getResources();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GRID_PADDING, r.getDisplayMetrics());
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridColumns = 2;
        } else {
            gridColumns = 1;
        }
        float screenWidth = getScreenWidth();
        float paddings = (gridColumns + 1) * padding;
        float columnWidthF = ((float) screenWidth - paddings) / gridColumns;
        columnWidth = (int) columnWidthF;

        gridView.setNumColumns(gridColumns);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps the computed column width exactly, so padding and spacing stay as
        // computed.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
    }

    /**
     * Opens the intent only when the typed password, trimmed, hashes to the stored __USERPASS__
     * value. A mismatch keeps the dialog open and shows the error text.
     */
    private void showPasswordInputDialog(Context context, Intent intent) {

        final Dialog passwordDialog = new Dialog(BaseActivity.this);
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setContentView(R.layout.dialog_confirm_password);
        passwordDialog.show();

        Button cancelButton = passwordDialog.findViewById(R.id.button_dialog_cancel);
        Button continueButton = passwordDialog.findViewById(R.id.button_dialog_continue);

        final EditText passwordEditText = passwordDialog.findViewById(R.id.editText_dialog_password);
        final TextView invalidPasswordText = passwordDialog.findViewById(R.id.textView_dialog_invalid_password);

        TextView title = passwordDialog.findViewById(R.id.tv_dialog_title);
        // The stored hash is read once, when the dialog opens, and compared on every Continue tap.
        final String savedPassword = utils.getStringSetting(getApplicationContext(), "__USERPASS__", "");

        // A sales user who is not a customer sees the associate title, and a sales user who is a
        // customer sees the customer title. Every other user sees the agent title.
        if (isSalesAgent) {
            if (!utils.getBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false)) {
                title.setText(String.format("%s", BaseActivity.this.getResources().getString(R.string.associate_password)));
            } else {
                title.setText(String.format("%s", BaseActivity.this.getResources().getString(R.string.customer_password)));
            }
        } else {
            title.setText(String.format("%s", BaseActivity.this.getResources().getString(R.string.agent_password)));
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.cancel();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces in the typed text are ignored before hashing.
                if (utils.passwordHash(context, passwordEditText.getText().toString().trim()).equals(savedPassword)) {
                    invalidPasswordText.setVisibility(View.INVISIBLE);
                    // The caller passes the application context, and starting an activity from a
                    // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    passwordDialog.dismiss();
                } else {
                    invalidPasswordText.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    /**
     * Same password check as showPasswordInputDialog, but a match shows the given customer-join
     * dialog instead of starting an activity.
     */
    private void showPasswordInputDialogAndCustomerJoin(Context context, Dialog customerJoinDialog) {

        final Dialog passwordDialog = new Dialog(BaseActivity.this);
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setContentView(R.layout.dialog_confirm_password);
        passwordDialog.show();

        Button cancelButton = passwordDialog.findViewById(R.id.button_dialog_cancel);
        Button continueButton = passwordDialog.findViewById(R.id.button_dialog_continue);

        final EditText passwordEditText = passwordDialog.findViewById(R.id.editText_dialog_password);
        final TextView invalidPasswordText = passwordDialog.findViewById(R.id.textView_dialog_invalid_password);

        TextView title = passwordDialog.findViewById(R.id.tv_dialog_title);
        final String savedPassword = utils.getStringSetting(getApplicationContext(), "__USERPASS__", "");


        // Loads the saved response under key "0" if it has not been loaded yet.
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");
        }

        if (isSalesAgent) {
            if (!utils.getBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false)) {
                title.setText(String.format("%s", BaseActivity.this.getResources().getString(R.string.associate_password)));
            } else {
                title.setText(String.format("%s", BaseActivity.this.getResources().getString(R.string.customer_password)));
            }
        } else {
            title.setText(String.format("%s", BaseActivity.this.getResources().getString(R.string.agent_password)));
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.cancel();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utils.passwordHash(context, passwordEditText.getText().toString().trim()).equals(savedPassword)) {
                    invalidPasswordText.setVisibility(View.INVISIBLE);
                    // The join dialog is shown before the password dialog is dismissed, so it
                    // appears straight after a correct password.
                    customerJoinDialog.show();
                    passwordDialog.dismiss();
                } else {
                    invalidPasswordText.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @SuppressLint("NewApi")
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError meth) {
            size.x = display.getWidth();  // deprecated
            size.y = display.getHeight();  // deprecated
        }
        return size.x;
    }

    /**
     * Only stores the flag; isCartMenuButtonDisabled returns it to whoever builds the menu.
     */
    public void disableCartMenuButton(boolean flag) {
        this.disableCartMenuButton = flag;
    }

    public boolean isCartMenuButtonDisabled() {
        return this.disableCartMenuButton;
    }

    /**
     * Posting to the main looper lets this be called from a background thread; the toast always
     * shows on the main thread.
     */
    public static void toastText(final String text,final  Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable()
        {
            public void run() {

                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clears HAS_LOGGED_IN, then starts LoginActivity as the root of a new task. CLEAR_TASK
     * removes every activity of the old task, and finish closes this one.
     */
    private void userLogout() {
        Intent intent;

        intent = new Intent(this, LoginActivity.class);
        utils.setBooleanSetting(context, "HAS_LOGGED_IN", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );

        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consts.type is read once per activity creation.
        isTablet = Consts.type != Consts.Type.PHONE;

        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        context = BaseActivity.this;
        utils = new Utils(BaseActivity.this);


        loginRepository = new LoginRepository(this.getApplication());

        // When nothing is saved under "0", isSalesAgent stays false and erpId stays 0.
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");

            if (loginResponseTable != null) {
                isSalesAgent = loginResponseTable.getSales();
                erpId = loginResponseTable.getErpId();
            }

        }
       // The token is an empty string when none is stored.
       token = utils.getStringSetting(context,"TOKEN","");

        // Success is silent; only a failed subscription shows a short toast.
        FirebaseMessaging.getInstance().subscribeToTopic("global")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful()) {
                            String msg = getString(R.string.msg_subscribe_failed);
                            Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // The customer menu is inflated when IS_CUSTOMER is true; otherwise the default app-bar
        // menu is used.
        if (utils.getBooleanSetting(BaseActivity.this, "IS_CUSTOMER", false)) {
            inflater.inflate(R.menu.appbar_home_cust_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.appbar_home_menu, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;

        switch (item.getItemId()) {
            case R.id.action_back_main:
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                startActivity(intent);
                finish();

                return true;

            // Consumed with no action, so tapping the home button here neither navigates nor
            // finishes.
            case android.R.id.home:
                return true;
            case R.id.action_favorite:
                intent = new Intent(this, FavoriteActivity.class);
                startActivity(intent);
                return true;

            case R.id.action_logout:
                showLogoutDialog();
                return true;

            case R.id.action_account:
                intent = new Intent(this, AccountActivity.class);
                // The account screen opens only after the password dialog accepts the password,
                // with the application context as launcher.
                showPasswordInputDialog(getApplicationContext(), intent);
                return true;
            case R.id.action_join:
                // A new join dialog is built on each tap and shown only after the password is
                // confirmed.
                customerJoinDialog = new CustomJoinDialog(BaseActivity.this);

                showPasswordInputDialogAndCustomerJoin(getApplicationContext(), customerJoinDialog);

                return true;
            case R.id.action_messages:
                intent = new Intent(this, MessageListActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_about_us:
                startActivity(new Intent(this, AboutUsPage.class));
                return true;

            default:
                // Items not listed above go to the default AppCompat handling.
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Retries the load in case the response was missing in onCreate and has been saved since.
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");
        }


        // Invalidating the menu makes onCreateOptionsMenu run again, so the cart badge can
        // refresh.
        updateCartBadge();


        // The flag is not cleared here: the new login screen takes over, and the flag remains
        // stored.
        if (utils.getBooleanSetting(getApplicationContext(), "__SESSIONEXPIRED__", false)) {
            userLogout();
        }


    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    protected void onStart() {
        super.onStart();
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");
        }

        // The check runs on every start, so the permissions dialog comes back each time the
        // activity returns to the foreground while any of the three permissions is missing.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Create and show the dialog.
            dialogFragment = new FragmentPrePermissions();
            // The fragment is kept in dialogFragment so that dismissDialog can close it later.
            dialogFragment.show(ft, "dialog");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public void selectPreferredSIM() {
        // The dual-SIM dialog appears only while no subscription_id is stored.
        if (utils.getStringSetting(getApplicationContext(), "subscription_id", "") == "" || utils.getStringSetting(getApplicationContext(), "subscription_id", "").isEmpty()) {
            Dialogs dialogs = new Dialogs(this);
            dialogs.showDualSimDialog(this);
        }
    }

    public void showLogoutDialog() {

        final Dialog logoutDialog = new Dialog(BaseActivity.this);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.setContentView(R.layout.dialog_confirm_logout);
        logoutDialog.show();

        Button cancelButton = logoutDialog.findViewById(R.id.button_dialog_cancel);
        Button continueButton = logoutDialog.findViewById(R.id.button_dialog_continue);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.cancel();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming clears both login flags, then restarts LoginActivity with the back
                // stack cleared.
                logoutDialog.dismiss();

                utils.setBooleanSetting(getApplicationContext(), "HAS_LOGGED_IN", false);
                utils.setBooleanSetting(getApplicationContext(), "agent_or_associate_logged_in", false);



                Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Takes a View so that a layout can use it as an onClick handler. When no name or phone is
     * stored, placeholder text stands in.
     */
    public void showUserNameOnClick(View view) {
        SweetAlertDialog pDialog = null;
        String lastName = utils.getStringSetting(getApplicationContext(), "__USERLASTNAME__", " LAST NAME");
        String contact = utils.getStringSetting(getApplicationContext(), "__USERPHONE__", " +00000000000");
        String firstName = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "FIRST NAME");
        // IS_CUSTOMER wins first; otherwise the sales flag chooses between the sales-agent title
        // and the agent title.
        String alertTitle = utils.getBooleanSetting(getApplicationContext(), "IS_CUSTOMER", Boolean.FALSE) ? getResources().getString(R.string.customer_information) : (isSalesAgent) ? getResources().getString(R.string.sa_information) : getResources().getString(R.string.agent_information);

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(alertTitle)
                .setContentText("\n\n" + "NAME: " + firstName + " " + lastName + "\n" + "CONTACT: " + contact + "\n\n")
                ;
        pDialog.show();
    }


    public void startCartActivity(RelativeLayout cartHolder) {

        // Each tap opens a new checkout activity on top of the current one.
        cartHolder.setOnClickListener(v -> {
            Intent cartActivity = new Intent(BaseActivity.this, CheckoutProcessActivity.class);
            startActivity(cartActivity);
        });
    }


    public void startSearchResultActivity(String query, Context context) {

        // The caller trims the query first, so a query made only of spaces counts as empty and
        // shows the toast.
        if (!query.isEmpty()) {
            Intent searchActivity = new Intent(context, SearchResultActivity.class);
            searchActivity.putExtra("SEARCH_QUERY", query);
            startActivity(searchActivity);
        } else {
            Toast toast = Toast.makeText(context, "No Search Query Found", Toast.LENGTH_SHORT);
            View view = toast.getView();
            // Only a target below 30 gives a plain toast a view, and Robolectric gives it none.
            if (view != null) {
                view.setBackgroundColor(getResources().getColor(R.color.black));
                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor(getResources().getColor(R.color.white));
            }
            toast.show();
        }

    }


    public void updateCartBadge() {
        // The menu is rebuilt on its next draw, so a badge change shows without recreating the
        // activity.
        invalidateOptionsMenu();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 3 dp at density 2.0 gives 6 px, and at density 1.5 it gives
        // 4.5, which rounds to 5 px.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
        return px;
    }

    public void dismissDialog() {
        if (dialogFragment != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state
            // has been saved. The field stays null when onStart never showed the dialog.
            dialogFragment.dismissAllowingStateLoss();
        }
    }


}
