/*
 * Builds the SweetAlert dialogs a screen shows around a request, plus the SIM chooser, all tied to
 * the Context given at construction. The only state is loadingDialog: showLoadingDialog sets it,
 * and dismissLoadingDialog or the next success or error clears it. Result dialogs get an OK button
 * that dismisses them with animation. The SIM chooser saves the tapped SIM to the settings through
 * Utils.
 */
package com.norridex.ecat.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.annotation.RequiresApi;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.model.SubscriptionInfoModel;
import com.norridex.ecat.view.activity.CheckoutProcessActivity;
import com.norridex.ecat.view.adapter.SubscriptionInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The loading, success and error dialogs of a screen, and the SIM picker. A success or error
 * shown while this instance's loading dialog is up replaces that dialog's content, so the
 * spinner turns into the result.
 */
public class Dialogs {

    private final Context context;
    /**
     * Set only by showLoadingDialog and cleared by dismissLoadingDialog and showResultDialog; null
     * means no loading dialog is held.
     */
    private SweetAlertDialog loadingDialog;

    public Dialogs(Context context) {
        this.context = context;
    }

    public void showLoadingDialog() {
        // Each call builds a new dialog; one still shown from an earlier call is not dismissed,
        // only dropped from the field.
        loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#FFC107"));
        loadingDialog.setTitleText(context.getString(R.string.dialog_loading));
        // Not cancelable, so only dismissLoadingDialog or a result replaces the spinner.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog had already closed, so a later result builds a fresh dialog
        // instead of reusing a closed one.
        loadingDialog = null;
    }

    /**
     * In the checkout, closing the success dialog leads on to the order summary.
     */
    public void showSuccessDialog(String message, boolean cancelable) {
        SweetAlertDialog dialog = showResultDialog(SweetAlertDialog.SUCCESS_TYPE, context.getString(R.string.dialog_success), message, cancelable);
        if (context instanceof CheckoutProcessActivity) {
            // The listener runs on any dismiss, both the OK tap and a back press when cancelable,
            // so finishCheckout follows either way.
            dialog.setOnDismissListener(d -> ((CheckoutProcessActivity) context).finishCheckout());
        }
    }

    public void showErrorDialog(String message, boolean cancelable) {
        showResultDialog(SweetAlertDialog.ERROR_TYPE, context.getString(R.string.dialog_error), message, cancelable);
    }

    private SweetAlertDialog showResultDialog(int alertType, String title, String message, boolean cancelable) {
        SweetAlertDialog dialog = loadingDialog != null && loadingDialog.isShowing()
                ? loadingDialog : new SweetAlertDialog(context, alertType);
        // Cleared before the content is filled in, so a later dismissLoadingDialog cannot close
        // the result now shown in this dialog.
        loadingDialog = null;
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setConfirmText(context.getString(R.string.dialog_ok));
        dialog.setConfirmClickListener(SweetAlertDialog::dismissWithAnimation);
        dialog.setCancelable(cancelable);
        // A reused loading dialog is already on screen, so changeAlertType swaps the spinner for
        // the result icon; a new dialog must be shown.
        if (dialog.isShowing()) {
            dialog.changeAlertType(alertType);
        } else {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Lists the active SIMs. The one tapped is stored as the settings subscription_id and
     * simcard_name, which the SMS sender and the settings screens read. Needs READ_PHONE_STATE.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public void showDualSimDialog(Context context) {
        List<SubscriptionInfo> subscriptions = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        // A null list is treated like an empty one: both show the no SIM error and stop.
        if (subscriptions == null || subscriptions.isEmpty()) {
            showErrorDialog(context.getString(R.string.no_sim_card), true);
            return;
        }
        ArrayList<SubscriptionInfoModel> models = new ArrayList<>();
        for (SubscriptionInfo info : subscriptions) {
            // String.valueOf turns a missing display name into "null" instead of throwing.
            models.add(new SubscriptionInfoModel(String.valueOf(info.getSubscriptionId()), String.valueOf(info.getDisplayName())));
        }
        Utils utils = new Utils(context);
        new AlertDialog.Builder(context)
                .setTitle(R.string.select_sim_card)
                .setAdapter(new SubscriptionInfoAdapter(context, models), (dialog, which) -> {
                    // which is the tapped row, in the same order as models built above.
                    SubscriptionInfoModel chosen = models.get(which);
                    utils.setStringSetting(context, Config.SUBSCRIPTION_ID, chosen.getId());
                    utils.setStringSetting(context, Config.SIMCARD_NAME, chosen.getSimcardName());
                    dialog.dismiss();
                })
                .show();
    }
}
