/*
 * Backs a data-bound sign-up screen: it owns the CustomerDetail that the inputs write into and a
 * SignUpErrorFields that holds one error resource id per field, exposed through @Bindable getters.
 * Each is…Valid method checks one field, then writes or clears that field's error and notifies the
 * binding. isValid runs all four checks, and registrationOnClick publishes the details through a
 * LiveData only when they pass. Observers of getLoginFields receive each submitted CustomerDetail.
 */
package com.norridex.ecat.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.norridex.ecat.R;

import java.util.regex.Pattern;

// notifyPropertyChanged arguments are generated data-binding property ids
public class SignUpForm extends BaseObservable {
    /**
     * getFields and getCustomerDetail return this same object, and registrationOnClick posts it,
     * so whatever is written into it through those getters is what gets submitted.
     */
    private CustomerDetail customerDetail;
    private SignUpErrorFields signUpErrorFields;
    /**
     * Emits the CustomerDetail each time registrationOnClick passes validation; setValue must be
     * called on the main thread.
     */
    private MutableLiveData<CustomerDetail> buttonClick;

    public SignUpForm() {
        customerDetail = new CustomerDetail();
        signUpErrorFields = new SignUpErrorFields();
        buttonClick = new MutableLiveData<>();
    }


    /**
     * Each error getter returns a string resource id, or null when the field has no error to show.
     */
    @Bindable
    public Integer getFirstNameError() {
        return signUpErrorFields.getFnameField();
    }


    @Bindable
    public Integer getLNameError() {
        return signUpErrorFields.getLnameField();
    }


    @Bindable
    public Integer getGenderErrorField() {
        return signUpErrorFields.getGenderField();
    }


    @Bindable
    public Integer getAgeGroupErrorField() {
        return signUpErrorFields.getAgeGroupField();
    }


    /**
     * Passes when the first name is longer than 3 characters, e.g. "Anna" passes and "Ann" does
     * not; with showError true a shorter or null name sets R.string.required, or
     * R.string.invalid_chars when it is made only of digits or symbols.
     */
    public boolean isFirstnameValid(boolean showError) {
        String fname = customerDetail.getFname();
        Pattern pattern;
        String numberRegEx = "[0-9@!£$%^&*-_+='.,|()~#<>?`¬/]*";
        pattern = Pattern.compile(numberRegEx);
        if (fname != null && fname.length() > 3)
        {
            signUpErrorFields.setFnameField(null);
            notifyPropertyChanged(8);
            return true;
        }
        else
        {
            // When showError is false, a failing name leaves any earlier error in place; only a
            // passing name clears it.
            if (fname == null || fname.isEmpty() || !pattern.matcher(fname).matches())
            {
                if (showError)
                {
                    signUpErrorFields.setFnameField(R.string.required);
                    notifyPropertyChanged(8);
                }
            } else
            {
                if (showError)
                {
                    signUpErrorFields.setFnameField(R.string.invalid_chars);
                    notifyPropertyChanged(8);

                }
            }
        }

        return false;
    }


    /**
     * Passes when the gender text does not contain the placeholder "Select your gender", so any
     * chosen option counts. The placeholder itself fails and, when showError is true, sets
     * R.string.agegroup_valid_text as the gender error.
     */
    public boolean isGenderValid(boolean showError) {
        String gender = customerDetail.getGender();
        if (!gender.contains("Select your gender")) {
            signUpErrorFields.setGenderField(null);
            notifyPropertyChanged(8);
            return true;
        } else {
            if (showError) {
                signUpErrorFields.setGenderField(R.string.agegroup_valid_text);
                notifyPropertyChanged(8);
            }
        }

        return false;
    }


    /**
     * Applies the same placeholder test to the age group: any value not containing "Select your
     * age group" passes and clears the error, while the placeholder fails and, when showError is
     * true, sets R.string.agegroup_valid_text.
     */
    public boolean isAgeGroupValid(boolean showError) {
        String agegroup = customerDetail.getAgegroup();
        if (!agegroup.contains("Select your age group")) {
            signUpErrorFields.setAgeGroupField(null);
            notifyPropertyChanged(8);
            return true;
        } else {
            if (showError) {
                signUpErrorFields.setAgeGroupField(R.string.agegroup_valid_text);
                notifyPropertyChanged(8);
            }
        }

        return false;
    }


    /**
     * Passes when the value read from customerDetail.getLname() is non-empty; with showError true
     * a null or empty value sets R.string.required on the last-name field.
     */
    public boolean isLastNameValid(boolean showError) {
        String lname = customerDetail.getLname();
        Pattern pattern;
        String numberRegEx = "[0-9@!£$%^&*-_+='.,|()~#<>?`¬/]*";
        pattern = Pattern.compile(numberRegEx);
        if (lname != null && lname.length() > 0)
        {
            signUpErrorFields.setLnameField(null);
            notifyPropertyChanged(8);
            return true;
        }
        else
        {
            if (showError)
            {
                signUpErrorFields.setLnameField(R.string.required);
                notifyPropertyChanged(8);
            } else if (pattern.matcher(lname).matches())
            {
                signUpErrorFields.setLnameField(null);
                notifyPropertyChanged(8);
                return true;
            }else {
                if (showError)
                {
                    signUpErrorFields.setLnameField(R.string.invalid_chars);
                    notifyPropertyChanged(8);

                }
            }
        }

        return false;
    }


    @Bindable
    public boolean isValid() {
        // First name is checked before the && chain, so it always runs. The chain stops at the
        // first false: if the last name fails, the age group and gender checks are skipped and
        // their errors are not refreshed. Only those two checks are asked to show errors here.
        boolean firstnameValid = isFirstnameValid(false);
        boolean isValid = isLastNameValid(false) &&
                isAgeGroupValid(true) && isGenderValid(true) && firstnameValid;

        // Notifies four bindable properties after the checks so that bound views reread their
        // values.
        notifyPropertyChanged(2);
        notifyPropertyChanged(5);
        notifyPropertyChanged(1);
        notifyPropertyChanged(3);
        return isValid;
    }


    /**
     * Submits only when isValid passes; a failed attempt posts nothing to getLoginFields, while
     * the error bindings still update.
     */
    public void registrationOnClick() {
        if (isValid()) {
            buttonClick.setValue(customerDetail);
        }
    }


    /**
     * Whatever the name says, this is the LiveData that carries each validated CustomerDetail.
     */
    public MutableLiveData<CustomerDetail> getLoginFields() {
        return buttonClick;
    }


    public CustomerDetail getFields() {
        return customerDetail;
    }

    public CustomerDetail getCustomerDetail() {
        return customerDetail;
    }
}
