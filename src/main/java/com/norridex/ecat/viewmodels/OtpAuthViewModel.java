/*
 * Each click method writes a fixed action name into one lazily made LiveData that the OTP screen
 * observes.
 */
package com.norridex.ecat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Turns the OTP screen's clicks into the action names OtpAuth observes.
 */
public class OtpAuthViewModel extends AndroidViewModel {

    private MutableLiveData<String> buttonClicksLiveData;

    public OtpAuthViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getButtonClicksLiveData() {
        // Created on first use, so the click methods and the observer share one instance.
        if (buttonClicksLiveData == null)
            buttonClicksLiveData = new MutableLiveData<>();

        return buttonClicksLiveData;
    }

    public void changePhoneNumberAction() {
        // setValue needs the main thread, where click handlers run; a new observer receives the
        // last action again.
        getButtonClicksLiveData().setValue("change_phone_number_action");
    }

    public void resendOTPAction() {
        getButtonClicksLiveData().setValue("resend_otp_action");
    }

    public void contactSUpportActionBtn() {
        getButtonClicksLiveData().setValue("contact_support_action_button");
    }
}
