/*
 * Shows a customer sign-up form and saves the result. onCreateView first reads the stored phone
 * number and token and builds the API client. It then asks the server whether that number exists;
 * when the answer carries data, the names, gender and age group are filled in and the partner ids
 * are kept in fields and settings. Next it binds the layout, observes the next-button event and
 * wires two dropdowns. A next tap runs validation, then createUserWithRx posts the form, saves the
 * customer profile in settings and navigates on. Pending requests are cleared when the fragment
 * detaches.
 */
package com.norridex.ecat;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.annimon.stream.Stream;
import com.norridex.ecat.databinding.FragmentCustomerRegistrationBinding;
import com.norridex.ecat.network.service.APIResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.structures.CustomerStructure;
import com.norridex.ecat.structures.OTPStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.SignUpActivity;
import com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Pattern;

public class CustomerRegistration extends Fragment {
    /**
     * Keys written only by newInstance; onCreate reads its input from the "data" argument instead.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View rootView;
    private EditText edFirstName, edLastName;

    private ListPopupWindow dropDown, listDropDown;
    private String selectedGender, selectedAgegroup;
    private String[] ageGroupList, genderArraylist;

    Utils utils;
    String token, url;
    private FragmentCustomerRegistrationBinding fragmentCustomerRegistrationBinding;

    private OnFragmentInteractionListener mListener;
    private CompositeDisposable disposable;

    private CustomerOnBoardingViewModel customerOnboardingViewmodel;
    private TextView ageGroup, gender;
    private ProgressDialog mProgressDialog;
    private String phone;

    /**
     * Null until the number lookup returns data; createUserWithRx then falls back to the values
     * stored in settings, defaulting to 0.
     */
    private Integer partnerDataId = null;
    private Integer partnerId = null;
    MyAPI myAPI;

    private APIResponse<CustomerStructure> customerResponseAPIListResponse;
    private OTPStructure otpStructure;

    private boolean isdisposed = false;

    public CustomerRegistration() {
    }

