/*
 * Drives the checkout screen under Robolectric the way a user would. Helpers find the pager's
 * current step fragment, click or type into its views, and then drain the main looper so posted
 * work runs before the next assertion. Each test logs in through the AppHost rule, fills the
 * shared ShoppingCart singleton and opens the activity. It then checks the cart arithmetic, the
 * order the stub server records, or the dialogs and intents that follow. The tests count on the
 * stub server holding ten orders before checkout, so a placed order is the eleventh and is read at
 * index 10.
 */
package com.norridex.ecat.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.AgentModel;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.repositories.AgentRepository;
import com.norridex.ecat.stubserver.StubServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CheckoutProcessActivityTest {

    @Rule
    public final AppHost host = new AppHost();
    /**
     * This is the same instance the activity reads, so items added before open() are what the cart
     * step lists and what the order sends.
     */
    private final ShoppingCart cart = ShoppingCart.getInstance();

    /** A catalog product as the app stores it, with the server's ERP id, code and price. */
    static ProductModel product(int erpId, String code, double price) {
        // Only the ERP id and price go through the builder. Code and name are set afterwards to
        // the same string, such as HK101, which the order lines and the SMS body carry.
        ProductModel product = ProductModel.productModelBuilder().setErpId(erpId).setPrice(price).build();
        product.setCode(code);
        product.setName(code);
        return product;
    }

    private static CheckoutProcessActivity open() {
        // setup() takes the activity through create, start and resume. Idling the main looper
        // afterwards runs whatever was posted meanwhile, so the first step's views exist when the
        // test looks for them.
        CheckoutProcessActivity activity = Robolectric.buildActivity(CheckoutProcessActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The view of the step the pager shows. */
    private static View page(CheckoutProcessActivity activity) {
        // fragmentList holds fragment class names in pager order, so the current item's name is
        // matched against each attached fragment's class. The first match wins.
        String step = activity.fragmentList.get(activity.viewPager.getCurrentItem());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getName().equals(step)) {
                return fragment.getView();
            }
        }
        // Reached when the step's fragment is not attached, failing with the step's name rather
        // than with a null view later.
        throw new AssertionError("no page " + step);
    }

    private static void click(CheckoutProcessActivity activity, int id) {
        page(activity).findViewById(id).performClick();
        // Draining the looper after each click runs any navigation or dialog the click posted, so
        // the next page() call sees the new step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(CheckoutProcessActivity activity, int id, String text) {
        ((TextView) page(activity).findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Returns null while the position has no laid-out holder, which lets waitFor conditions
        // poll until the row appears.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Jane walks the checkout for customer 0722000701 and confirms with her password. */
    private static CheckoutProcessActivity agentOrders() {
        CheckoutProcessActivity activity = open();
        click(activity, R.id.btn_proceed);
        type(activity, R.id.edt_phone_number, "0722000701");
        click(activity, R.id.btn_next);
        type(activity, R.id.editText_dialog_password, "jane-1234");
        // Returns as soon as the password is confirmed, while the order's outcome may still be
        // pending, so callers wait for what follows.
        click(activity, R.id.button_dialog_continue);
        return activity;
    }

    private static Dialog shownDialog(Class<? extends Dialog> type) {
        // Polls until the latest dialog is both of the requested type and showing, because an
        // older dialog of another type, or one already dismissed, may still be the latest.
        AppHost.waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Intent confirmSuccess(CheckoutProcessActivity activity) {
        // Each getNextStartedActivity call consumes one started intent and gives null if none is
        // left.
        AppHost.confirmSuccess();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cartQuantitiesRemovalAndTotals() {
        AppHost.logIn("jwanjiru", "jane-1234");
        ProductModel pot = product(101, "HK101", 1200);
        ProductModel pan = product(102, "HK102", 800);
        cart.add(pot, 1);
        cart.add(pan, 2);
        CheckoutProcessActivity activity = open();
        RecyclerView list = page(activity).findViewById(R.id.listview_cart);
        // Row 1 with a non-empty code means both products are bound, so the total below is read
        // only after the adapter has filled.
        AppHost.waitFor("the cart rows", () -> row(list, 1) != null && !text(row(list, 1), R.id.textView_product_code).isEmpty());
        // 1 × 1200 + 2 × 800 = 2800, shown with a thousands comma.
        assertEquals("Total: Ksh 2,800", text(page(activity), R.id.textView_total));

        // The pot row's view is kept across the clicks below, so the test relies on the list not
        // rebinding it to another product.
        View potRow = row(list, 0);
        potRow.findViewById(R.id.button_plus_qty).performClick();
        // The plus tap updates the cart at once, with no looper idle: 2 × 1200 gives the 2400
        // subtotal.
        assertEquals(2, cart.getQuantity(pot));
        assertEquals("Subtotal: Ksh. 2,400", text(potRow, R.id.textView_subtotal));
        potRow.findViewById(R.id.button_minus_qty).performClick();
        potRow.findViewById(R.id.button_minus_qty).performClick();
        // Two minus taps from 2 end at 1, so the quantity stops at 1 instead of reaching 0 or
        // removing the item.
        assertEquals(1, cart.getQuantity(pot));
        ((TextView) row(list, 1).findViewById(R.id.textView_item_qty)).setText("5");
        assertEquals("Total: Ksh 5,200", text(page(activity), R.id.textView_total));

        potRow.findViewById(R.id.button_remove_item).performClick();
        // Removing asks for confirmation first; continuing on that prompt performs the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cart.getProducts().size());
        // Only the pan is left: 5 × 800 = 4000.
        assertEquals("Total: Ksh 4,000", text(page(activity), R.id.textView_total));

        click(activity, R.id.button_clear_cart);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_continue).performClick();
        assertTrue(cart.getProducts().isEmpty());
        assertEquals("Total: Ksh 0", text(page(activity), R.id.textView_total));
        // After the cart empties, the latest dialog is pressed once more, and its continue leads
        // to HomeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_continue).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agentsRemoteOrderIsRecordedAndLeadsToTheSummary() {
        AppHost.logIn("jwanjiru", "jane-1234");
        cart.add(product(101, "HK101", 1200), 2);
        cart.add(product(103, "HC201", 350), 1);
        CheckoutProcessActivity activity = open();
        click(activity, R.id.btn_proceed);
        type(activity, R.id.edt_phone_number, "0722000701");
        // Tapping the remote shopping option makes the next step ask for a receiver's phone, which
        // is typed after the first Next.
        click(activity, R.id.ll_remote_shopping_layout);
        click(activity, R.id.btn_next);
        type(activity, R.id.edt_phone_number, "0722000703");
        click(activity, R.id.btn_next);
        type(activity, R.id.editText_dialog_password, "jane-1234");
        click(activity, R.id.button_dialog_continue);
        // The order is posted asynchronously, so the test polls the stub server until its count
        // grows from ten to eleven.
        AppHost.waitFor("the order", () -> host.server().orders().size() == 11);

        StubServer.Order order = host.server().orders().get(10);
        assertEquals("jamii", order.keyword);
        assertEquals(501, order.agentErpId);
        assertEquals(701, order.customerId);
        // The receiver typed as 0722000703 reaches the server with its leading 0 replaced by 254.
        assertEquals("254722000703", order.receiverPhone);
        assertEquals("HK101", order.lines.get(0).code);
        assertEquals(2, order.lines.get(0).qty);
        assertEquals("HC201", order.lines.get(1).code);
        Intent summary = confirmSuccess(activity);
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // Because the default is true, this passes only if the extra is present and false, marking
        // an order sent over the network rather than by SMS.
        assertFalse(summary.getBooleanExtra("sms_flag", true));
    }

    @Test
    public void salesAssociateOrdersForAFilteredAgentWithoutTheAgentsOptions() {
        AppHost.logIn("makinyi", "mary-1234");
        AgentRepository agents = new AgentRepository(RuntimeEnvironment.getApplication());
        // Two agents sit under associate 901 and one under 902, written straight to the local
        // database.
        agents.insertList(Arrays.asList(
                AgentModel.newAgentModel().associateId(901).erpId(501).firstName("Jane").lastName("Wanjiru").phoneNumber("+254712000501").salesAssociate(false).build(),
                AgentModel.newAgentModel().associateId(901).erpId(502).firstName("Peter").lastName("Otieno").phoneNumber("+254712000502").salesAssociate(false).build(),
                AgentModel.newAgentModel().associateId(902).erpId(503).firstName("Ann").lastName("Njeri").phoneNumber("+254712000503").salesAssociate(false).build()));
        // Polling for Peter's record before opening checkout makes sure the agent page reads a
        // filled table.
        AppHost.waitFor("the agents saved", () -> agents.getAgentByErpId(502) != null);
        cart.add(product(106, "ES401", 1800), 3);
        CheckoutProcessActivity activity = open();
        click(activity, R.id.btn_proceed);
        View agentPage = page(activity);
        RecyclerView list = agentPage.findViewById(R.id.listview_agent);
        // The first list holds two rows, the agents under associate 901; ticking the box raises it
        // to all three.
        AppHost.waitFor("the agents", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Viewing all agents takes in another associate's; unticking keeps to Mary's own again.
        click(activity, R.id.cb_view_agents);
        AppHost.waitFor("all agents", () -> list.getAdapter().getItemCount() == 3);
        click(activity, R.id.cb_view_agents);
        AppHost.waitFor("her agents", () -> list.getAdapter().getItemCount() == 2);
        type(activity, R.id.editText_dialog_agent, "Peter");
        // Waiting for row 0 as well ensures the single filtered row is laid out before it is
        // clicked below.
        AppHost.waitFor("the filtered agents", () -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        // A typed name is not a pick: Next keeps the agent page.
        click(activity, R.id.btn_next);
        // The same view object proves the pager did not move on.
        assertSame(agentPage, page(activity));
        assertTrue(ShadowToast.showedToast("Select Agent"));
        row(list, 0).performClick();
        // Idling after the row click lets the pick fill the name field.
        shadowOf(Looper.getMainLooper()).idle();
        // The pick names the agent picked from the filtered list.
        assertEquals("Peter Otieno", text(agentPage, R.id.editText_dialog_agent));

        type(activity, R.id.edt_phone_number, "0722000702");
        // Remote shopping and Lipa pole pole are not offered to sales users.
        assertEquals(View.GONE, page(activity).findViewById(R.id.ll_remote_shopping_layout).getVisibility());
        assertEquals(View.GONE, page(activity).findViewById(R.id.ll_lipa_pole).getVisibility());
        click(activity, R.id.btn_next);
        type(activity, R.id.editText_dialog_password, "mary-1234");
        click(activity, R.id.button_dialog_continue);
        AppHost.waitFor("the order", () -> host.server().orders().size() == 11);

        StubServer.Order order = host.server().orders().get(10);
        assertEquals("s_ecat", order.keyword);
        assertEquals(502, order.agentErpId);
        // Customer 702 comes from the phone 0722000702 typed above, as 701 came from 0722000701
        // for the agent.
        assertEquals(702, order.customerId);
        assertEquals("ES401", order.lines.get(0).code);
        assertEquals(3, order.lines.get(0).qty);
    }

    @Test
    public void refusedOrderOffersRetryAndTheSmsApp() {
        AppHost.logIn("jwanjiru", "jane-1234");
        // A product the server no longer sells: it refuses the order.
        cart.add(product(107, "ES402", 1500), 1);
        CheckoutProcessActivity activity = agentOrders();
        Dialog sheet = shownDialog(BottomSheetDialog.class);
        sheet.findViewById(R.id.tvRetry).performClick();
        Dialog again = shownDialog(BottomSheetDialog.class);
        // Retry brings up a new sheet. The count still at ten shows that refused attempts add no
        // order on the server.
        assertNotSame(sheet, again);
        assertEquals(10, host.server().orders().size());

        again.findViewById(R.id.tvOrderSms).performClick();
        // Choosing the SMS option reveals the proceed button, which stays hidden before that.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvSmsProceed).getVisibility());
        again.findViewById(R.id.tvSmsProceed).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // For this one-item cart, the body is the keyword a_ecat, the customer's phone as typed,
        // the code ES402 and quantity 1, ending in a space.
        assertEquals("a_ecat 0722000701 ES402 1 ", sms.getStringExtra("sms_body"));
        Intent summary = confirmSuccess(activity);
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // Because the default is false, the extra must be present and true when the order went by
        // SMS.
        assertTrue(summary.getBooleanExtra("sms_flag", false));
    }
}
