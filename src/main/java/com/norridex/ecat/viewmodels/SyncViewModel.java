/*
 * An AndroidViewModel bound to the application, with no state or behaviour of its own.
 */
package com.norridex.ecat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class SyncViewModel extends AndroidViewModel {
    public SyncViewModel(@NonNull Application application) {
        super(application);
    }
}
