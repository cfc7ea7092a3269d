/*
 * Collects the receiving customer's phone number during checkout and records it in the shared
 * cart. When the view is created it reads any receiving customer already in the ShoppingCart
 * singleton, fills the phone field, and wires the buttons to the host, which it casts to
 * CheckoutProcessActivity, so only that activity can host it. Typing a tenth character starts a
 * background lookup by phone that sets the static createUser flag and the phoneNumber field.
 * Pressing Next validates the number, stores a new unregistered customer in the cart, saves it
 * through the activity when no match exists, and advances the pager.
 */
package com.norridex.ecat.view.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.repositories.CustomerRepository;
import com.norridex.ecat.util.TextValidator;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.CheckoutProcessActivity;

public class ReceivingCustomerFragment extends Fragment {
    EditText phoneNumberEdit;
    Button nextButton;
    Button backButton;
    /**
     * Last number known to this fragment: filled from the cart in updateCustomerData, replaced by
     * each phone lookup, and overwritten by the trimmed field text on Next; setTextsOnEditTexts
     * puts it in the field.
     */
    String phoneNumber;
    CustomerRepository customerRepository;
    /**
     * Receiving customer read from the cart when the view is created; updateCustomer() builds its
     * own local customer and leaves this field unchanged.
     */
    CustomerModel customer;
    private String gender;
    /**
     * Assigned in onCreateView from ShoppingCart.getInstance(), the same instance
     * updateCustomerData reads.
     */
    ShoppingCart shoppingCart;
    private RadioGroup rgSexGoup;
    /**
     * Static, so the value is shared by every instance of this fragment. The last phone lookup
     * sets it.
     */
    public static boolean createUser = true;

    public ReceivingCustomerFragment() {
        //Empty Constructor
    }

    private void setTextsOnEditTexts() {
        phoneNumberEdit.setText(phoneNumber);
    }

