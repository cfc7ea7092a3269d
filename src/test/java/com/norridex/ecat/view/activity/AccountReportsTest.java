/*
 * Exercises the account area against the stub server through AppHost. A test logs in as a given
 * user, opens a screen, and follows the Intents Robolectric records, rebuilding each screen from
 * them. The password gate, the orders list with cancel, the statement date range, the commission
 * totals and detail, the customer colours, the projected tiers and the price lists are each
 * checked against the data the screen loaded. The helpers share one pattern: wait until a
 * RecyclerView has an adapter, then bind rows off-screen to read what the adapter shows.
 */
package com.norridex.ecat.view.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.structures.AgentCommissionDetailStructure;
import com.norridex.ecat.structures.AgentCommissionStructure;
import com.norridex.ecat.structures.AgentStatementStructure;
import com.norridex.ecat.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account hub and the order and report screens it opens, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountReportsTest {

    /**
     * Used for colour lookups and for the repository and settings writes in the price-list test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void theAccountsPasswordGateLeadsToTheLastMonthsOrders() {
        // AppHost.logIn sets the signed-in user before any screen is built, so each test picks its
        // role here.
        AppHost.logIn("jwanjiru", "jane-1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The password is one character too long; the gate must show its invalid-password text and
        // start nothing.
        Dialog gate = passwordGate(home, "jane-12345");
        assertEquals(View.VISIBLE, gate.findViewById(R.id.textView_dialog_invalid_password).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
        // The gate opens a second time with the right password, and that gate starts
        // AccountActivity.
        passwordGate(home, "jane-1234");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        RecyclerView orders = loaded(open(account, R.id.orders), R.id.lv_sale_order);
        // The expected text lists the rows in the adapter's order, each as the order number and
        // its status.
        assertEquals("[SO00010 Order in process, SO00001 Order Placed, SO00002 Order in process, SO00003 Order Delivered]",
                rows(orders, R.id.tv_sale_order, R.id.tv_status).toString());
    }

    @Test
    public void aSalesAssociatesGateAsksForHerPasswordAndHerAccountHidesTheAgentReports() {
        AppHost.logIn("makinyi", "mary-1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // For a sales associate the gate's title changes, yet her own password is still accepted.
        Dialog gate = passwordGate(home, "mary-1234");
        assertEquals("Enter the sales associate password", ((TextView) gate.findViewById(R.id.tv_dialog_title)).getText().toString());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The commission-reports button is hidden for this role, so open(R.id.commission_reports)
        // would find nothing to start.
        assertEquals(View.GONE, account.findViewById(R.id.commission_reports).getVisibility());

        // The messages screen's Account item asks for the password too.
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // Each screen builds its own gate dialog; assertNotSame shows the messages screen did not
        // reuse Home's.
        assertNotSame(gate, passwordGate(messages, "mary-1234"));
        assertEquals(AccountActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDraftOrderIsCancelled() {
        AppHost.logIn("jwanjiru", "jane-1234");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        BaseActivity list = open(account, R.id.orders);
        // Row 1 is SO00001 in the order shown by the first test.
        click(loaded(list, R.id.lv_sale_order), 1);
        SaleOrderLineActivity order = Robolectric.buildActivity(SaleOrderLineActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        order.findViewById(R.id.btCancelOrder).performClick();
        // The cancel button first shows a SweetAlert confirmation; only its confirm button sends
        // the cancel.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The cancel is asynchronous, so the test waits on the server's stored state instead of
        // the screen.
        AppHost.waitFor("the cancel", () -> "cancel".equals(host.server().orders().get(0).state));

        // Reopening the list reloads it, and row 1 must now show SO00001 as cancelled.
        RecyclerView orders = loaded(open(account, R.id.orders), R.id.lv_sale_order);
        assertEquals("SO00001 Order Cancelled", rows(orders, R.id.tv_sale_order, R.id.tv_status).get(1));
    }

    @Test
    public void theStatementFollowsThePickedRange() {
        AppHost.logIn("jwanjiru", "jane-1234");
        AgentStatementActivity statement = (AgentStatementActivity) open(Robolectric.buildActivity(AccountActivity.class).setup().get(), R.id.btn_agent_statement);
        // The default range must finish loading before the dates are changed, or a late first load
        // could replace the picked range's rows.
        loaded(statement, R.id.lv_commissions);
        press(statement, R.string.ord_change_dates);
        AppHost.waitFor("the range picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // views() walks the dialog's view tree in layout order, so index 0 is the start picker and
        // index 1 the end picker.
        List<DatePicker> pickers = views(picker.getWindow().getDecorView(), DatePicker.class);
        // A range from 90 to 30 days back, relative to today, so the test does not depend on when
        // it runs.
        LocalDate from = LocalDate.now().minusDays(90), to = LocalDate.now().minusDays(30);
        // DatePicker months run from 0 to 11, and LocalDate's from 1 to 12, hence the minus one.
        pickers.get(0).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        pickers.get(1).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for a payment known to lie in the picked range, which shows the reload has
        // arrived.
        AppHost.waitFor("the picked range", () -> statement.statements.stream().anyMatch(s -> s.name.equals("Payment MPESA QF2K90")));

        // The start date shows as year-month-day with no zero padding, so month 3 shows as "3",
        // not "03".
        assertEquals(from.getYear() + "-" + from.getMonthValue() + "-" + from.getDayOfMonth(), text(statement, R.id.start_date));
        for (AgentStatementStructure line : statement.statements) {
            LocalDate day = LocalDate.parse(line.createDate);
            // Every loaded line must fall in the range, both ends included; LocalDate.parse needs
            // createDate in ISO yyyy-MM-dd form.
            assertTrue(line.name, !day.isBefore(from) && !day.isAfter(to));
        }
    }

    @Test
    public void commissionTotalsAddUpThePeriodsAndAPeriodOpensItsDetail() {
        AppHost.logIn("jwanjiru", "jane-1234");
        CommissionReports report = (CommissionReports) open(Robolectric.buildActivity(AccountActivity.class).setup().get(), R.id.commission_reports);
        loaded(report, R.id.lv_commissions);
        // Rebuilds the screen's totals from the loaded periods, so the test holds for whatever
        // data the server returns.
        double sales = 0, commission = 0;
        AgentCommissionStructure withReturns = null;
        for (AgentCommissionStructure period : report.commissions) {
            // Net sales per period: 5,000 sales with 400 returns add 4,600.
            sales += period.totalSales - period.totalReturns;
            commission += period.commissionEarned;
            // Chooses the period with returns and the largest sales; because of the strict
            // comparison, a tie keeps the earlier period. The server's data must contain at least
            // one period with returns, or withReturns stays null.
            if (period.totalReturns > 0 && (withReturns == null || period.totalSales > withReturns.totalSales)) {
                withReturns = period;
            }
        }
        assertEquals("Ksh " + Utils.formatDecimal(sales), text(report, R.id.total_sales));
        assertEquals("Ksh " + Utils.formatDecimal(commission), text(report, R.id.total_commission));

        // The row index comes from the loaded list, which is in the same order as the adapter's
        // rows.
        click(report.findViewById(R.id.lv_commissions), report.commissions.indexOf(withReturns));
        CommissionDetailReport detail = Robolectric.buildActivity(CommissionDetailReport.class, shadowOf(report).getNextStartedActivity()).setup().get();
        loaded(detail, R.id.lv_commission_detail);
        double earned = 0, returns = 0;
        for (AgentCommissionDetailStructure line : detail.commissionDetails) {
            // Positive amounts count as earned and negative ones as returns, so lines of 500, -120
            // and 300 give 800 earned and -120 returns.
            earned += Math.max(line.amount, 0);
            returns += Math.min(line.amount, 0);
        }
        assertEquals(withReturns.commissionPeriod, text(detail, R.id.tv_period));
        assertEquals("Ksh " + Utils.formatDecimal(earned), text(detail, R.id.tv_commission_earned));
        assertEquals("Ksh " + Utils.formatDecimal(returns), text(detail, R.id.tv_total_returns));
    }

    @Test
    public void theCustomerReportColoursCustomersByTheirLastOrder() {
        AppHost.logIn("potieno", "peter-1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clicks the first view whose text matches the Reports label, which opens a dialog listing
        // the reports.
        press(home, R.string.button_reports);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_customers).performClick();
        CustomersReports report = Robolectric.buildActivity(CustomersReports.class, shadowOf(home).getNextStartedActivity()).setup().get();

        RecyclerView customers = loaded(report, R.id.listview);
        // The server's first customer must be shown in lightRed and the second in white, as the
        // test's name ties the colour to each customer's last order.
        assertEquals(app.getColor(R.color.lightRed), background(customers, 0));
        assertEquals(app.getColor(R.color.white), background(customers, 1));
    }

    @Test
    public void theProjectedReportShowsTheAgentsTiersForThisMonth() {
        AppHost.logIn("jwanjiru", "jane-1234");
        BaseActivity report = open(Robolectric.buildActivity(AccountActivity.class).setup().get(), R.id.projectedCommissionReports);
        RecyclerView tiers = loaded(report, R.id.lv_projected_commission);
        // Three tiers in the adapter's order, each row showing the tier's name.
        assertEquals("[Low Commission, Medium Commission, High Commission]", rows(tiers, R.id.tv_tier_name).toString());
        double total = 0;
        for (String commission : rows(tiers, R.id.tv_projected_commission)) {
            // Thousands separators are removed before parsing, so "1,250.50" becomes 1250.5.
            total += Double.parseDouble(commission.replace(",", ""));
        }
        // The band field shows the sum of the tiers' projected commissions, formatted the same
        // way.
        assertEquals(Utils.formatDecimal(total), text(report, R.id.tv_commission_band));
        assertEquals("Retail Agent", text(report, R.id.tv_agent_type));
        // The sale days shown are today's day of the month, and the days-in-month value is the
        // current month's length.
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), text(report, R.id.tv_sale_days));
        assertEquals(String.valueOf(LocalDate.now().lengthOfMonth()), text(report, R.id.tv_days_in_month));
    }

    @Test
    public void aProductsPriceListsAddTheirSurchargeToItsPrice() throws Exception {
        AppHost.logIn("jwanjiru", "jane-1234");
        ProductModel pot = new ProductModel();
        pot.setErpId(101);
        pot.setName("Cooking Pot 5L");
        pot.setPrice(1200);
        // The insert runs on its own thread, and get() waits for it, so the product exists before
        // PriceListActivity opens.
        Executors.newSingleThreadExecutor().submit(() -> new ProductRepository(app).insert(pot)).get();
        // The price list takes its product from this setting, which holds the ERP id as a string.
        new Utils(app).setStringSetting(app, "PRODUCT_SELECTED", "101");

        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class).setup().get();
        // One list, Upcountry, with a price of 1250.0, which is the pot's 1200 plus a surcharge of
        // 50.
        assertEquals("[Upcountry 1250.0]", rows(loaded(prices, R.id.lv_pricelist), R.id.tv_name, R.id.tv_amount).toString());
    }

    /**
     * Opens the gate through the account menu item, enters the password and presses continue. It
     * returns the dialog, so callers can read its title or error text afterwards.
     */
    private static Dialog passwordGate(BaseActivity screen, String password) {
        shadowOf(screen).clickMenuItem(R.id.action_account);
        Dialog gate = ShadowDialog.getLatestDialog();
        ((EditText) gate.findViewById(R.id.editText_dialog_password)).setText(password);
        gate.findViewById(R.id.button_dialog_continue).performClick();
        return gate;
    }

    /** Presses one of the account screen's buttons and opens the screen it starts. */
    private static BaseActivity open(AccountActivity account, int button) {
        account.findViewById(button).performClick();
        // getNextStartedActivity returns null if the click started nothing, so a hidden or
        // inactive button fails here.
        Intent next = shadowOf(account).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends BaseActivity> screen = (Class<? extends BaseActivity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name in the Intent that does not resolve fails the test instead of being
            // declared on every caller.
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until an adapter is attached and takes that as the sign the list's data has arrived,
     * then returns the list.
     */
    private static RecyclerView loaded(BaseActivity screen, int list) {
        RecyclerView view = screen.findViewById(list);
        AppHost.waitFor("the list of " + screen.getClass().getSimpleName(), () -> view.getAdapter() != null);
        return view;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // The unchecked cast lets the adapter's own holder type be passed back to bindViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Each row's texts in the given views, joined by spaces, as the adapter binds them. */
    private static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = holder(list, position).itemView;
            StringBuilder texts = new StringBuilder();
            for (int id : ids) {
                // A space goes in only after text is already there, so an empty first text gives
                // no leading space, and a later text follows with no separator.
                texts.append(texts.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    private static void press(BaseActivity screen, int label) {
        ArrayList<View> buttons = new ArrayList<>();
        // Searches the whole window, so a button is found by its label wherever it sits in the
        // layout; if nothing matches, get(0) throws.
        screen.getWindow().getDecorView().findViewsWithText(buttons, screen.getString(label), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    private static void click(RecyclerView list, int position) {
        // The click goes to a freshly bound row view, so it runs the adapter's listener for that
        // position without scrolling.
        holder(list, position).itemView.performClick();
    }

    private static int background(RecyclerView list, int position) {
        // Expects the row's layout background to be a plain ColorDrawable and returns its colour.
        return ((ColorDrawable) holder(list, position).itemView.findViewById(R.id.layout).getBackground()).getColor();
    }

    private static String text(BaseActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Collects every view of the type, depth first, with the root before its children and the
     * children in order; the root is included when it matches.
     */
    private static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
