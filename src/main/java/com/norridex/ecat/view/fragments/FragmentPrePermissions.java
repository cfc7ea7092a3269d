/*
 * Shows the explanation dialog through data binding and waits on its view model for the okay
 * action. When that action arrives, it asks the host activity for all three permissions in one
 * request and then dismisses itself. The result therefore reaches the activity, not this fragment.
 */
package com.norridex.ecat.view.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.norridex.ecat.R;
import com.norridex.ecat.databinding.PrePermissionsBinding;
import com.norridex.ecat.viewmodels.PermissionsFragmentViewModel;

/**
 * Explains why the app needs storage, phone state and call permissions. Its okay button asks for
 * them, the ones BaseActivity checks on every start, and closes the dialog.
 */
public class FragmentPrePermissions extends DialogFragment {

    /**
     * The activity's permission result callback receives this code with the answer.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
    };

    private PermissionsFragmentViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(PermissionsFragmentViewModel.class);
        PrePermissionsBinding binding = DataBindingUtil.inflate(inflater, R.layout.pre_permissions, container, false);
        // Lets the binding observe LiveData in the layout, so the views update while the fragment
        // is alive.
        binding.setLifecycleOwner(this);
        binding.setViewmodel(viewModel);
        viewModel.getButtonActionClick().observe(this, action -> {
            // Any other action name is ignored; putting the constant first keeps a null value from
            // throwing.
            if ("okay_permissions_button".equals(action)) {
                ActivityCompat.requestPermissions(requireActivity(), PERMISSIONS, REQUEST_ID_MULTIPLE_PERMISSIONS);
                dismissAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }
}