    /**
     * Puts both strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static CustomerRegistration newInstance(String param1, String param2) {
        CustomerRegistration fragment = new CustomerRegistration();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void init() {
        disposable = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Holds the JSON stored under "data"; if that key is absent the string is null and
            // Gson returns a null otpStructure.
            String userJsonObject = getArguments().getString("data");
            otpStructure = new Gson().fromJson(userJsonObject, OTPStructure.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before checkWithRx, which adds its subscription to the composite created here.
        init();
        utils = new Utils(getContext());
        callParentMethod();

        // Empty when no number was saved; the same value is sent to the lookup and, with a "+"
        // prefix, in the create request.
        phone = utils.getStringSetting(getContext(),"phone_number","");
        url = "https://api.shop.example/";
        token = utils.getStringSetting(getActivity(), "TOKEN", "");
        myAPI = APIService.createService(MyAPI.class, 120, false, url, token, getContext());
        // Subscribed before the views are bound, which works because observeOn(mainThread) posts
        // the result to the main looper, so onSuccess and onError run only after onCreateView has
        // returned and setupBinding has set the view fields.
        checkWithRx();

        setupBinding(inflater, container);
        // These three calls need the view model and binding created by setupBinding, so they must
        // follow it.
        getClickEvent();
        setDropDownforGender();
        setDropDownForAgeGroup();
        return rootView;
    }

    private void setupBinding(LayoutInflater inflater, ViewGroup container) {
        // Scoped to this fragment, so the button-click LiveData lives as long as the fragment.
        customerOnboardingViewmodel = ViewModelProviders.of(this).get(CustomerOnBoardingViewModel.class);
        fragmentCustomerRegistrationBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_registration, container, false);
        fragmentCustomerRegistrationBinding.setViewmodel(customerOnboardingViewmodel);
        // Lets the binding observe LiveData from the view model with this fragment's lifecycle.
        fragmentCustomerRegistrationBinding.setLifecycleOwner(this);
        edFirstName = fragmentCustomerRegistrationBinding.editTextFirstName;
        edLastName = fragmentCustomerRegistrationBinding.editTextLastName;

        ageGroup = fragmentCustomerRegistrationBinding.tvAgeGroup;
        gender = fragmentCustomerRegistrationBinding.tvGenderId;
        rootView = fragmentCustomerRegistrationBinding.getRoot();
    }


    private void checkWithRx() {

        url = "https://api.shop.example/";
        token = utils.getStringSetting(getActivity(), "TOKEN", "");
        myAPI = APIService.createService(MyAPI.class, 120, false, url, token, getContext());
        disposable.add(
                myAPI.checkIfNumberExists(phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<APIResponse<CustomerStructure>>() {
                            @RequiresApi(api = Build.VERSION_CODES.N)
                            @Override
                            public void onSuccess(APIResponse<CustomerStructure> userStructureAPIResponse) {
                                // Only status 200 enables the fields; any other status or a
                                // network error leaves them disabled.
                                if (userStructureAPIResponse.nStatus == 200) {
                                    disableViews(true);
                                    if (userStructureAPIResponse.data != null) {
                                        CustomerStructure partnerResponse = (CustomerStructure) userStructureAPIResponse.data;
                                        // Splits on single spaces: "Ann Lee Smith" gives first
                                        // "Ann" and last "Lee"; "Ann" alone gives "Ann" for both,
                                        // which validation later rejects as matching names.
                                        String[] splitString = partnerResponse.getName().split(" ");
                                        String lastName = splitString.length > 1 ? splitString[1] : splitString[0];
                                        partnerDataId = partnerResponse.getPartnerDataId();
                                        partnerId = partnerResponse.getPartnerId();
                                        // Persisted so a later create request can still send the
                                        // ids if the fields are null, for example after the
                                        // fragment is recreated.
                                        utils.setIntSetting(getContext(), "partner_data_id", partnerDataId);
                                        utils.setIntSetting(getContext(), "partner_id", partnerId);
                                        edFirstName.setText(splitString[0]);
                                        edLastName.setText(lastName);
                                        gender.setText(formatGender(partnerResponse.getGender()));
                                        // The server marks a missing age group with the string
                                        // "false"; the placeholder text then makes validation ask
                                        // for a choice.
                                        if (partnerResponse.getAgeGroup().equals("false")){
                                            ageGroup.setText("Select your age group");
                                        }else {
                                            String age = getAgeGroup(partnerResponse.getAgeGroup());
                                            ageGroup.setText(age);
                                        }


                                    } else {
                                        // A 200 with no data means a new customer: fields stay
                                        // enabled but are reset to blanks and the placeholder
                                        // texts that validation treats as unpicked.
                                        edFirstName.setText("");
                                        edLastName.setText("");
                                        gender.setText("Select your gender");
                                        ageGroup.setText("Select your age group");
                                    }

                                } else {
                                    // The message is read as a list of strings and joined with no
                                    // separator, so ["a", "b"] shows as "ab".
                                    StringBuilder builder = new StringBuilder();
                                    Stream.of((List<String>) userStructureAPIResponse.strMessage)
                                            .forEach(builder::append);
                                    disableViews(false);
                                    Log.e("builder.toString()", "builder.toString(): " + builder.toString());
                                    ((SignUpActivity) getActivity()).toast(builder.toString());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error toast goes through the host activity, which is cast to
                                // SignUpActivity.
                                e.printStackTrace();
                                disableViews(false);
                                ((SignUpActivity) getActivity()).toast("Error: " + e.getMessage());
                            }
                        })
        );
    }


    /**
     * The argument is the enabled state: true enables all four inputs, false disables them.
     */
    private void disableViews(Boolean state){
        edFirstName.setEnabled(state);
        edLastName.setEnabled(state);
        gender.setEnabled(state);
        ageGroup.setEnabled(state);
    }

    /**
     * Maps the server's lowercase values to display text; any other value, for example "other",
     * becomes the placeholder, which fails validation.
     */
    private String formatGender(String gender) {
        switch (gender) {
            case "male":
                return "Male";
            case "female":
                return "Female";
            default:
                return "Select your gender";
        }
    }

    /**
     * Turns display text back into the server value and is the inverse of getAgeGroup: "Under 25"
     * becomes "18-25", "Over 55" becomes "55", and anything else passes unchanged.
     */
    private String formatAgeGroup(String ageGroup) {
        switch (ageGroup) {
            case "Under 25":
                return "18-25";
            case "Over 55":
                return "55";
            default:
                return ageGroup;
        }
    }

