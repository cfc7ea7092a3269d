/*
 * Backs the customer sign-up screen through data binding. It holds a SignUpForm, focus listeners
 * that mark the first and last name valid once a filled field loses focus, and a LiveData of
 * string tags for button clicks. Two binding adapters attach focus listeners and show field
 * errors. init must run before the listener getters return anything, and the click LiveData getter
 * must run before any click method.
 */
package com.norridex.ecat.viewmodels;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norridex.ecat.model.CustomerDetail;
import com.norridex.ecat.model.SignUpForm;

public class CustomerOnBoardingViewModel extends AndroidViewModel {

public MutableLiveData<CustomerDetail> customerDetailMutableLiveData = new  MutableLiveData<>();
    /**
     * Replaced by init, so anything still holding the constructor's form keeps a different
     * instance.
     */
    public SignUpForm signUpForm ;
    private View.OnFocusChangeListener firstnameOnfocus;
    private View.OnFocusChangeListener lastnameOnFocus;
    private MutableLiveData<String> buttonClicksLiveData;
    public MutableLiveData<String> lastnameFieldObservable= new MutableLiveData<>();
    public CustomerOnBoardingViewModel(@NonNull Application application) {
        super(application);
       signUpForm =new SignUpForm();
    }

    public SignUpForm getSignUpForm() {


        return signUpForm;
    }

    /**
     * Null until init runs.
     */
    public View.OnFocusChangeListener getFirstnameOnfocus() { return firstnameOnfocus; }

    public View.OnFocusChangeListener getLastnameOnFocus() {
        return lastnameOnFocus;
    }

    @VisibleForTesting
    public void init() {
        signUpForm = new SignUpForm();
        // Reads the signUpForm field when the event fires, so it acts on the form init installed,
        // and it assumes the bound view is an EditText.
        firstnameOnfocus = new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                // Empty text or gaining focus does nothing; only leaving a non-empty field marks
                // it valid.
                if (((EditText)view).getText().length() > 0){
                    if (!hasFocus) {
                        signUpForm.isFirstnameValid(true);
                    }
                }
            }
        };

        lastnameOnFocus = new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (((EditText)view).getText().length() > 0) {
                    if (!hasFocus) {
                        signUpForm.isLastNameValid(true);
                    }
                }
            }
        };
    }

    //button Click Events
    public void customerRegNextBtn(){
        // Needs getButtonClicksLiveData to have run first, because this writes to the field
        // directly.
        buttonClicksLiveData.setValue("reg_form_next_btn");
    }

    public MutableLiveData<String> getButtonClicksLiveData(){
        if (buttonClicksLiveData==null)
            buttonClicksLiveData=new MutableLiveData<>();

        return buttonClicksLiveData;
    }

    public void showTermsAndCondition(){
        buttonClicksLiveData.setValue("terms_n_conditions");
    }

    public void verifyPhoneNumber(){
        buttonClicksLiveData.setValue("phone_verification_button");
    }

    public MutableLiveData<CustomerDetail> getCustomerDetailMutableLiveData() {
        // Delegates to the form current at call time, so a caller that observes before init
        // observes the constructor's form.
        return signUpForm.getLoginFields();
    }

    public void customerRegNextBtn1() {
      // Hands the press to the form's registration handling instead of posting a tag.
      signUpForm.registrationOnClick();
    }

    //binding adapters
    @BindingAdapter("onFocus")
    public static void bindFocusChange(EditText editText, View.OnFocusChangeListener onFocusChangeListener) {
        // Only the first listener bound to a field sticks; later bindings are ignored while one is
        // set.
        if(editText.getOnFocusChangeListener() == null) { editText.setOnFocusChangeListener(onFocusChangeListener); }
    }

    @BindingAdapter("error")
    public static void setError(EditText editText, Object stringResourceOrString) {
        // An Integer is resolved as a string resource id through the view's context; anything else
        // is cast to String, so null clears the error.
        if(stringResourceOrString instanceof Integer) {
            editText.setError(editText.getContext().getString((int) stringResourceOrString));
        } else { editText.setError((String) stringResourceOrString); }
    }


}
