/*
 * Reports the permissions screen's okay button to its observer as the tag
 * "okay_permissions_button", posted on a LiveData that getButtonActionClick creates on first call.
 */
package com.norridex.ecat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PermissionsFragmentViewModel extends AndroidViewModel {

    private MutableLiveData<String> buttonActionClick;
    public PermissionsFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void okayButtonClick(){
        // Requires getButtonActionClick to have run first, since this writes to the field
        // directly.
        buttonActionClick.setValue("okay_permissions_button");
    }

    public MutableLiveData<String> getButtonActionClick(){
        if (buttonActionClick==null)
            buttonActionClick=new MutableLiveData<>();
        return buttonActionClick;
    }
}
