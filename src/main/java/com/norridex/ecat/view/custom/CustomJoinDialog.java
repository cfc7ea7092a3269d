/*
 * Collects a customer's names, gender and phone number, looks the phone number up in the local
 * customer store once ten characters are typed, and stores the entry when every field passes the
 * save checks. The phone watcher clears the form on each edit and calls updateCustomer, whose
 * background lookup fills the fields and relabels the save button on a match. On a successful
 * save, saveCustomerInfo inserts the record off the main thread and then builds a Join command
 * that a bottom sheet hands to the SMS app. The gender field is written by the radio listeners and
 * the lookup, and read by the save checks.
 */
package com.norridex.ecat.view.custom;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.repositories.CustomerRepository;
import com.norridex.ecat.util.TextValidator;
import com.norridex.ecat.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class CustomJoinDialog extends Dialog {
    private EditText mFirstName, mLastName, mPhoneNumber;
    /**
     * Hold the values of the last lookup; gender is also set by the radio listeners and must be
     * non-empty for a save, while phoneNo is only written by updateCustomer.
     */
    private String firstName, lastName, gender, phoneNo;
    private RadioGroup rgSexGoup;

    CustomerRepository customerRepository;
    private Spinner mGenderSpinner;
    private Context mContext;
    private Button saveButton;
    Utils utils;

    /**
     * Read once in the constructor and used only when building the SMS command, where staging
     * takes precedence over testing.
     */
    Boolean stagingMode, testingMode;
    RadioButton maleRadio, femaleRadio;

    public CustomJoinDialog(Context context) {
        super(context);
        // The window feature and layout must be set before setViewsAndListeners, because every
        // findViewById there depends on the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_customer_join);
        mContext = context;
        utils = new Utils(mContext);
        setViewsAndListeners();
        // Assigned after the listeners are attached; that order holds because the repository is
        // only used once the user edits the phone field or presses save.
        customerRepository = new CustomerRepository((Application) context.getApplicationContext());

        // LOAD STAGING MODE SETTING : true or false;
        stagingMode = utils.getBooleanSetting(mContext, "STAGING", false);
        testingMode = utils.getBooleanSetting(mContext, "TESTING", false);
    }
    /**
     * Only dims the button and blocks clicks; the button stays enabled as a view.
     */
    private void disableButton(Button button){
        button.setAlpha(0.5f);
        button.setClickable(false);
    }
    private void enableButton(Button button){
        button.setAlpha(0.9f);
        button.setClickable(true);
    }
    /**
     * Accepts only numbers that pass the shared validator, are exactly 10 characters after
     * trimming and begin with 07, so 0712345678 passes while 0812345678 fails on the prefix.
     */
    private boolean isPhoneValid(String phoneNumber){
        return Utils.isPhoneNumberValid(phoneNumber) && phoneNumber.trim().length() == 10 && phoneNumber.startsWith("07");
    }

    private void setViewsAndListeners() {
        mFirstName = findViewById(R.id.editText_first_name);
        rgSexGoup = findViewById(R.id.rg_sex);
        maleRadio = findViewById(R.id.rb_male);
        femaleRadio = findViewById(R.id.rb_female);
        mLastName = findViewById(R.id.editText_last_name);
        mPhoneNumber = findViewById(R.id.editText_phone_number);
        mGenderSpinner = findViewById(R.id.editText_gender);
        Button mCancelButton = findViewById(R.id.button_dialog_cancel);
        saveButton = findViewById(R.id.button_dialog_continue);
        // Only a change to checked updates gender, so unchecking a button leaves the field as it
        // was.
        maleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    maleRadio.setChecked(true);
                    gender = "Male";
                }
            }
        });

        femaleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    gender = "Female";
                }

            }
        });

        Utils.validateEditText(mFirstName, saveButton);
        Utils.validateEditText(mLastName, saveButton);

        // Runs before every edit, so any names or gender loaded for an earlier number are wiped
        // before the new text is checked.
        mPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                firstName = "";
                lastName = "";
                gender = "";
                mFirstName.setText(firstName);
                mLastName.setText(lastName);
                mPhoneNumber.setError(null);
                maleRadio.setChecked(false);
                femaleRadio.setChecked(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exactly ten characters start a lookup; any other length, for example deleting
                // one digit to leave nine, disables save until the number is complete again.
                if (charSequence.length() == 10) {
                    updateCustomer(charSequence.toString());
                } else {
                    disableButton(saveButton);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newFirstName = mFirstName.getText().toString().trim();
                String newLastName = mLastName.getText().toString().trim();
                String newPhoneNumber = mPhoneNumber.getText().toString().trim();
                String title = null, message = "Your changes will not be saved.\n" +
                        "Please fill the fields correctly.\n";


                // checked id
                int selectedId = rgSexGoup.getCheckedRadioButtonId();

                // find the radio button by returned id
                RadioButton radioButton = findViewById(selectedId);


                // The checks run in order and only the first failure is reported; the first two
                // cases keep the default message, while the later ones replace it.
                if (newFirstName.isEmpty() || newLastName.isEmpty() || newPhoneNumber.isEmpty()) {
                    title = "Data field(s) cannot be empty";
                }else if ((newFirstName.matches("^[0-9]*$") && newFirstName.length() > 2) ||
                        (newLastName.matches("^[0-9]*$") && newLastName.length() > 2)){
                    title = "Name Cannot be Numbers Only.\nPlease fill correct details.\n";
                }
                else if (!isPhoneValid(newPhoneNumber.trim())) {
                    title = mContext.getResources().getString(R.string.invalid_phone_number_dialog_1);
                    message = mContext.getResources().getString(R.string.invalid_phone_number_dialog_2);
                } else if (newFirstName.equals(newLastName)) {
                    title = "Names cannot match";
                    message = "First and last names should \n not be the same";
                } else if (gender.trim().length() == 0) {
                    title = "Gender Not Selected";
                    message = "Gender is mandatory";
                }
                //if the title is null all forms were filled successfully
                if (title == null) {
                    // The saved gender comes from the checked radio button's text, not from the
                    // gender field tested above.
                    String newGender = radioButton.getText().toString();// selected radio button text
                    CustomerModel customerModel = new CustomerModel();
                    customerModel.setRegistered(false);
                    customerModel.setPhoneNumber(newPhoneNumber);
                    customerModel.setLastName(newLastName);
                    customerModel.setFirstName(newFirstName);
                    customerModel.setGender(newGender);
                    saveCustomerInfo(customerModel);
                    // The form closes at once; the insert and the bottom sheet follow after the
                    // background work finishes.
                    dismiss();
                } else {
                    SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext,
                            SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText(title)
                            .setContentText(message)
                            .setConfirmText(mContext.getResources().getString(R.string.invalid_phone_number_dialog_back))
                            .setConfirmClickListener(onSweetClickListener)
                            .show();
                }
            }

        });


    }
    /**
     * The sheet is built on mContext rather than on this dialog, so it can still appear after the
     * join dialog has been dismissed. Because it cannot be cancelled, tapping the send text is the
     * only way shown here to close it.
     */
    private void showBottomDialogue(String command) {
        final View bottomDialogue = getLayoutInflater()
                .inflate(R.layout.customerjoin_bottom_sheet_dialogue ,null);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        TextView textView = bottomDialogue.findViewById(R.id.tvSendCustomer);
        bottomSheetDialog.setContentView(bottomDialogue);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
        textView.setOnClickListener(view -> {
            startSmsIntent(command);
            bottomSheetDialog.cancel();
        });
    }
    private void startSmsIntent(String command) {
        // ACTION_SENDTO with an smsto URI opens a messaging app addressed to this number, with the
        // command prefilled as the body; the user still has to send it.
        Uri uri = Uri.parse("smsto:55555");
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsIntent.putExtra("sms_body", command);
        mContext.startActivity(smsIntent);
    }



    /**
     * Flags names of one or two characters and disables the given button. Empty text and three or
     * more characters are left to resetValidator, which clears the error and enables the button
     * again.
     */
    private void validateFirstAndLastNamesInput(TextView textView, Button button) {
        textView.addTextChangedListener(new TextValidator(textView) {
            @Override
            public void validate(TextView textView, String text) {
                int len = text.length();
                if (len > 0 && len < 3) {
                    textView.setError("Value is too Short");
                    disableButton(button);
                }
            }

            @Override
            public void resetValidator(TextView textView) {

                textView.setError(null);
                enableButton(button);
            }


        });


    }

    /**
     * The annotation silences the lint warning about the anonymous AsyncTask holding a reference
     * to this dialog.
     */
    @SuppressLint("StaticFieldLeak")
    public void saveCustomerInfo(CustomerModel customerModel) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                //insert new customer information through the repository.
                //success, return an integer 1
                customerModel.setRegistered(true);
                customerRepository.insert(customerModel);
                return 1; // returning 1 for the onPost execute
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // The list only ever holds one command. For example, in the default mode a female
                // customer with number 0712345678 yields Join 0712345678, then the first name, the
                // last name and Female, separated by single spaces.
                ArrayList<String> arrayList = new ArrayList<>();
                if (stagingMode) {
                    arrayList.add("stg Join " + customerModel.getPhoneNumber() + " " +
                            customerModel.getFirstName() + " " + customerModel.getLastName() + " " +customerModel.getGender());
                } else if (testingMode){
                    arrayList.add("test_layout Join " + customerModel.getPhoneNumber() + " " +
                            customerModel.getFirstName() + " " + customerModel.getLastName() + " " +customerModel.getGender());
                }else {
                    arrayList.add("Join " + customerModel.getPhoneNumber() + " " +
                            customerModel.getFirstName() + " " + customerModel.getLastName() + " " +customerModel.getGender());
                }
                showBottomDialogue(arrayList.get(0));
            }
        }.execute();
    }

    public void updateCustomer(String phoneNumber) {
        new AsyncTask<Void, Void, CustomerModel>() {
            @Override
            protected CustomerModel doInBackground(Void... voids) {
                // Runs off the main thread; the result is applied to the views in onPostExecute,
                // on the UI thread.
                return customerRepository.getCustomerByPhone(phoneNumber);
            }

            @Override
            protected void onPostExecute(CustomerModel customerModel) {
                super.onPostExecute(customerModel);
                if (customerModel != null) {
                    firstName = customerModel.getFirstName();
                    lastName = customerModel.getLastName();
                    phoneNo = customerModel.getPhoneNumber();
                    gender = customerModel.getGender();
                    mFirstName.setText(firstName);
                    mLastName.setText(lastName);
                    // Any stored value other than Male, Female included, checks the female button.
                    if (gender.equals("Male")) {
                        maleRadio.setChecked(true);
                    }else {
                        femaleRadio.setChecked(true);
                    }
                    // The error marker serves as a notice that the number already exists; save
                    // stays enabled and is relabelled as an update.
                    mPhoneNumber.setError("Customer already saved");
                    enableButton(saveButton);
                    saveButton.setText(R.string.update);
                } else {
                    // No match, so the form is cleared and save is relabelled for creating a new
                    // customer.
                    firstName = "";
                    lastName = "";
                    gender = "";
                    mFirstName.setText(firstName);
                    mLastName.setText(lastName);
                    mPhoneNumber.setError(null);
                    enableButton(saveButton);
                    saveButton.setText(R.string.create);
                }

            }
        }.execute();

    }


}