    private void setViews(View view) {
        nextButton = view.findViewById(R.id.btn_next);
        backButton = view.findViewById(R.id.btn_back);
        // Back only moves the host's pager; nothing typed is validated or stored.
        backButton.setOnClickListener(v -> ((CheckoutProcessActivity) getActivity()).scrollViewPagerBackWards());
        phoneNumberEdit = view.findViewById(R.id.edt_phone_number);
        rgSexGoup = view.findViewById(R.id.rg_sex);
        setTextsOnEditTexts();

        // Added after the initial setText, so filling the field from the cart starts no lookup;
        // only later edits do.
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears an error shown on the field before the change lands.
                phoneNumberEdit.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly ten characters starts a lookup: typing the tenth character fires one and
                // an eleventh does not. Deleting one and retyping it fires another. At other
                // lengths nothing runs, so createUser keeps its last value.
                if (s.length() == 10) {
                    updateCustomer(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nextButton.setOnClickListener(v -> {
            // Next runs the validate, store and advance path in updateCustomer().
            updateCustomer();
        });

    }

    /**
     * Errors are shown through the host activity's dialog, not by this fragment.
     */
    private void showErrorDialog(String header, String message) {
        ((CheckoutProcessActivity) getActivity()).dialogErrorDialog(header, message);
    }

    private boolean validateInputs(String phoneNumber) {

        boolean isValid = false;
        // The caller has already trimmed phoneNumber, so a field holding only spaces lands here as
        // empty. Either failure shows a dialog and returns false, and Utils.isPhoneValid decides
        // the format.
        if (phoneNumber.isEmpty()) {
            showErrorDialog("Data field(s) cannot be empty", "Your changes will not be saved.\nPlease fill the fields correctly.\n");
            isValid = false;
        } else if (!Utils.isPhoneValid(phoneNumber.trim())) {
            showErrorDialog(getActivity().getResources().getString(R.string.invalid_phone_number_dialog_1), getActivity().getResources().getString(R.string.invalid_phone_number_dialog_2));
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void validateNameInputs(TextView name) {
        name.addTextChangedListener(new TextValidator(name) {
            @Override
            public void resetValidator(TextView textView) {
                textView.setError(null);
            }

            @Override
            public void validate(TextView textView, String text) {
                final int length = text.length();
                if (length > 0 && length < 3) {
                    textView.setError("Name is too short");
                }

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_receiving_customer, container, false);
        // Runs before setViews so phoneNumber holds the cart's number when setViews puts it in the
        // field; with no receiving customer the field starts empty.
        updateCustomerData();
        setViews(view);
        // Repository and cart are assigned after setViews; the listeners set there only use them
        // on later user input.
        customerRepository = new CustomerRepository(getActivity().getApplication());

        shoppingCart = ShoppingCart.getInstance();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The query runs off the main thread. onPostExecute runs on the UI thread and records the
     * result. A found customer sets createUser to false.
     */
    public void updateCustomer(String phoneNumber) {
        new AsyncTask<Void, Void, CustomerModel>() {
            @Override
            protected CustomerModel doInBackground(Void... voids) {
                return customerRepository.getCustomerByPhone(phoneNumber);
            }

            @Override
            protected void onPostExecute(CustomerModel customerModel) {
                super.onPostExecute(customerModel);
                if (customerModel != null) {
                    // The stored number comes from the found record, not from the typed string.
                    ReceivingCustomerFragment.this.phoneNumber = customerModel.getPhoneNumber();

                    //Since we found a user, it has already been created
                    createUser = false;
                } else {
                    createUser = true;
                    ReceivingCustomerFragment.this.phoneNumber = phoneNumber;
                }
            }
        }.execute();

    }

    private void updateCustomerData() {
        customer = ShoppingCart.getInstance().getReceivingCustomer();
        // A null cart customer yields an empty string, so setText gets an empty field rather than
        // null.
        phoneNumber = customer != null ? customer.getPhoneNumber() : "";
    }

    /**
     * Trims the input before validating. On success it builds a customer with empty names and
     * gender, marked unregistered. It stores that customer in the cart, saves it only when a
     * lookup of its number finds no match, then moves the pager forward.
     */
    private void updateCustomer() {
        // The trimmed field text replaces phoneNumber before validation, so a failed attempt still
        // overwrites it.
        phoneNumber = phoneNumberEdit.getText().toString().trim();
        if (validateInputs(phoneNumber)) {
            ((CheckoutProcessActivity) getActivity()).setReceivingCustomerInfo(phoneNumber);

            // This local shadows the field of the same name, and the async task below captures
            // this one.
            CustomerModel customer = new CustomerModel();
            customer.setFirstName("");
            customer.setGender("");
            customer.setLastName("");
            customer.setPhoneNumber(phoneNumber);
            customer.setRegistered(false);

            shoppingCart.setReceivingCustomer(customer);
            // Repeats the lookup for the exact number being submitted, so createUser ends up
            // describing this number rather than whatever the text watcher last looked up.
            new AsyncTask<Void, Void, CustomerModel>() {
                @Override
                protected CustomerModel doInBackground(Void... voids) {
                    return customerRepository.getCustomerByPhone(customer.getPhoneNumber());
                }

                @Override
                protected void onPostExecute(CustomerModel existing) {
                    // Runs after the pager has already moved on, because scrollViewPagerForwards
                    // is called right after execute; the getActivity() check skips the save once
                    // the fragment is detached.
                    createUser = existing == null;
                    if (createUser && getActivity() != null) {
                        ((CheckoutProcessActivity) getActivity()).saveCustomerInfo(customer);
                    }
                }
            }.execute();
            ((CheckoutProcessActivity) getActivity()).scrollViewPagerForwards();

        } else {
            // Shown in addition to the dialog that validateInputs already raised.
            Toast.makeText(getContext(), "Your changes will not be saved.\n\nPlease fill the fields correctly.\n\n", Toast.LENGTH_SHORT).show();
        }
    }
}
