/*
 * Verifies a phone number with a one-time code, then sends the user on according to a server
 * lookup of that number. An SMS receiver is registered and the SMS Retriever is started in
 * onCreate and onResume. The receiver is dropped on pause, on destroy, after a lookup finishes, or
 * once a message arrives. A received message is scanned for six digits, which are shown and posted
 * to the verify endpoint. A verified code stores a flag and runs checkWithRx, whose answer leads
 * to login, back to phone entry, or on to customer registration. A CountDownTimer, created only
 * when arguments exist, drives the progress ring and the mm:ss text, and resending restarts it.
 */
package com.norridex.ecat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.databinding.FragmentEnterOtpBinding;
import com.norridex.ecat.network.service.APIResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.receiver.SmsReceiver;
import com.norridex.ecat.structures.CustomerStructure;
import com.norridex.ecat.structures.OTPStructure;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.SignUpActivity;
import com.norridex.ecat.viewmodels.OtpAuthViewModel;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * This is what handles the entire authentication before authorization takes place
 * A onetime expiring otp is sent out to the current phone number and the user is supposed to retype the number into a form
 * which will then be send out to the server for validation
 */
public class OtpAuth extends Fragment implements SmsReceiver.OTPReceiveListener {
    /**
     * Two minutes in seconds: 60 * 2 = 120.
     */
    public static final int DURATION = 60 * 2;
    /**
     * a rxandroid composite disposable wariable to hold all observers
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Non-null only while registered with the activity: startSMSListener registers only when this
     * is null, and killListener unregisters it and sets it back to null.
     */
    private SmsReceiver smsReceiver;
    /**
     * Inflated in setupBinding during onCreateView; timer ticks and the OTP callback write into
     * its views.
     */
    private FragmentEnterOtpBinding binding;
    /**
     * a view to be inflated
     */
    private View mView;
    /**
     * a listener notified of interactions with this fragment
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Set to the hosting activity in onCreateView; the network callbacks use it for settings reads
     * and toasts.
     */
    Context context;
    /**
     * a variable to store the phone number
     */
    String phoneNumber;

    /**
     * a structure that holds the expected semantics of the response from the server api
     */
    private OTPStructure otpStructure;
    /**
     * a view model which handles all UI tasks such as, changing button state, listening for onclick of views e.t.c
     */
    private OtpAuthViewModel otpAuthViewModel;
    /**
     * a simple android handler instance
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created only by startOTPCountdown, so every cancel or start call below needs that to have
     * run, which happens only when onCreate saw non-null arguments.
     */
    private CountDownTimer timer;
    /**
     * a class for miscellaneous functions
     */
    private Utils utils;

    /**
     * a function that navigates to the customer registration screen
     */
    private void btnContinue(){
        // Follows the nav graph action from this screen to customer registration; mView must
        // already be inflated.
        Navigation.findNavController(mView).navigate(R.id.action_otpAuth_to_customerRegistration);
    }

