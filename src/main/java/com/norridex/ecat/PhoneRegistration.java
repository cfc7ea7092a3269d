/*
 * Collects a phone number, checks it as it is typed, and asks a backend to send an OTP to it
 * before moving to the OTP screen. onCreateView builds the data binding and view model, sets up
 * the country picker, observes button clicks from the view model and attaches text listeners to
 * the number field. The text watcher builds the international number into the static
 * fullPhoneNumber, which btnNavigation later passes to getOtp. A 200 status moves on with the
 * number in a bundle. Any other outcome brings the hidden verify button back, for a refused number
 * only after a sixty-second countdown.
 */
package com.norridex.ecat;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.norridex.ecat.databinding.FragmentPhoneRegistrationBinding;
import com.norridex.ecat.network.service.APIResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.jakewharton.rxbinding2.widget.RxTextView;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneRegistration extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the number parsed by the latest successful call to validatePhoneAndCode; it keeps its
     * old value when parsing fails.
     */
    Phonenumber.PhoneNumber phoneNumberObj =null;
    View rootView;
   FragmentPhoneRegistrationBinding binding;
    Utils utils;
    CustomerOnBoardingViewModel viewModel;
    /**
     * Static, so it outlives this instance; it is written only by the text watcher once a
     * 10-character number passes both checks, and read by btnNavigation.
     */
    static String fullPhoneNumber;
    private OnFragmentInteractionListener mListener;

    public PhoneRegistration() {
        // Required empty public constructor
        new CompositeDisposable();
    }

    /**
     * Length of the retry countdown in activateButton: 60 * 1000 = 60,000 ms, ticking once a
     * second.
     */
    private int timeCountInMilliSeconds = 60 * 1000;
    private String phoneText = "";

    public static PhoneRegistration newInstance() {
        PhoneRegistration fragment = new PhoneRegistration();

        Bundle args = new Bundle();


        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Runs only while the verify button is INVISIBLE, so a call when it is already shown starts no
     * timer; the label shows the remaining time each second and the button reappears when the
     * countdown ends.
     */
    private void activateButton(){
        if(binding.btnVerify.getVisibility() == View.INVISIBLE) {
            new CountDownTimer(timeCountInMilliSeconds, 1000) {

                public void onTick(long millisUntilFinished) {

                    NumberFormat f = new DecimalFormat("00");
                    // Worked example: 59,000 ms left gives min = 59,000 / 60,000 = 0 and sec = 59,
                    // shown as "00:59"; DecimalFormat("00") pads single digits.
                    long min = (millisUntilFinished / 60000) % 60;
                    long sec = (millisUntilFinished / 1000) % 60;
                    binding.buttonCount.setText(f.format(min) + ":" + f.format(sec));
                    binding.buttonCount.setVisibility(View.VISIBLE);

                }

                public void onFinish() {
                    binding.btnVerify.setVisibility(View.VISIBLE);
                }
            }.start();
        }

    }
    private void btnNavigation() {
        // Hiding the button blocks repeat taps while the request runs. Each failure path in getOtp
        // makes it VISIBLE again, a refused number through activateButton's countdown.
        binding.btnVerify.setVisibility(View.INVISIBLE);
        getOtp(fullPhoneNumber);

    }
    /**
     * Uses rootView, so setupBinding must already have run.
     */
    private void deployTermsNCons() {
        Navigation.findNavController(rootView).navigate(R.id.action_registration_to_dialogFragmentTnConditions);

    }
    private void getButtonActionObservable() {

        // The observer is bound to the fragment's view lifecycle. Any value other than the two keys is
        // ignored.
        viewModel.getButtonClicksLiveData().observe(getViewLifecycleOwner(), s -> {
            switch (s) {
                case "terms_n_conditions":
                    deployTermsNCons();
                    break;
                case "phone_verification_button":
                    btnNavigation();
                    break;

            }

        });
    }
    /**
     * Starts on the KE entry, offers only the four listed codes, lets the picker auto-detect the
     * country and registers the number field with the picker.
     */
    private void getCountryCode(){
        binding.ivCountryFlag.setDefaultCountryUsingNameCode("KE");
        binding.ivCountryFlag.setCustomMasterCountries("KE,UG,TZ,SO");
        binding.ivCountryFlag.setAutoDetectedCountry(true);
        binding.ivCountryFlag.registerCarrierNumberEditText(binding.edtNumber);

    }
    private void getOtp(String phone) {
        if (Utils.checkConnection(getContext().getApplicationContext())) {
            MyAPI api = APIService.createService(MyAPI.class, 60, false, "https://api.example/",
                    utils.getStringSetting(getContext(), "TOKEN", ""), getContext());
            HashMap<String, Object> otpParams = new HashMap<>();
            otpParams.put("phone", phone);
            otpParams.put("duration", 15 * 60);
            otpParams.put("otp_key", Config.OTP_KEY);
            api.getOtp(otpParams).enqueue(new Callback<APIResponse<Boolean>>() {
                @RequiresApi(api = 24)
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    try {
                        // Retrofit leaves body() null for an unsuccessful HTTP response, so that
                        // case throws here and falls into the catch, which restores the button.
                        if (response.body().nStatus == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone_number", phone);
                            binding.edtNumber.setText("");
                            // LiveData redelivers its latest value to a new observer, so clearing
                            // "phone_verification_button" keeps the observer from requesting
                            // another OTP when this view is recreated.
                            viewModel.getButtonClicksLiveData().setValue("");
                            Navigation.findNavController(rootView).navigate(R.id.action_phoneRegistration_to_otpAuth, bundle);

                        } else {
                            // Any status other than 200 keeps the button hidden and starts the
                            // countdown; btnNavigation left it INVISIBLE, so the timer starts
                            // here.
                            activateButton();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.btnVerify.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    binding.btnVerify.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Without a connection no request is made; the button comes back at once and an error
            // toast is shown.
            binding.btnVerify.setVisibility(View.VISIBLE);
            Toasty.error(getContext(), "This service requires an active internet connection", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Null or empty text is rejected first; otherwise the whole string must match Patterns.PHONE,
     * checked alongside validatePhoneAndCode.
     */
    private boolean isValidPhoneNumber(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }
    /**
     * Order matters: the view model must exist before it is set on the binding, and making this
     * fragment the lifecycle owner lets LiveData expressions in the layout update; rootView is
     * later used for every navigation call.
     */
    private void setupBinding(LayoutInflater fragment, ViewGroup containter) {
        viewModel = ViewModelProviders.of(this).get(CustomerOnBoardingViewModel.class);
        binding = DataBindingUtil.inflate(fragment, R.layout.fragment_phone_registration, containter, false);
        binding.setViewmodel(viewModel);
        binding.setLifecycleOwner(this);
        rootView = binding.getRoot();
    }
    @SuppressLint("CheckResult")
    private void startPhoneVerification(){
        // Runs after every edit: validation is attempted at any length, but only an exactly
        // 10-character trimmed entry can enable the button and any other length disables it; a
        // 10-character entry failing either check leaves the button as it was.
        binding.edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = binding.edtNumber.getText().toString().trim();
                String countryCode = binding.ivCountryFlag.getSelectedCountryCode().trim();
                boolean validPhone = validatePhoneAndCode(countryCode,phone);
                if (phone.length() == 10) {
                    if (PhoneRegistration.this.isValidPhoneNumber(phone) && validPhone) {
                     // Drop the local leading zero before prefixing the country code
                     fullPhoneNumber = countryCode+(phone.startsWith("07") || phone.startsWith("011")?phone.substring(1):phone);
                        utils.setStringSetting(PhoneRegistration.this.getContext(), "phone_number", fullPhoneNumber);
                        binding.btnVerify.setEnabled(true);
                        binding.btnVerify.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.redsth));

                        Toasty.success(PhoneRegistration.this.getContext(), "Phone Number is Valid", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    binding.btnVerify.setEnabled(false);
                }
            }
        });
        // Both streams pass only 10-character text to startPhoneVerificationT: the first on every
        // such change, the second once input has been quiet for 150 ms, delivered on the main
        // thread.
        RxTextView.textChanges(binding.edtNumber)
                .filter(s -> s.length() == 10)
                .subscribe(s -> startPhoneVerificationT(s));
        RxTextView.textChanges(binding.edtNumber)
                .filter(s -> s.length() == 10)
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> startPhoneVerificationT(s));
    }

    private void startPhoneVerificationT(CharSequence s) {

    }

    /**
     * Turns the picker's numeric calling code into a libphonenumber region, parses the local
     * number in that region and returns isValidNumber; a NumberParseException is printed and
     * yields false.
     */
    private boolean validatePhoneAndCode(String countryCode,String phoneNumber){
        boolean valid=false;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String countryISOCode = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
        try {
            phoneNumberObj = phoneUtil.parse(phoneNumber,countryISOCode);
            valid = phoneUtil.isValidNumber(phoneNumberObj);
        }
        catch (NumberParseException e) {
            System.err.println(e);

        }
        return valid;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater fragment, ViewGroup container,
                             Bundle savedInstanceState) {

        // Order matters: setupBinding creates the binding and view model that every later step
        // uses, and utils must exist before the text watcher stores the number.
        setupBinding(fragment, container);
        utils = new Utils(getContext());
        getCountryCode();
        getButtonActionObservable();
        startPhoneVerification();

        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        phoneText = binding.edtNumber.getText().toString();
        outState.putString("edittext_value", phoneText);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            phoneText = savedInstanceState.getString("edittext_value");
            // Setting the text fires the watcher and the Rx streams, so a restored 10-character
            // number is validated again and can re-enable the button.
            binding.edtNumber.setText(phoneText);
        }
    }
    /**
     * Lets the hosting activity receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
