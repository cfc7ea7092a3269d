/*
 * Drives SignUpActivity under Robolectric against the stub server that the AppHost rule holds.
 * Views are clicked by their shown text, and the tests wait on the navigation controller's current
 * destination. Each test starts on the phone screen with a fresh activity: requestCode types a
 * number, taps verify and waits for the code screen, and receiveSms sends the code back as an SMS
 * Retriever broadcast. The tests then follow the phone's route to customer registration, to
 * LoginActivity, or through registration and the first sync on to Home, search, checkout and the
 * order summary.
 */
package com.norridex.ecat;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.structures.CustomerStructure;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.stubserver.StubServer;
import com.norridex.ecat.view.activity.CheckoutProcessActivity;
import com.norridex.ecat.view.activity.HomeActivity;
import com.norridex.ecat.view.activity.LoginActivity;
import com.norridex.ecat.view.activity.OrderSummaryActivity;
import com.norridex.ecat.view.activity.SearchResultActivity;
import com.norridex.ecat.view.activity.SignUpActivity;

import com.norridex.ecat.database.entities.ImageModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up: phone number, OTP, customer registration and the first sync (SignUpActivity's
 * navigation graph).
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Settings helper over the test application; it reads what the screens stored and repoints the
     * ERP base URL.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Utils utils = new Utils(app);
    /**
     * Gives host.server(), whose recorded codes, customers and orders the assertions read.
     */
    @Rule
    public final AppHost host = new AppHost();
    private SignUpActivity activity;
    private NavController nav;

    @Before
    public void openSignUp() throws Exception {
        PhoneRegistration.fullPhoneNumber = null; // as in a new process
        // setup() takes the activity through create, start and resume, so its nav host exists
        // before the controller is looked up.
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.sign_up_nav_host);
    }

    /**
     * Waits until the controller's current destination id matches; the destination's resource
     * entry name labels the wait.
     */
    private void waitForScreen(int destination) {
        AppHost.waitFor("screen " + app.getResources().getResourceEntryName(destination),
                () -> nav.getCurrentDestination().getId() == destination);
    }

    /** Types a local number on the phone screen and asks for the code. */
    private void requestCode(String localNumber) {
        ((EditText) activity.findViewById(R.id.edt_number)).setText(localNumber);
        // Verify is found by its label, and the wait holds until navigation reaches the code
        // screen.
        button(R.string.verify).performClick();
        waitForScreen(R.id.otpAuth);
    }

    /** The view showing the given text: the binding classes hold the views, not the screens. */
    private View button(int text) {
        // Searches the whole window by text, so views inside whichever fragment is showing are
        // found; get(0) takes the first match in traversal order and throws
        // IndexOutOfBoundsException when no view shows the text.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, app.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private void receiveSms(String message) {
        Bundle extras = new Bundle();
        // A SUCCESS status and the message text go in the extras of a broadcast with the
        // retriever's action, sent from the activity.
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
    }

    @Test
    public void phoneNumberRequestsAnOtpAndOpensTheCodeScreen() {
        // Opens the terms dialog and closes it, checking that the phone screen is reachable again
        // before a number is typed.
        button(R.string.terms_and_conditions).performClick();
        waitForScreen(R.id.dialogFragmentTnConditions);
        button(R.string.close).performClick();
        waitForScreen(R.id.phoneRegistration);

        requestCode("0722000703");

        // The local number 0722000703 is stored in international form: its leading 0 becomes 254,
        // giving 254722000703, the key the server records the code under.
        assertNotNull(host.server().lastOtp("254722000703"));
        // Going back from the code screen while its countdown runs.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForScreen(R.id.phoneRegistration);
        // Runs three seconds of main-looper tasks after the code screen is gone, so the abandoned
        // countdown's remaining ticks execute; any exception they throw fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void verifyWithNoNumberIsRefusedAndVerifyComesBack() {
        // With the number field empty, verify starts a countdown in button_count instead of
        // navigating.
        button(R.string.verify).performClick();
        TextView countdown = activity.findViewById(R.id.button_count);
        AppHost.waitFor("the refusal's countdown", () -> countdown.getText().length() > 0);
        // A minute of looper time lets that countdown run out, after which verify shows again and
        // a real request still works.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(View.VISIBLE, button(R.string.verify).getVisibility());
        requestCode("0722000703");
    }

    @Test
    public void phoneRulesEnableVerifyOnlyForAValidTenDigitNumber() {
        EditText number = activity.findViewById(R.id.edt_number);
        // Five digits keep verify disabled; the full ten-digit number enables it and is saved to
        // phone_number with 254 in place of the leading 0.
        number.setText("07220");
        assertFalse(button(R.string.verify).isEnabled());
        number.setText("0722000703");
        assertTrue(button(R.string.verify).isEnabled());
        assertEquals("254722000703", utils.getStringSetting(app, "phone_number", ""));

        // The rule on its own: an 07 prefix with ten digits passes, an 08 prefix fails, and nine
        // digits fail.
        assertTrue(Utils.isPhoneValid("0712345678"));
        assertFalse(Utils.isPhoneValid("0812345678"));
        assertFalse(Utils.isPhoneValid("071234567"));
    }

    @Test
    public void smsCodeIsVerifiedAndRoutesByWhoThePhoneBelongsTo() {
        requestCode("0722000703");
        // first keeps the code from the first request, so the wait can tell when the resend has
        // made the server issue a different one; resend is clicked through the parent of its text.
        Integer first = host.server().lastOtp("254722000703");
        ((View) button(R.string.resend_code).getParent()).performClick();
        AppHost.waitFor("a new code", () -> !first.equals(host.server().lastOtp("254722000703")));
        // An SMS with the latest code verifies 254722000703, which the stub routes to customer
        // registration.
        receiveSms("Your code is " + host.server().lastOtp("254722000703"));
        waitForScreen(R.id.customerRegistration);

        // The activity is rebuilt because the current one sits on the registration screen;
        // 254712000501 is instead sent out of sign-up to LoginActivity.
        requestCodeAgainFor("0712000501");
        receiveSms("Your code is " + host.server().lastOtp("254712000501"));
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aCodeCheckOrResendThatFailsIsToldToTheUser() throws Exception {
        requestCode("0722000703");
        // Taken while the code screen shows, so the same view can be clicked after each failure.
        View resend = (View) button(R.string.resend_code).getParent();
        // The ERP answers with an error status and an empty body.
        HttpServer erp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets 503, and a length of -1 makes HttpServer send no body at all.
        erp.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        erp.start();
        // Points the ERP base URL at the local server's ephemeral port, so both the code check and
        // the resend reach it.
        utils.setStringSetting(app, Config.ERP_BASE_API_URL_KEY, "http://127.0.0.1:" + erp.getAddress().getPort() + "/");
        receiveSms("Your code is 123456");
        // The failed response's status line is what the user is shown.
        waitForToast("HTTP 503 Service Unavailable");
        ShadowToast.reset();
        resend.performClick();
        waitForToast("HTTP 503 Service Unavailable");

        // The ERP can't be reached.
        erp.stop(0);
        // With the server stopped the connection is refused, and the no-connection message
        // replaces the status line; each reset clears the recorded toasts so a wait can't match
        // the previous failure's text.
        ShadowToast.reset();
        receiveSms("Your code is 123456");
        waitForToast(app.getString(R.string.error_no_connection));
        ShadowToast.reset();
        resend.performClick();
        waitForToast(app.getString(R.string.error_no_connection));
    }

    private void waitForToast(String text) {
        // Matches only the most recent toast's text.
        AppHost.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a second SignUpActivity and points nav at its controller, so later waits watch the
     * new activity's graph.
     */
    private void requestCodeAgainFor(String localNumber) {
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.sign_up_nav_host);
        requestCode(localNumber);
    }

    @Test
    public void registrationCreatesTheCustomerPrefilledFromTheErp() {
        // Number 254722000701 reaches registration, where the form is filled asynchronously from
        // the ERP's record, first name Grace.
        requestCode("0722000701");
        receiveSms("Your code is " + host.server().lastOtp("254722000701"));
        waitForScreen(R.id.customerRegistration);
        TextView firstName = activity.findViewById(R.id.editText_first_name);
        AppHost.waitFor("the ERP's details", () -> firstName.getText().length() > 0);
        assertEquals("Grace", firstName.getText().toString());

        // Next registers the customer and moves on to the sync screen.
        button(R.string.next).performClick();
        waitForScreen(R.id.appSync);

        // The stub marks the customer as an app user; the settings hold the customer flag, the
        // customer JSON with partner id 701, and the phone in international form.
        assertTrue(host.server().customer("254722000701").appUser);
        assertTrue(utils.getBooleanSetting(app, Config.IS_CUSTOMER, false));
        CustomerStructure saved = new Gson().fromJson(utils.getStringSetting(app, Config.CUSTOMER_DATA, ""), CustomerStructure.class);
        assertEquals(Integer.valueOf(701), saved.getPartnerId());
        assertEquals("254722000701", utils.getStringSetting(app, Config.PREFS_USER_PHONE, ""));
    }

    @Test
    public void nameRulesAreCheckedBeforeRegistering() {
        // Goes straight to the form and skips the code step, since only validation is checked.
        nav.navigate(R.id.customerRegistration);
        AppHost.waitFor("the registration form", () -> activity.findViewById(R.id.editText_first_name) != null);
        TextView firstName = activity.findViewById(R.id.editText_first_name);
        TextView lastName = activity.findViewById(R.id.editText_last_name);
        // Each row is first name, last name and the toast expected, running from the mismatch
        // check through length and characters to the gender choice; every refusal is followed by a
        // try again toast.
        String[][] cases = {
                {"Ann", "Ann", "firstname and lastname cannot match"},
                {"Al", "Lee", "name must be 3 or more characters"},
                {"123", "Lee", "no numbers or special characters allowed"},
                {"Ann5", "Lee", "no numbers or special characters allowed"},
                {"Amina", "Otieno", "please select gender"},
        };
        for (String[] rule : cases) {
            firstName.setText(rule[0]);
            lastName.setText(rule[1]);
            button(R.string.next).performClick();
            assertTrue(rule[2], ShadowToast.showedToast(rule[2]));
            assertEquals("try again", ShadowToast.getTextOfLatestToast());
        }
        // None of the refusals left the form.
        assertEquals(R.id.customerRegistration, nav.getCurrentDestination().getId());

        // A name in capitals passes once the gender and age group are picked.
        pick(R.id.spn_gender, 1);
        pick(R.id.spn_age_group_id, 1);
        // With item 1 picked in both lists, a name in capitals passes every rule, and next
        // disables itself while registration runs.
        firstName.setText("AMINA");
        lastName.setText("ODHIAMBO");
        button(R.string.next).performClick();
        assertFalse("registering", button(R.string.next).isEnabled());
    }

    /** Opens the drop-down list that the view shows and picks an item. */
    private void pick(int view, int item) {
        activity.findViewById(view).performClick();
        // The open list is the content of the latest popup window; item serves as both position
        // and id, with no child view.
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        list.performItemClick(null, item, item);
    }

    @Test
    public void aNewNumberRegistersAndItsFirstSyncOpensHomeWithTheCategories() throws Exception {
        requestCode("0798123456");
        // Looked up before the SMS arrives, so its visibility can be checked right after the code
        // is read.
        View progress = activity.findViewById(R.id.otp_progress);
        receiveSms("Your code is " + host.server().lastOtp("254798123456"));
        // Runs only the tasks due now, not the two-second delay that hides the progress.
        shadowOf(Looper.getMainLooper()).idle();
        // The read code doesn't hold the screen: its progress goes two seconds later.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitForScreen(R.id.customerRegistration);
        ((TextView) activity.findViewById(R.id.editText_first_name)).setText("Amina");
        ((TextView) activity.findViewById(R.id.editText_last_name)).setText("Odhiambo");
        pick(R.id.spn_gender, 1);
        pick(R.id.spn_age_group_id, 1);
        button(R.string.next).performClick();
        // With gender and age group set, registration leads to the sync screen, which then starts
        // HomeActivity.
        waitForScreen(R.id.appSync);

        Intent home = AppHost.nextStarted(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        int partnerId = host.server().customer("254798123456").partnerId;
        // The login row, stored under key 0, carries as its ERP id the partner id the stub gave
        // this customer.
        assertEquals("the customer's login row", partnerId, new LoginRepository(app).getSavedResponse("0").getErpId());
        // Room queries go on this worker thread rather than the test's main thread, which Room
        // refuses by default.
        ExecutorService database = Executors.newSingleThreadExecutor();
        // Each download thread counts its image before it records the file on the row.
        AppHost.waitFor("every image recorded", () -> {
            try {
                List<ImageModel> images = database.submit(() -> new ImageRepository(app).getAll()).get();
                for (ImageModel image : images) {
                    // An image counts only when it is flagged downloaded and its file exists; an
                    // empty list returns false, so the wait can't pass before any image row is
                    // written.
                    if (!image.isDownloaded() || !new File(image.getImagePath()).isFile()) return false;
                }
                return !images.isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Home is built from the intent the sync started, and its category list is awaited until
        // it shows two rows.
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        RecyclerView categories = homeScreen.findViewById(R.id.recycler_view_new);
        AppHost.waitFor("the categories", () -> categories.getChildCount() == 2);

        // She finds the pot from Home's search, adds it and places the order from the cart.
        EditText box = homeScreen.findViewById(R.id.editText_search_New);
        box.setText("hk101");
        // The done action starts SearchResultActivity; the text typed is lower case while the
        // product code in the order is HK101.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, AppHost.nextStarted(homeScreen)).setup().get();
        GridView results = search.findViewById(R.id.gridview_products);
        // One result with a filled title means the product row has been bound.
        AppHost.waitFor("the pot", () -> results.getChildCount() == 1
                && ((TextView) results.getChildAt(0).findViewById(R.id.textView_product_title)).getText().length() > 0);
        results.getChildAt(0).findViewById(R.id.button_add_to_cart).performClick();
        // The logo holder on the results screen opens the cart, built here as
        // CheckoutProcessActivity.
        search.findViewById(R.id.copiaLogoHolder).performClick();
        CheckoutProcessActivity checkout = Robolectric.buildActivity(CheckoutProcessActivity.class, AppHost.nextStarted(search)).setup().get();
        // Each idle lets the checkout screen, then the proceed dialog, finish before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        checkout.findViewById(R.id.btn_proceed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkout.findViewById(R.id.button_dialog_continue).performClick();
        // Hers is the eleventh order the stub holds, so it is at index 10: keyword c_buy, her
        // partner id, one line HK101 and a total of 1200.
        AppHost.waitFor("her order", () -> host.server().orders().size() == 11);
        StubServer.Order order = host.server().orders().get(10);
        assertEquals("c_buy", order.keyword);
        assertEquals(partnerId, order.customerId);
        assertEquals("HK101", order.lines.get(0).code);
        assertEquals(1200, order.amountTotal, 0);
        AppHost.confirmSuccess();

        // Her order's summary names her as she registered.
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, AppHost.nextStarted(checkout)).setup().get();
        // The summary shows the name as registered and the phone with a leading plus.
        assertEquals("Amina Odhiambo", ((TextView) summary.findViewById(R.id.textView_cust_name)).getText().toString());
        assertEquals("+254798123456", ((TextView) summary.findViewById(R.id.textView_cust_phone)).getText().toString());
    }
}