    /**
     * Asks the server whether phoneNumber is already known, with the client built from the stored
     * TOKEN setting. The call runs on the IO scheduler and delivers its result on the main thread.
     * Both outcomes first stop the countdown and the SMS receiver. On success, a CUSTOMER message
     * with data sets IS_CUSTOMER, shows the unauthorized dialog and returns to phone entry.
     * USER_IS_AGENT_OR_ASSOCIATE goes to login, and any other message, or null data, opens
     * registration.
     */
    private void checkWithRx(){
        MyAPI api = APIService.createService(MyAPI.class, 120, false, "https://rest.shop.example/", utils.getStringSetting(getContext(), "TOKEN", ""), getActivity());
        sweetAlertDialog = new SweetAlertDialog(getActivity());
        // Adding the observer to disposable lets onDestroy cancel a lookup still in flight.
        DisposableSingleObserver<APIResponse<CustomerStructure>> disposableSingleObserver = api.checkIfNumberExists(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<APIResponse<CustomerStructure>>() {
                    @Override
                    public void onError(Throwable e) {
                        timer.cancel();
                        killListener();
                        APIResponse apiResponse = Utils.getApiResponse(e);
                        // Utils turns the error into an APIResponse. A message containing
                        // duplicate in any letter case, such as Duplicate entry, is handled like
                        // an agent and goes to login. Any other message ends in the dialog that
                        // closes the app.
                        if(apiResponse.strMessage.toString().toLowerCase().contains("duplicate")) {
                            goToNextStep();
                        }else {
                            showErrorMesssage(apiResponse.strMessage.toString());
                        }
                    }
/**
 * here we listen for values to be emitted from the Observable that is made when we perform this rest API call with rxjava in the backgrount
 * in otherwords this is where we get the response from our Api
 */
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(APIResponse<CustomerStructure> apiResponse) {
                        timer.cancel();
                        killListener();
                        if(apiResponse.data != null){
                            String strMessage = (String) apiResponse.strMessage;
                            CustomerStructure customer = apiResponse.data;
                        // customer is the same data already checked for null, so in practice only
                        // the message decides this branch.
                        if(strMessage.equals("CUSTOMER") && customer != null) {
                            utils.setBooleanSetting(getActivity(), "IS_CUSTOMER", true);
                            utils.showErrorDialogForUnauthorizedUser(getContext(), getString(R.string.unauthoreized_user_title), getString(R.string.unauthorized_user_message), sweetAlertDialog2 -> {
                                sweetAlertDialog2.dismissWithAnimation();
                            });
                            // Navigation happens right after the dialog is shown, without waiting
                            // for the user to dismiss it.
                            Navigation.findNavController(mView).navigate(R.id.action_otpauth_back_to_phoneRegistration);
                        }
                        else if(strMessage.equals("USER_IS_AGENT_OR_ASSOCIATE")) {
                            goToNextStep();
                        }
                        else
                            btnContinue();

                    }
                        else
                            btnContinue();

                    }
                });
        disposable.add(disposableSingleObserver);
    }

    /**
     * Needs a SignUpActivity host, or the casts throw. It stores the phone number under
     * __USERPHONE__ and sets __ISSALES__ to true.
     */
    private void goToNextStep(){
        ((SignUpActivity)Objects.requireNonNull(getActivity())).toast("User is agent or associate");
        ((SignUpActivity)getActivity()).toLoginScreen();
        utils.setStringSetting(getActivity(), "__USERPHONE__", phoneNumber);
        utils.setBooleanSetting(getActivity(), "__ISSALES__", true);
    }