    /**
     * Turns a server age value into display text: "18-25" becomes "Under 25", "55" becomes "Over
     * 55".
     */
    private String getAgeGroup(String age) {
        switch (age) {
            case "18-25":
                return "Under 25";
            case "55":
                return "Over 55";
            default:
                return age;
        }
    }


    private void getClickEvent() {
        customerOnboardingViewmodel.getButtonClicksLiveData()
                .observe(this, eventName -> {
                    // Only this event name starts validation; other button events from the view
                    // model are ignored here.
                    if ("reg_form_next_btn".equals(eventName)) {
                        startUserValidation();
                    }
                });
    }

    private void startUserValidation() {
        String firstName = edFirstName.getText().toString().trim();
        String lastName = edLastName.getText().toString().trim();
        String ageGroupString = fragmentCustomerRegistrationBinding.tvAgeGroup.getText().toString().trim();

        if (validateUserCredentials(firstName, lastName)) {
            nextFragmentNavigation();
        } else {
            // This general toast comes in addition to the specific message validation already
            // showed.
            Toasty.error(getActivity(), "try again", Toast.LENGTH_SHORT).show();
        }

    }

    private void nextFragmentNavigation() {
        // Disabled before the request so another tap cannot start a second create call; every
        // failure path in createUserWithRx re-enables it.
        fragmentCustomerRegistrationBinding.nextPage.setEnabled(false);
        createUserWithRx();
    }

