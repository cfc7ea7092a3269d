/*
 * Collects and checks the phone number of the ordering customer during checkout, stores it on the
 * shared cart, and moves on to the next checkout step. onCreateView loads the saved login response
 * and the cart state, then setViews binds the widgets and attaches the listeners. Editing the
 * phone field sets the static createUser flag, and a ten-character value starts a background
 * lookup that decides whether Next saves the customer. Two order-type checkboxes exclude each
 * other and copy their state into the cart and into boolean settings. Every action goes through
 * the hosting CheckoutProcessActivity, so the fragment only works when attached to that activity.
 */
package com.norridex.ecat.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.CustomerRepository;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.util.TextValidator;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.CheckoutProcessActivity;

public class CustomerInfoFragment extends Fragment {

    private EditText mPhoneET;
    Button nextButton;
    Button backButton;
    RadioButton maleRadioButton, femaleRadioButton;
    Utils utils;

    /**
     * Holds the phone number. onCreateView fills it from the cart's ordering customer, and a
     * lookup match or a tap on Next overwrites it.
     */
    String phoneNumber;
    // Repositories
    private LoginRepository loginRepository;
    /**
     * This flag is static, so it is shared by every instance of this fragment. Any edit of the
     * phone number sets it to true, and the phone lookup sets it to false when a stored customer
     * is found and true otherwise.
     */
    public static boolean createUser = true;
    /**
     * Saved login response read under key "0"; it can be null, and then sales stays null.
     */
    private LoginResponseTable loginResponseTable;
    /**
     * Boxed and possibly null; setViews compares it with Boolean.TRUE.equals, so null counts as
     * false.
     */
    Boolean sales;

    CustomerRepository customerRepository;
    ShoppingCart shoppingCart;
    private CustomerModel orderingCustomer;

    private CheckBox mRemoteShoppingCheckbox;
    private LinearLayout mCheckboxRemoteShoppingLayout;
    private CheckBox cbLipaPolPole;
    private LinearLayout llLipaPolePole;
    /**
     * Set to true only by a tap on either order-type row and never reset here; goToNextStep reads
     * it.
     */
    private boolean isOderTypeClicked;


    private void goToNextStep(View view){
        // When neither row was tapped, both settings are written false before validation, whatever
        // their earlier values.
        if (!isOderTypeClicked) {
            utils.setBooleanSetting(getActivity(), "lipa pole pole", false);
            utils.setBooleanSetting(getActivity(), "copia jamii", false);
        }
        phoneNumber = mPhoneET.getText().toString().trim();
        // When validation fails, validateInputs has already shown a dialog, and the cart and
        // routing stay as they were.
        if (validateInputs(phoneNumber)){

            ((CheckoutProcessActivity)getActivity()).setCustomerInfo(phoneNumber);
            // A new unregistered model with empty names and gender replaces the cart's ordering
            // customer, even when the lookup matched a stored customer.
            CustomerModel customerModel = new CustomerModel();
            customerModel.setFirstName("");
            customerModel.setGender("");
            customerModel.setLastName("");
            customerModel.setPhoneNumber(phoneNumber);
            customerModel.setRegistered(false);
            shoppingCart.setOrderingCustomer(customerModel);
            // createUser is false only when the latest lookup matched the current field text. The
            // cart is updated first, then the save, then the routing.
            if(createUser) saveCustomerInfo(customerModel);
            receivingCustomerEvent();
        }
    }

    /**
     * Adds or removes the receiving-customer page to match the cart's remote-shopping flag, which
     * the checkbox listener keeps in step with the box.
     */
    private void receivingCustomerEvent() {
        if (shoppingCart.getRemoteShopping()){
            // add the receiving customer fragment
            ((CheckoutProcessActivity)getActivity()).addFragment(ReceivingCustomerFragment.class.getName());
        }else {
            ((CheckoutProcessActivity)getActivity()).removeFragment(ReceivingCustomerFragment.class.getName());
        }
    }

