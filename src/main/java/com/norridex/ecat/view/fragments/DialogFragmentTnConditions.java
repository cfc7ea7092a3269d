/*
 * Shows the terms and conditions screen and leaves it through the navigation graph when the view
 * model reports a close click. onCreateView inflates the layout and binds the view model first,
 * and only then starts observing. The order matters because the observer reads viewModel, and
 * closing needs rootView to find the NavController.
 */
package com.norridex.ecat.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.norridex.ecat.R;
import com.norridex.ecat.databinding.FragmentTermsAndConditionsBinding;
import com.norridex.ecat.viewmodels.TermsNConditionViewModel;

public class DialogFragmentTnConditions extends Fragment {

    View rootView;
    FragmentTermsAndConditionsBinding binding;
    TermsNConditionViewModel viewModel;


    private void closeTermsNconditions() {
        // Navigation.findNavController searches rootView and its parents for a NavController, so
        // this works only once the view sits inside a NavHost; otherwise it throws
        // IllegalStateException.
        Navigation.findNavController(rootView).navigate(R.id.action_dialogFragmentTnConditions_to_phoneRegistration);
    }

    /**
     * Attaches an empty Bundle, so getArguments() returns a non-null value on the new fragment.
     */
    public static DialogFragmentTnConditions newInstance() {
        Bundle args = new Bundle();

        DialogFragmentTnConditions fragment = new DialogFragmentTnConditions();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeCloseButtonAction() {
        // Tied to this fragment's view lifecycle. Only "close_t_n_c_button" does anything, and a null
        // value would throw in the switch.
        viewModel.getButtonClicksLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                switch (s) {
                    case "close_t_n_c_button":
                        closeTermsNconditions();
                        break;
                }
            }
        });
    }

    private void setUpBinding(LayoutInflater inflater, ViewGroup container) {
        viewModel=ViewModelProviders.of(this).get(TermsNConditionViewModel.class);
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_conditions,container,false);
        // The lifecycle owner lets the binding observe any LiveData used in the layout's
        // expressions; here it is the fragment rather than its view lifecycle.
        binding.setLifecycleOwner(this);
        binding.setModel(viewModel);
        rootView=binding.getRoot();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setUpBinding(inflater,container);
        observeCloseButtonAction();
        return rootView;
    }
}