    private void setDropDownforGender() {
        genderArraylist = getResources().getStringArray(R.array.gender_list);
        listDropDown = new ListPopupWindow(getActivity());
        listDropDown.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, genderArraylist));
        listDropDown.setAnchorView(fragmentCustomerRegistrationBinding.spnGender);
        listDropDown.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listDropDown.setModal(true);
        // Posted so the width is read after the anchor has been measured; read earlier,
        // getMeasuredWidth would still be 0.
        fragmentCustomerRegistrationBinding.spnGender.post(() -> listDropDown.setWidth(fragmentCustomerRegistrationBinding.spnGender.getMeasuredWidth()));
        listDropDown.setOnItemClickListener((parent, view, position, id) -> {
            selectedGender = genderArraylist[position];
            // The shown text is what validation and createUserWithRx read; selectedGender is only
            // kept alongside it.
            fragmentCustomerRegistrationBinding.tvGenderId.setText(genderArraylist[position]);
            listDropDown.dismiss();
        });
        fragmentCustomerRegistrationBinding.spnGender.setOnClickListener(view -> listDropDown.show());
    }

    private void setDropDownForAgeGroup() {
        ageGroupList = getResources().getStringArray(R.array.age_group_list);
        dropDown = new ListPopupWindow(getActivity());
        dropDown.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, ageGroupList));
        dropDown.setAnchorView(fragmentCustomerRegistrationBinding.spnAgeGroupId);
        dropDown.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dropDown.setModal(true);
        // Same deferred sizing as the gender list: the popup takes the anchor's width once layout
        // has run.
        fragmentCustomerRegistrationBinding.spnAgeGroupId.post(() -> dropDown.setWidth(fragmentCustomerRegistrationBinding.spnAgeGroupId.getMeasuredWidth()));
        dropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedAgegroup = ageGroupList[position];
                // Validation compares this text with the placeholder, and createUserWithRx sends
                // it through formatAgeGroup.
                fragmentCustomerRegistrationBinding.tvAgeGroup.setText(ageGroupList[position]);
                dropDown.dismiss();
            }
        });
        fragmentCustomerRegistrationBinding.spnAgeGroupId.setOnClickListener(view -> dropDown.show());
    }


    /**
     * Returns true only when the names have no spaces, a gender and an age group are picked, the
     * character checks pass, the names differ, and both are at least 3 characters. It also turns the next button red on success and grey otherwise.
     */
    private boolean validateUserCredentials(String firstName, String lastName) {

        // A character class, so find() below reports a match as soon as any single digit or listed
        // symbol appears anywhere in a name.
        Pattern pattern = Pattern.compile("[0-9@!£$%^&*_+=.,|()~#<>?`¬/]");
        boolean valid = true;
        // An empty name only gets the error hint here; it is still rejected further down because
        // its length of 0 fails the 3-character check.
        if (TextUtils.isEmpty(firstName)) {
            edFirstName.setError("Required");
            edFirstName.requestFocus();
        }
        if (TextUtils.isEmpty(lastName)) {
            edLastName.setError("Required");
            edLastName.requestFocus();
        }
        // Both names are already trimmed, so only inner spaces such as "Mary Ann" fail this check.
        if (firstName.contains(" ") || lastName.contains(" ")) {
            Toasty.error(getActivity(), "no spaces allowed", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // Gender counts as unpicked while the text view still shows its placeholder, whether set
        // by the lookup or by formatGender.
        if (fragmentCustomerRegistrationBinding.tvGenderId.getText().toString().equals("Select your gender")) {
            Toasty.error(getActivity(), "please select gender", Toast.LENGTH_SHORT).show();
            fragmentCustomerRegistrationBinding.tvGenderId.requestFocus();
            valid = false;
        }
        if (fragmentCustomerRegistrationBinding.tvAgeGroup.getText().toString().equals("Select your age group")) {
            Toasty.error(getActivity(), "please select age group", Toast.LENGTH_SHORT).show();
            fragmentCustomerRegistrationBinding.tvAgeGroup.requestFocus();
            valid = false;
        }

        if ((firstName.contains("[0-9@!£$%^&*-_+='.,|()~#<>?`¬/]*") || (lastName.contains("[0-9@!£$%^&*-_+='.,|()~#<>?`¬/]*")))) {

            Toasty.error(getActivity(), "no numbers or special characters allowed", Toast.LENGTH_SHORT).show();

        } else {

            // find() succeeds when any character of the name is in the class.
            if (pattern.matcher(firstName).find() || pattern.matcher(lastName).find()) {
                Toasty.error(getActivity(), "no numbers or special characters allowed", Toast.LENGTH_SHORT).show();
            } else {

                // The comparison is case-sensitive, so "Ann" and "ann" pass.
                if (firstName.equals(lastName)) {
                    Toasty.error(getActivity(), "firstname and lastname cannot match", Toast.LENGTH_SHORT).show();
                } else {
                    if (firstName.length() >= 3 && lastName.length() >= 3) {
                        // The space, gender and age-group checks only cleared valid, so they take
                        // effect here: true is returned only when those passed and every nested
                        // check above succeeded.
                        if (valid) {
                            fragmentCustomerRegistrationBinding.nextPage.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.redsth));
                            return true;
                        }
                    } else {
                        Toasty.error(getActivity(), "name must be 3 or more characters", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // Every path that does not return true ends here with the grey button and false.
        fragmentCustomerRegistrationBinding.nextPage.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.btngrey));
        return false;
    }

    private void createUserWithRx() {
        showProgressDialog();
        JsonObject jsonObject = new JsonObject();
        // First and last name are joined with one space into the single name field the server
        // expects.
        String name = edFirstName.getText().toString() + " " + edLastName.getText().toString();
        // Stored ids from an earlier lookup, 0 when none was saved; used only if the lookup fields
        // are null.
        int data_id = utils.getIntSetting(getContext(),"partner_data_id",0);
        int partnerID = utils.getIntSetting(getContext(),"partner_id",0);

        jsonObject.addProperty("name", name);
        jsonObject.addProperty("gender", gender.getText().toString().toLowerCase());
        jsonObject.addProperty("phone_number", "+" + phone);
        // Converts the displayed age group into the server form, for example "Under 25" is sent as
        // "18-25".
        jsonObject.addProperty("age_group", formatAgeGroup(ageGroup.getText().toString()));

        // Prefers the id from this screen's lookup and otherwise sends the stored one, so the
        // request always carries both keys.
        if (partnerDataId != null) {
            jsonObject.addProperty("partner_data_id", partnerDataId);
        }else {
            jsonObject.addProperty("partner_data_id", data_id);
        }
        if (partnerId != null) {
            jsonObject.addProperty("partner_id", partnerId);
        } else {
            jsonObject.addProperty("partner_id", partnerID);
        }

        disposable.add(myAPI.createAUser(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<APIResponse<CustomerStructure>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the dialog closes and the next button is shown and
                        // enabled again for a retry.
                        dismissProgressDialog();
                        Log.e("onError: ", String.valueOf(e.getMessage()));
                        fragmentCustomerRegistrationBinding.nextPage.setVisibility(View.VISIBLE);
                        fragmentCustomerRegistrationBinding.nextPage.setEnabled(true);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(APIResponse<CustomerStructure> userStructureAPIResponse) {
                        dismissProgressDialog();
                        try {
                            if (userStructureAPIResponse.nStatus == 200) {
                                // The saved profile is built from the JSON that was sent, not from
                                // the response body, and only when the response has data.
                                if (!(userStructureAPIResponse.data == null)) {
                                    CustomerStructure customerStructure = new CustomerStructure();
                                    customerStructure.setAgeGroup(jsonObject.get("age_group").getAsString());
                                    customerStructure.setGender(jsonObject.get("gender").getAsString());
                                    customerStructure.setName(jsonObject.get("name").getAsString());
                                    customerStructure.setPhoneNumber(jsonObject.get("phone_number").getAsString());
                                    // These are the lookup fields, so they can be null here even
                                    // when the request itself sent stored ids.
                                    customerStructure.setPartnerDataId(partnerDataId);
                                    customerStructure.setPartnerId(partnerId);

                                    utils.setStringSetting(getActivity(), "__USERFIRSTNAME__", edFirstName.getText().toString());
                                    utils.setStringSetting(getActivity(), "__USERLASTNAME__", edLastName.getText().toString());
                                    utils.setStringSetting(getActivity(), "__USERPHONE__", phone);
                                    utils.setBooleanSetting(getActivity(), "IS_CUSTOMER", true);
                                    // Stored as JSON together with the IS_CUSTOMER flag set above.
                                    utils.setStringSetting(getContext(), "CUSTOMER_DATA", new Gson().toJson(customerStructure));
                                    // Uses the same action id that CustomerRegistrationDirections
                                    // wraps.
                                    Navigation.findNavController(rootView).navigate(R.id.action_customerRegistration_to_appSync);
                                }else {
                                    // The dialog was already cancelled at the start of onSuccess,
                                    // so this check passes and the user is told to retry with the
                                    // button restored.
                                    if (!mProgressDialog.isShowing()){
                                        Toasty.info(getActivity(),"Retry again",Toast.LENGTH_SHORT).show();
                                        fragmentCustomerRegistrationBinding.nextPage.setVisibility(View.VISIBLE);
                                        fragmentCustomerRegistrationBinding.nextPage.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.redsth));
                                        fragmentCustomerRegistrationBinding.nextPage.setEnabled(true);
                                    }
                                }


                            } else {
                                fragmentCustomerRegistrationBinding.nextPage.setVisibility(View.VISIBLE);
                                fragmentCustomerRegistrationBinding.nextPage.setEnabled(true);

                                // Here the message is cast to a single String, whereas the lookup
                                // reads it as a list; a failing cast is caught below and shown as
                                // an error toast.
                                String msg = (String) userStructureAPIResponse.strMessage;
                                Toasty.info(getActivity(), new StringBuilder().append(msg), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Any exception while handling the response, including a failed cast,
                            // restores the next button and shows the message.
                            fragmentCustomerRegistrationBinding.nextPage.setVisibility(View.VISIBLE);
                            fragmentCustomerRegistrationBinding.nextPage.setEnabled(true);
                            e.printStackTrace();
                            Toasty.error(getActivity(),"Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                }));


    }


    /**
     * Builds a new non-cancelable dialog on each call, replacing the previous reference.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
    }

    /**
     * The null check covers a dismissal before any dialog has been shown.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null)
            if (mProgressDialog.isShowing())
                mProgressDialog.cancel();
    }

    /**
     * Asks the host activity to handle a back press; onCreateView calls this before the form is
     * built.
     */
    public void callParentMethod() {
        getActivity().onBackPressed();
    }

    /**
     * Forwards the uri only when a listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Clearing disposes every pending request, so their callbacks no longer run against this
        // detached fragment's views.
        terminateDisposable();
    }

    /**
     * clear() disposes the current subscriptions but leaves the composite usable for new ones
     * added later.
     */
    private void terminateDisposable() {
        if (!isdisposed && disposable != null)
            disposable.clear();
    }

    /**
     * Callback type for forwarding a Uri from this fragment through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
