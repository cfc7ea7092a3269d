/*
 * Opens the join dialog from MessageListActivity's menu and types a phone number. It waits for the
 * number lookup to relabel the save button "Create", then fills in the names and gender and saves.
 * A bottom sheet then offers the Join SMS, and its intent is checked. Opening the dialog again
 * with the same number finds the saved customer: the button reads "Update" and the first name is
 * filled in.
 */
package com.norridex.ecat.view.custom;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.view.activity.MessageListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomJoinDialogTest {

    @Rule
    public final AppHost host = new AppHost();

    /** A customer joined from the menu is saved (its number then prefills the form) and its "Join" SMS offered. */
    @Test
    public void joinSavesCustomerAndPrefillsByPhone() {
        Application app = RuntimeEnvironment.getApplication();
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        shadowOf(screen).clickMenuItem(R.id.action_join);
        Dialog join = ShadowDialog.getLatestDialog();
        Button save = join.findViewById(R.id.button_dialog_continue);
        ((EditText) join.findViewById(R.id.editText_phone_number)).setText("0712345678");
        // The button's label is the only sign the lookup has finished: "Create" for an unknown
        // number.
        AppHost.waitFor("number looked up", () -> save.getText().toString().equals("Create"));
        ((EditText) join.findViewById(R.id.editText_first_name)).setText("Jane");
        ((EditText) join.findViewById(R.id.editText_last_name)).setText("Doe");
        join.findViewById(R.id.rb_female).performClick();
        save.performClick();
        // Saving opens a BottomSheetDialog that offers the Join SMS.
        AppHost.waitFor("SMS sheet", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);

        ShadowDialog.getLatestDialog().findViewById(R.id.tvSendCustomer).performClick();
        // The SMS intent is read from the application's shadow, not from the screen's.
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("smsto:55555", sms.getDataString());
        // The body is "Join", then the phone, first name, last name and gender, each separated by
        // a space.
        assertEquals("Join 0712345678 Jane Doe Female", sms.getStringExtra("sms_body"));

        shadowOf(screen).clickMenuItem(R.id.action_join);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.editText_phone_number)).setText("0712345678");
        // "Update" shows that the number now matches the customer saved above.
        AppHost.waitFor("customer found", () -> ((Button) again.findViewById(R.id.button_dialog_continue)).getText().toString().equals("Update"));
        assertEquals("Jane", ((EditText) again.findViewById(R.id.editText_first_name)).getText().toString());
    }
}
