/*
 * Forwards a dialog confirm click to the download handler in the login activity's utils. The
 * loginActivity field must be set before any click arrives.
 */
package com.norridex.ecat.view.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DownloadAppClickListener implements SweetAlertDialog.OnSweetClickListener {
    LoginActivity loginActivity;

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        loginActivity.utils.onDownloadAppClick(loginActivity);
    }


}