    /**
     * Saving is delegated to the activity, and the toast is shown once that call returns.
     */
    private void saveCustomerInfo(CustomerModel customerModel){
        ((CheckoutProcessActivity)getActivity()).saveCustomerInfo(customerModel);
        Toast.makeText(getContext(), "Customer saved successfully!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Called before the TextWatcher is attached, so pre-filling neither starts a lookup nor
     * changes createUser.
     */
    private void setTextsOnEditTexts(){
        mPhoneET.setText(phoneNumber);
    }

    private void setViews(View view){
        // check if app is running on testing & staging servers
        utils.getBooleanSetting(view.getContext(), "STAGING", false);
        utils.getBooleanSetting(view.getContext(), "TESTING", false);

        nextButton = view.findViewById(R.id.btn_next);
        backButton = view.findViewById(R.id.btn_back);
        mPhoneET = view.findViewById(R.id.edt_phone_number);
        maleRadioButton = (RadioButton) view.findViewById(R.id.rb_male);
        femaleRadioButton = (RadioButton) view.findViewById(R.id.rb_female);

        mRemoteShoppingCheckbox = view.findViewById(R.id.remote_shopping_checkBox);
        // The listeners are attached later, so this reset does not fire them; the cart flag is
        // cleared here to match the unchecked box.
        mRemoteShoppingCheckbox.setChecked(false);
        shoppingCart.setRemoteShopping(false);
        mCheckboxRemoteShoppingLayout = view.findViewById(R.id.ll_remote_shopping_layout);

        llLipaPolePole = view.findViewById(R.id.ll_lipa_pole);
        cbLipaPolPole = view.findViewById(R.id.cb_lipa_pole_pole);
        cbLipaPolPole.setChecked(false);
        shoppingCart.setLipaPolepole(false);
        setTextsOnEditTexts();
        // A tap on the row toggles the box, which fires its change listener, and also records the
        // tap for goToNextStep.
        mCheckboxRemoteShoppingLayout.setOnClickListener(v -> {
            isOderTypeClicked = true;
            Boolean checked = mRemoteShoppingCheckbox.isChecked();
            mRemoteShoppingCheckbox.setChecked(!checked);
        });

        // Checking this box unchecks the lipa box. If that box was checked, its listener runs
        // first and writes the lipa flag and setting false, then this branch writes copia jamii
        // true and lipa false. Example: both boxes off, tap the remote row, and the cart ends with
        // remote true and lipa false.
        mRemoteShoppingCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            shoppingCart.setRemoteShopping(isChecked);
            if (isChecked) {
                //lipa pole
                cbLipaPolPole.setChecked(false);
                shoppingCart.setLipaPolepole(false);
                //copia jamii
                shoppingCart.setRemoteShopping(true);
                utils.setBooleanSetting(getActivity(), "copia jamii", true);
                utils.setBooleanSetting(getActivity(), "lipa pole pole", false);
            } else {
                shoppingCart.setRemoteShopping(false);
                utils.setBooleanSetting(getActivity(), "copia jamii", false);
            }
        });

        llLipaPolePole.setOnClickListener(v -> {
            isOderTypeClicked = true;
            Boolean checked = cbLipaPolPole.isChecked();
            cbLipaPolPole.setChecked(!checked);
        });
        // This mirrors the remote listener. setChecked(false) on the remote box runs that box's
        // listener, which clears the remote flag and the copia jamii setting, before the lines
        // after it run and write the same values again.
        cbLipaPolPole.setOnCheckedChangeListener((buttonView, isChecked) -> {
            shoppingCart.setLipaPolepole(isChecked);
            if (isChecked) {
                mRemoteShoppingCheckbox.setChecked(false);
                shoppingCart.setLipaPolepole(true);
                utils.setBooleanSetting(getActivity(), "lipa pole pole", true);
                utils.setBooleanSetting(getActivity(), "copia jamii", false);
                shoppingCart.setRemoteShopping(false);
            } else {
                shoppingCart.setLipaPolepole(false);
                utils.setBooleanSetting(getActivity(), "lipa pole pole", false);
            }
        });

        /**
         * radio ya gender haichaguliwi
         */
        maleRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        femaleRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        // Next validates the field and routes; all the work happens in goToNextStep.
        nextButton.setOnClickListener(v -> {
            goToNextStep(view);
        });
        // Back is handled by the activity's pager.
        backButton.setOnClickListener(v -> ((CheckoutProcessActivity)getActivity()).scrollViewPagerBackWards());
        // Attached after the field is pre-filled, so only later edits reach these callbacks.
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit, clearing any validation error and both gender buttons.
                mPhoneET.setError(null);
                maleRadioButton.setChecked(false);
                femaleRadioButton.setChecked(false);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change marks the customer for saving until a lookup says otherwise. Only a
                // length of exactly 10 starts a lookup: typing 0712345678 starts one at the tenth
                // digit, and each later change that leaves ten characters starts another.
                createUser = true;
                if (s.length() == 10) {
                    updateCustomer(s.toString());// Update The Customer Details
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hide COPIA JAMII LAYOUT
        if (utils.getBooleanSetting(getContext(), "IS_CUSTOMER", false)) {
            mCheckboxRemoteShoppingLayout.setVisibility(View.GONE);
            llLipaPolePole.setVisibility(View.GONE);
        }
        if (Boolean.TRUE.equals(sales)) {
            mCheckboxRemoteShoppingLayout.setVisibility(View.GONE);
            llLipaPolePole.setVisibility(View.GONE);
        }
    }

    private void showErrorDialog(String title, String message){
        ((CheckoutProcessActivity)getActivity())
                .dialogErrorDialog(title, message);
    }

    /**
     * Returns true only when the number is non-empty and passes isPhoneValid, showing a different
     * dialog for each failure. goToNextStep passes a value that is already trimmed.
     */
    private boolean validateInputs(String phoneNumber){

        if (phoneNumber.isEmpty()){
            showErrorDialog("Data field(s) cannot be empty",
                    "Your changes will not be saved.\nPlease fill the fields correctly.\n");
            return false;
        }else {
            if (!isPhoneValid(phoneNumber.trim())){
                showErrorDialog(getActivity().getResources().getString(R.string.invalid_phone_number_dialog_1),
                        getActivity().getResources().getString(R.string.invalid_phone_number_dialog_2));
                return false;
            }

        }
        return true;
    }

    /**
     * Validate name inputs
     */
    private void validateNameInputs(TextView textView) {
        textView.addTextChangedListener(new TextValidator(textView) {
            @Override
            public void resetValidator(TextView textView){
                textView.setError(null);
            }

            @Override
            public void validate(TextView textView, String text) {
                int size = text.length();
                if (size > 0 && size < 3){
                    textView.setError("Name is too short");
                }
            }
        });
    }

    /**
     * All three checks must pass. For example, 0712345678 passes the length and prefix checks,
     * while a number written with a leading + fails the prefix check. The length is measured after
     * trimming, but the prefix is checked on the argument as given.
     */
    public boolean isPhoneValid(String phoneNumber){
        return Utils.isPhoneNumberValid(phoneNumber) && phoneNumber.trim().length() == 10 && phoneNumber.startsWith("07") ;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The order matters here: utils, the login state, the cart and the repository must be ready
     * before setViews uses them. phoneNumber becomes "" when the cart has no ordering customer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_info, container, false);

        utils  = new Utils(getContext());
        loginRepository  = new LoginRepository(getActivity().getApplication());
        loginResponseTable = loginRepository.getSavedResponse("0");
        if (loginResponseTable != null) {
            sales = loginResponseTable.getSales();
        }
        shoppingCart = ShoppingCart.getInstance();
        orderingCustomer = shoppingCart.getOrderingCustomer();
        customerRepository = new CustomerRepository(getActivity().getApplication());
        phoneNumber = orderingCustomer != null ? orderingCustomer.getPhoneNumber() : "";
        setViews(view);

        return  view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    // call this method to update the customer details
    @SuppressLint("StaticFieldLeak")
    public void updateCustomer(String phoneNumber) {

        // Looks up the customer on a background thread and applies the result on the main thread;
        // phoneNumber here is the parameter captured at the time of the call.
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, CustomerModel> task = new AsyncTask<Void, Void, CustomerModel>() {
            @Override
            protected CustomerModel doInBackground(Void... voids) {
                // Repository query off the main thread; it returns null when no customer has this
                // number.
                CustomerModel customerModel = customerRepository.getCustomerByPhone(phoneNumber);
                return customerModel;
            }

            @Override
            protected void onPostExecute(CustomerModel s) {
                super.onPostExecute(s);
                // This runs on the main thread after the lookup. A match keeps the stored phone
                // number and turns off saving, and no match turns saving back on. A result for a
                // number no longer in the field is ignored.
                if (!phoneNumber.equals(mPhoneET.getText().toString())) return;
                // A match sets the field backing value to the stored number. No match clears the
                // gender buttons' selected state.
                if (s!=null){
                    CustomerInfoFragment.this.phoneNumber  = s.getPhoneNumber();
                    createUser = false;
                }else {
                    createUser = true;
                    maleRadioButton.setSelected(false);
                    femaleRadioButton.setSelected(false);
                }

            }
        };
        // Since Android 3.0, execute runs tasks one at a time on the default serial executor, so
        // results arrive in start order, and the check on the current text drops those from older
        // numbers.
        task.execute(new Void[0]);

    }
}
