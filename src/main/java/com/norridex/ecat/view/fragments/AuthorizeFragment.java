/*
 * Final checkout step: the user confirms the order with their password, then the pager advances
 * and the order is submitted through the hosting CheckoutProcessActivity. onCreateView reads the
 * saved login to decide whether this is a sales login before calling setViews, which picks the
 * title from that. Each edit of the password box is hashed and compared with the stored hash, and
 * only a match enables Continue. When the IS_CUSTOMER setting is on, the password input is hidden
 * and Continue is enabled straight away.
 */
package com.norridex.ecat.view.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.CheckoutProcessActivity;
import com.norridex.ecat.view.custom.CustomFontTextView;

public class AuthorizeFragment extends Fragment {
    private LoginRepository loginRepository;
    private LoginResponseTable loginResponseTable;
    private EditText passEditText;
    private Button cancelButton;
    private Button continueButton;
    private String passStr, pw;
    private TextView tvTitle;
    private TextView invalidPassTextView;
    private CustomFontTextView tvMessage;
    private Utils utils;

    private boolean isSales;

    /**
     * Shows or hides the message under the password box. Callers pass empty text with INVISIBLE to
     * clear the message while keeping its space in the layout.
     */
    private void setErrorMessage(String errorMessage, int visibility) {
        invalidPassTextView.setText(errorMessage);
        invalidPassTextView.setVisibility(visibility);
    }

    public AuthorizeFragment() {
    }

    private void setViews(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        invalidPassTextView = view.findViewById(R.id.textView_dialog_invalid_password);
        tvMessage = view.findViewById(R.id.tv_order_message);
        // Sales logins get the associate title unless customer mode is on, in which case the
        // layout's own title stays and is hidden further down. Other logins get the agent title.
        if(isSales){
            if(!utils.getBooleanSetting(getActivity(),"IS_CUSTOMER",false))
            tvTitle.setText(String.format("%s", getResources().getString(R.string.enter_associate_password)));
        }else{
            tvTitle.setText(String.format("%s", getResources().getString(R.string.enter_agent_password)));
        }

        cancelButton = view.findViewById(R.id.button_dialog_cancel);
        // Cancel moves the pager back one page without changing any state here.
        cancelButton.setOnClickListener(view1 -> ((CheckoutProcessActivity) getActivity()).scrollViewPagerBackWards());

        continueButton = view.findViewById(R.id.button_dialog_continue);
        // The stored hash is read once, when the view is built. Typed text, untrimmed, is hashed
        // and compared against it.
        pw = utils.getStringSetting(getActivity(), "__USERPASS__", "");
        passEditText = view.findViewById(R.id.editText_dialog_password);
        passStr = passEditText.getText().toString().trim();

        passEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    // An empty box disables Continue again, so deleting a matching password takes
                    // the permission back.
                    continueButton.setEnabled(false);
                    setErrorMessage("cannot be empty", View.VISIBLE);
                } else {
                    // Entries of one or two characters only show a hint and never enable Continue,
                    // even if they are the password.
                    if (s.toString().length() > 2) {
                        // For example, typing a three-letter word hashes it on the third
                        // keystroke, and a fourth letter hashes the text again. Continue therefore
                        // follows only the latest text.
                        if (utils.passwordHash(getActivity(), s.toString()).equals(pw)) {
                            continueButton.setEnabled(true);
                            setErrorMessage("", View.INVISIBLE);
                        } else {
                            continueButton.setEnabled(false);
                            setErrorMessage("password must match", View.VISIBLE);
                        }
                    } else {
                        continueButton.setEnabled(false);
                        setErrorMessage("you are almost there", View.VISIBLE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The pager moves on before the order is submitted.
        continueButton.setOnClickListener(view1 -> {
            ((CheckoutProcessActivity) getActivity()).scrollViewPagerForwards();
            ((CheckoutProcessActivity) getActivity()).submitOrderToERP();
        });

        // Customer mode needs no password: Continue is enabled and the box is hidden, so its
        // watcher never changes the button.
        if (utils.getBooleanSetting(getActivity(), "IS_CUSTOMER", false)) {
            continueButton.setEnabled(true);
            invalidPassTextView.setVisibility(View.GONE);
            passEditText.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvMessage.setText("By pressing ‘Place Order’, you will be making this order");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_authorize, container, false);
        utils = new Utils(getContext());
        loginRepository = new LoginRepository(getActivity().getApplication());
        // The login is fetched only while the field is still null, so a recreated view keeps the
        // isSales value read for the first one.
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");
            isSales = loginResponseTable.getSales();
        }
        setViews(root);
        return root;
    }
}
