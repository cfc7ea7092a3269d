package com.norridex.ecat.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.structures.CustomerStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.SummaryItemsAdapter;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cart contents and the ordering customer. Back, destroy and placing a new order all
 * empty the cart.
 */
public class OrderSummaryActivity extends BaseActivity {

    ShoppingCart cart;
    LoginRepository loginRepository;
    Context context;
    CustomerModel orderingCustomer;
    LoginResponseTable savedResponse;
    String firstName, lastName, phoneNumber;
    private String custPhoneNo;
    Button placeOrderButton;
    Utils utils;
    private RecyclerView recyclerView;
    private SummaryItemsAdapter summaryItemsAdapter;
    /**
     * Groups thousands and shows no decimals. For example, 12345.6 is shown as "12,346".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");

    private void setTextViews() {
        TextView custNameText = findViewById(R.id.textView_cust_name);
        TextView custPhoneText = findViewById(R.id.textView_cust_phone);
        TextView totalText = findViewById(R.id.textView_total);
        TextView subTotalText = findViewById(R.id.textView_subtotal);

        // An ordering customer, when set, takes precedence over the logged-in user's name and
        // phone. Both name parts must be non-null because of trim below.
        String custFirstName = orderingCustomer != null ? orderingCustomer.getFirstName() : firstName;
        String custLastName = orderingCustomer != null ? orderingCustomer.getLastName() : lastName;
        custPhoneNo = orderingCustomer != null ? orderingCustomer.getPhoneNumber() : phoneNumber;

        custNameText.setText(String.format("%s %s", custFirstName.trim(), custLastName.trim()));
        custPhoneText.setText(custPhoneNo);

        totalText.setText(String.format("%s %s",
                getResources().getString(R.string.total_item),
                mDecimalFormat.format(pShoppingCart.getTotalPrice())));
        subTotalText.setText(String.format("%s %s",
                getResources().getString(R.string.subtotal_item),
                mDecimalFormat.format(pShoppingCart.getTotalPrice())));
    }

    @Override
    public void onBackPressed() {
        // The cart is emptied before the activity is popped.
        resetPurchaseData();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);

        cart = ShoppingCart.getInstance();
        context = this;
        utils = new Utils(this);
        cart.getOrderingAgent();
        loginRepository = new LoginRepository(getApplication());
        // The field is null at this point, so the saved login record under key "0" must exist for
        // the getters below.
        if (savedResponse == null) {
            savedResponse = loginRepository.getSavedResponse("0");
            firstName = savedResponse.getFirstname();
            phoneNumber = savedResponse.getPhoneNumber();
            lastName = savedResponse.getLastname();
        }

        if (utils.getBooleanSetting(this, "IS_CUSTOMER", false)) {
            CustomerModel model = new CustomerModel();
            String json = utils.getStringSetting(this,
                    "CUSTOMER_DATA", "");
            CustomerStructure customer = new
                    Gson().fromJson(json, CustomerStructure.class);
            // Splits on single spaces: the first token becomes the first name and the second, if
            // any, the last name. For example, "A B C" gives "A" and "B".
            String[] names = customer.getName().split(" ");
            model.setFirstName(names[0]);
            model.setLastName(names.length > 1 ? names[1] : "");
            model.setPhoneNumber(customer.getPhoneNumber());

            cart.setOrderingCustomer(model);
        }

        orderingCustomer = cart.getOrderingCustomer();
        cart.getReceivingCustomer();

        recyclerView = findViewById(R.id.listview_order_summary);

        setTextViews();

        placeOrderButton = findViewById(R.id.button_place_new_order);
        placeOrderButton.setOnClickListener(view -> {
            placeNewOrder();
        });

        TextView title = findViewById(R.id.textView4);
        // The checks run in order, so a later match wins. "sms_flag" overrides both settings, and
        // "lipa pole pole" overrides "copia jamii".
        if (utils.getBooleanSetting(this, "copia jamii", false)) {
            title.setText(R.string.copia_jamii_message);
        }

        if (utils.getBooleanSetting(this, "lipa pole pole", false)) {
            title.setText(R.string.lipa_pole_pole_message);
        }

        if (getIntent().getBooleanExtra("sms_flag", false)) {
            title.setText(getString(R.string.title_success_order_alt));
        }

        // The adapter gets its own list instance filled from the cart's products.
        List<ProductModel> itemList = new ArrayList<>();
        itemList.addAll(pShoppingCart.getProducts());

        summaryItemsAdapter = new SummaryItemsAdapter(
               this, itemList, isTablet);

        recyclerView.setAdapter(summaryItemsAdapter);

        disableCartMenuButton(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clearing here too means every way of leaving empties the cart, but not a rotation, which
        // rebuilds this screen. After placeNewOrder this clears a second time.
        if (!isChangingConfigurations()) resetPurchaseData();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        setTextViews();
        super.onPause();
    }

    @Override
    protected void onResume() {
        setTextViews();
        super.onResume();
    }

    public void placeNewOrder() {
        // The cart is cleared before HomeActivity starts. CLEAR_TASK with NEW_TASK removes this
        // screen and the ones before it.
        resetPurchaseData();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void resetPurchaseData() {
        pShoppingCart.clear();
        updateCartBadge();
        disableCartMenuButton(false);
    }
}