    /**
     * Can be called any number of times: after the first unregister the field is null, so later
     * calls do nothing. While a receiver is held, it needs an attached activity, or requireNonNull
     * throws.
     */
    private void killListener(){
        if(smsReceiver != null) {
            Objects.requireNonNull(getActivity()).unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
    public OtpAuth() {
        // Required empty public constructor
    }
    /**
     *a function that returns a newly created instance of this class.
     */
    public static OtpAuth newInstance() {
        // Attaches an empty Bundle, so getArguments() is non-null and onCreate starts the
        // countdown.
        OtpAuth fragment = new OtpAuth();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
/**
 * a function that observes clicks on different views accross the layout
 */
    private void observeClickEvents(){
        // Observed with the view lifecycle owner, so the observer goes away with the view; each
        // emitted string names one action.
        otpAuthViewModel.getButtonClicksLiveData().observe(getViewLifecycleOwner(), (String actioName)->{
            switch (actioName) {
                //to change phone number we navigate to the phone number registration page via the navigation architecture component
                case "change_phone_number_action":
                    timer.cancel();
                    killListener();
                    Navigation.findNavController(mView).navigate(R.id.action_otpauth_back_to_phoneRegistration);
                    break;
                case "contact_support_action_button":
                    break;
                case "continue_action_btn":
                    // Continue goes straight to the number lookup, the same step a verified code
                    // triggers.
                    checkWithRx();
                    break;
                case "resend_otp_action":
                    // The old receiver is removed before startSMSListener runs, because that
                    // method registers a new one only when smsReceiver is null.
                    binding.edtOtpCode.setText("");
                    killListener();
                    resendOtp();
                    startSMSListener();
                    break;
            }
        });
    }
    /**
     * a function that enables a user to resend an otp to the entered mobile number
     */
    private void resendOtp(){
        // Restarts the countdown from its full length before sending the request.
        timerReload(true);
        MyAPI api = APIService.createService(MyAPI.class, 120, false, "https://rest.shop.example/", utils.getStringSetting(context, "TOKEN", ""), getActivity());
        HashMap<String, Object> dataSet = new HashMap<>();
        // Reads the phone_number setting rather than the phoneNumber field. The duration is sent
        // as 60*15 = 900, along with Config.OTP_KEY.
        dataSet.put("phone", utils.getStringSetting(getActivity(), "phone_number", ""));
        dataSet.put("duration", 60*15);//15 minutes
        dataSet.put("otp_key", Config.OTP_KEY);
        Call<APIResponse<Boolean>> responseCall = api.getOtp(dataSet);

        responseCall.enqueue(new Callback<APIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                try {
                    APIResponse<Boolean> ccresponses = response.body();
                    // A null body, for example on an error reply, is rebuilt from the
                    // HttpException by Utils. Any status other than 200 shows the server message
                    // as a toast.
                    if (ccresponses == null) ccresponses = Utils.getApiResponse(new HttpException(response));
                    if (ccresponses.nStatus != 200) {
                        Toast.makeText(getActivity().getApplicationContext(), ccresponses.strMessage.toString(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e){
                    // Exceptions here, such as getActivity() returning null after detach, are only
                    // printed.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                // On a transport failure the toast shows whatever utils.getApiErrorMessage maps
                // the message to.
                Toast.makeText(context, utils.getApiErrorMessage(t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Must run before observeClickEvents and before any timer tick touches binding. The ViewModel
     * is scoped to this fragment, and the progress ring stays visible until onOTPReceived hides
     * it.
     */
    private void setupBinding(LayoutInflater inflater, ViewGroup container){
        otpAuthViewModel = ViewModelProviders.of(this).get(OtpAuthViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_otp, container, false);
        binding.otpProgress.setVisibility(View.VISIBLE);
        binding.setViewmodel(otpAuthViewModel);
        binding.setLifecycleOwner(this);
        mView = binding.getRoot();
    }
    /**
     * a function that shows an error dialog which closes the app once confirmed
     */
    private void showErrorMesssage(String messageToDisplay){
        // Not cancelable, so the only way out is confirm, which interrupts the current thread,
        // kills this process and then calls System.exit(1).
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setContentText(messageToDisplay);
        sweetAlertDialog.setTitle("Error!");
        sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
            Thread.currentThread().interrupt();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        });
        sweetAlertDialog.show();
    }

    /**
     * a function that shows a toast through the hosting sign up activity
     */

    private void showToast(String message){
        ((SignUpActivity)getActivity()).toast(message);
    }

    /**
     * 90 * 1000 = 90000 ms, so the countdown lasts ninety seconds with one tick per second.
     */
    private int timeCountInMilliSeconds = 90 * 1000;

    /**
     * Counts ticks since the first start and is only ever incremented, including across resends.
     */
    private int progress = 0;

    /**
     * a function that prints a timer for the otp expiration duration
     */

    private void startOTPCountdown() {
        // The arguments are read again into otpStructure and phoneNumber on every tick.
        // CountDownTimer delivers the first tick right after start, so phoneNumber is set almost
        // at once.
        timer = new CountDownTimer(timeCountInMilliSeconds, 1000) {
            @Override
            public void onTick(long l) {
                otpStructure = new Gson().fromJson(getArguments().getString("data"), OTPStructure.class);
                phoneNumber = getArguments().getString("phone_number");
                progress++;
                // Ticks so far scaled by the seconds left. After 30 ticks with l = 60000 this
                // gives 3000 / 60.0 = 50. Near the end it grows well past 100, for example 89
                // ticks with l = 1000 gives 8900.
                binding.otpProgress.setProgress(
                        (int) (progress*100/(l /1000.0))
                );
                DecimalFormat f = new DecimalFormat("00");
                // l = 75000 gives min 1 and sec 15, shown as 01:15 by the 00 pattern.
                long min = ( l/(60*1000) ) % 60;
                long sec = ( l/ 1000 ) % 60;
                binding.otpProgress.setProgressTextColor(getResources().getColor(R.color.whitetext));
                binding.otpProgress.setProgressTextSize(1.0f);
                binding.progressText.setText(f.format(min)+":"+f.format(sec));
            }

            @Override
            public void onFinish() {
                progress++;
                binding.otpProgress.setProgress(1000);
            }
        }.start();
        // timerReload(false) calls start() again on the timer just started, which resets its end
        // time to now plus the full length.
        timerReload(false);

    }
    /**
     * registers the SMS receiver and starts the SMS retriever so the OTP message can be read automatically
     */
    private void startSMSListener() {
        try {
            // Because of this check, the back-to-back calls from onCreate and onResume register
            // only one receiver.
            if(smsReceiver == null) {
                smsReceiver = new SmsReceiver();
                smsReceiver.setOTPListener(this);

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
                // Registered on the activity, so it has to be unregistered through the activity,
                // as killListener does.
                Objects.requireNonNull(getActivity()).registerReceiver(smsReceiver, intentFilter);
                // The SMS Retriever waits a limited time for one matching message and reports it
                // through the SMS_RETRIEVED_ACTION broadcast that the receiver listens for.
                Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();

                task.addOnSuccessListener(aVoid -> {
                });
                task.addOnFailureListener(e -> {
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both paths restart the countdown from full length; reset only adds a cancel first. A null
     * reset fails Boolean.TRUE.equals and is handled like false.
     */
    private void timerReload(Boolean reset){
        if(!Boolean.TRUE.equals(reset))
            timer.start();
        else {
            timer.cancel();
            timer.start();
        }
    }

    /**
     * Posts phoneNumber and the code to verifyOtp. On status 200 it stores otp_verified and
     * continues to checkWithRx; otherwise it toasts and logs the server message.
     */
    private void validateOtp(String token) {
        MyAPI api = APIService.createService(MyAPI.class, 120, false, "https://rest.shop.example/", utils.getStringSetting(getContext(), "TOKEN", ""), getActivity());
        HashMap<String, Object> dataSet = new HashMap<>();
        dataSet.put("phone", phoneNumber);
        // The token comes from the six-digit match, so parsing succeeds. Leading zeros are lost,
        // so 012345 is sent as 12345.
        dataSet.put("otp", Integer.parseInt(token));

        Call<APIResponse<Boolean>> responseCall = api.verifyOtp(dataSet);

        responseCall.enqueue(new Callback<APIResponse<Boolean>>() {
            @SuppressLint("LogNotTimber")
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                try {
                    APIResponse<Boolean> body = response.body();
                    if (body == null) body = Utils.getApiResponse(new HttpException(response));
                    if (body != null && body.nStatus == 200) {
                        utils.setBooleanSetting(context, "otp_verified", true);
                        checkWithRx();
                    } else {
                        Toast.makeText(getActivity(), body.strMessage.toString(), Toast.LENGTH_SHORT).show();
                        Log.e("OtpVerify Error:", body.strMessage.toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                Toast.makeText(context, utils.getApiErrorMessage(t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startSMSListener();
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Navigation.findNavController(mView).navigateUp();

                Toast.makeText(getActivity(),"OnBackpress Click", Toast.LENGTH_LONG).show();
            }
        };
        if (getArguments() != null) {
            startOTPCountdown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: the binding and ViewModel must exist before the observer is attached.
        setupBinding(inflater, container);
        observeClickEvents();
        utils = new Utils(getActivity());
        context = getActivity();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null when no arguments were given, hence the check.
        if (timer != null) timer.cancel();
        killListener();
        // clear() disposes the pending lookup but leaves the container usable.
        disposable.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        killListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        killListener();
    }

    @Override
    public void onOTPReceived(String otp) {
        // Takes the first run of six digits, so Your code is 482915 yields 482915, and a longer
        // digit run yields its first six.
        Pattern pattern = Pattern.compile("(\\d{6})");
        Matcher matcher = pattern.matcher(otp);
        if(matcher.find()) {
            binding.edtOtpCode.setText(matcher.group(0));
            // Hides the progress ring 2000 ms later on the main looper.
            handler.postDelayed(()->{
                try{
                    binding.otpProgress.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2000);
            validateOtp(matcher.group(0));
        }
        // Runs whether or not a code matched. A message with no six digits therefore stops
        // automatic reading until a resend or onResume registers again.
        killListener();
    }

    @Override
    public void onOTPReceivedError(String error) {
        // Goes through the host activity, which must be a SignUpActivity for the cast to succeed.
        showToast(error);
    }

    @Override
    public void onOTPTimeOut() {
        showToast("OTP Time out");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is held only while the
        // fragment is resumed.
        killListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        startSMSListener();
    }


    /**
     * Hosts implementing this receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
