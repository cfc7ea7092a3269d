/*
 * Reports the close button of the terms and conditions screen as the tag "close_t_n_c_button",
 * posted on a LiveData that getButtonClicksLiveData creates on first call.
 */
package com.norridex.ecat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class TermsNConditionViewModel extends AndroidViewModel {

    private MutableLiveData<String> buttonClicksLiveData;

    public TermsNConditionViewModel(@NonNull Application application) {
        super(application);
    }

    //button Click Events

    public void closeTermsNCons(){
        // Depends on getButtonClicksLiveData having run first, since the field is null until then.
        buttonClicksLiveData.setValue("close_t_n_c_button");
    }

    public MutableLiveData<String> getButtonClicksLiveData(){
        if (buttonClicksLiveData==null)
            buttonClicksLiveData=new MutableLiveData<>();

        return buttonClicksLiveData;
    }

}
