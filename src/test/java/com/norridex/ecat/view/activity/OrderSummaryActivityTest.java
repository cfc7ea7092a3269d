/*
 * Checks OrderSummaryActivity against the ShoppingCart instance from getInstance, which the test
 * and the activity share. The @Before logs the agent in and puts two products in the cart using
 * CheckoutProcessActivityTest.product. open passes sms_flag and runs the activity through setup,
 * and text reads a TextView by id. The first test covers an agent's order for a cart customer,
 * survives a recreate and places a new order. The second covers a customer login whose name and
 * phone come from the CUSTOMER_DATA setting.
 */
package com.norridex.ecat.view.activity;

import static com.norridex.ecat.view.activity.CheckoutProcessActivityTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.util.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderSummaryActivityTest {

    @Rule
    public final AppHost host = new AppHost();
    private final ShoppingCart cart = ShoppingCart.getInstance();

    @Before
    public void setUp() throws Exception {
        AppHost.logIn("jwanjiru", "jane-1234");
        // 2 × 1200 = 2400 for the first line plus 1 × 350 makes the 2750 total asserted below.
        cart.add(product(101, "HK101", 1200), 2);
        cart.add(product(103, "HC201", 350), 1);
    }

    private static ActivityController<OrderSummaryActivity> open(boolean smsSent) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("sms_flag", smsSent);
        // setup() runs create, start and resume, so the views are filled when the controller
        // returns.
        return Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup();
    }

    private static String text(OrderSummaryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryOfTheOrderAndANewOrderClearsTheCart() {
        // The customer as the checkout leaves it in the cart.
        CustomerModel customer = new CustomerModel();
        // Empty names leave only the phone number to show for the customer.
        customer.setFirstName("");
        customer.setLastName("");
        customer.setPhoneNumber("0722000701");
        cart.setOrderingCustomer(customer);
        ActivityController<OrderSummaryActivity> controller = open(false);
        OrderSummaryActivity activity = controller.get();
        assertEquals("0722000701", text(activity, R.id.textView_cust_phone));
        // 2400 + 350 = 2750, shown with a thousands comma.
        assertEquals("Total: Ksh 2,750", text(activity, R.id.textView_total));
        RecyclerView list = activity.findViewById(R.id.listview_order_summary);
        // Waits for the first row to be bound with its quantity text before reading it.
        AppHost.waitFor("the order lines", () -> list.findViewHolderForAdapterPosition(0) != null
                && ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_item_qty)).length() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        View line = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Qty: 2", ((TextView) line.findViewById(R.id.textView_item_qty)).getText().toString());
        // Line subtotal = quantity × unit price = 2 × 1200.
        assertEquals("Ksh 2,400", ((TextView) line.findViewById(R.id.textView_subtotal)).getText().toString());

        // Turning the device rebuilds the screen with the same order.
        activity = controller.recreate().get();
        assertEquals("Total: Ksh 2,750", text(activity, R.id.textView_total));

        activity.findViewById(R.id.button_place_new_order).performClick();
        // Placing a new order empties the cart.
        assertTrue(cart.getProducts().isEmpty());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The mask checks that CLEAR_TASK is set, whatever other flags the intent has.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void customerLoginSummaryNamesTheCustomerAndTheSmsRoute() {
        Application app = RuntimeEnvironment.getApplication();
        Utils utils = new Utils(app);
        // The customer flag and CUSTOMER_DATA JSON are set before the activity is built, so it
        // reads them in onCreate.
        utils.setBooleanSetting(app, "IS_CUSTOMER", true);
        utils.setStringSetting(app, "CUSTOMER_DATA", "{\"name\":\"John Kariuki\",\"phone_number\":\"+254722000702\"}");
        OrderSummaryActivity activity = open(true).get();
        assertEquals("John Kariuki", text(activity, R.id.textView_cust_name));
        assertEquals("+254722000702", text(activity, R.id.textView_cust_phone));
        // With sms_flag true the heading is the title_success_order_alt string.
        assertEquals(activity.getString(R.string.title_success_order_alt), text(activity, R.id.textView4));
    }
}
