/*
 * Settings screen that wires three links: picking a SIM, sending a test SMS and downloading the
 * app. The SIM link opens the dual-SIM dialog and, after a fixed two-second wait, shows the stored
 * "simcard_name" on the link. The test-SMS link asks for SEND_SMS on API 23+ and checks the
 * dual-SIM setup first. It then sends two fixed messages through SendSMS behind a loading dialog,
 * which a success or error dialog replaces. The class also holds a download-and-install chain: an
 * AsyncTask writes the APK to the external Download folder, shows progress in managed dialog 0,
 * and opens the installer only when the archive's package and signatures match this app.
 */
package com.norridex.ecat.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.util.Dialogs;
import com.norridex.ecat.util.SendSMS;
import com.norridex.ecat.util.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Preference extends AppCompatActivity {
    Utils utils;
    private Context context;
    /**
     * Id passed to showDialog and dismissDialog; onCreateDialog builds the progress dialog only
     * for this id and returns null for any other.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Assigned only in onCreateDialog, so onProgressUpdate depends on onPreExecute having called
     * showDialog first.
     */
    private ProgressDialog progressDialog;
    /**
     * These static view fields are reassigned by each onCreate to the views of the current layout.
     */
    private static TextView cartNotificationCount;
    private DownloadManager downloadManager;

    /* modals */
    private SweetAlertDialog pDialog;
    /**
     * Kept so smsSuccessDialog can tell whether an earlier success dialog is still showing.
     */
    private SweetAlertDialog successAlertDialog;
    /**
     * Replaced on every error call; nothing reads the old one.
     */
    private SweetAlertDialog errorAlertDialog;
    private boolean isDeleted = false;
    private static TextView loggedInUser;
    //select sim card
    private static TextView selectSimCard;
    private static TextView testSms;
    private static TextView downloadApp;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
        // The activity itself is the context used for dialogs, settings reads and the null check
        // in the SIM refresh thread.
        this.context = this;
        utils = new Utils(this);
        Toolbar toolbar = findViewById(R.id.app_bar);
        // getSupportActionBar returns this toolbar only after this call; before it, the calls
        // below would get null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
//      Search option layout
        RelativeLayout rltlayoutsearchoption = findViewById(R.id.relativeLayoutSearchHolder);
        rltlayoutsearchoption.setVisibility(View.GONE);

//      Cart notification count textview
        cartNotificationCount = findViewById(R.id.textNotify);
        cartNotificationCount.setVisibility(View.GONE);

//      Copia logo
        RelativeLayout copiaLogoHolder = findViewById(R.id.copiaLogoHolder);
        copiaLogoHolder.setVisibility(View.GONE);

//      Logged in user
        loggedInUser = findViewById(R.id.userLoggedInName);
        loggedInUser.setVisibility(View.GONE);

//      Select SIM card link
        selectSimCard = findViewById(R.id.select_sim_card);

//      Test SMS button
        testSms = findViewById(R.id.test_sms);

//      Download app link
        downloadApp = findViewById(R.id.download_app);

        // Must run after the findViewById lookups above, because the handlers are set on those
        // fields.
        setViewClickHandlers();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void setViewClickHandlers() {
        selectSimCard.setOnClickListener(view -> onSimCardClick());
        testSms.setOnClickListener(view -> onTestSmsClick());
        // The download is delegated to Utils.onDownloadAppClick with this activity as context.
        downloadApp.setOnClickListener(view -> utils.onDownloadAppClick(context));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void onSimCardClick() {
        // Shows the picker, then refreshes the label from whatever "simcard_name" holds two
        // seconds after the click ("" when nothing is stored).
        Dialogs dialogs = new Dialogs(context);
        dialogs.showDualSimDialog(this);
        new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt during the sleep prints the trace and skips the refresh.
                    Thread.sleep(2000);
                    if (context != null) {
                        // Views may only be changed on the main thread, so the read result is
                        // posted there.
                        runOnUiThread(() -> selectSimCard.setText(utils.getStringSetting(context, "simcard_name", "")));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void onTestSmsClick() {
        // Check for SMS permissions
        if (Build.VERSION.SDK_INT < 23) {
            sendTestSMS();
        } else {
            // On grant, a dual-SIM phone with no stored "subscription_id" (null or empty) gets the
            // SIM picker instead of a send. If the permission is denied, no branch runs and
            // nothing is sent.
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.SEND_SMS)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                // check if dual sim is available
                                if (utils.isDualSimcard(context)) {
                                    // check if dual sim has been set up
                                    if (utils.getStringSetting(context, "subscription_id", "") == null ||
                                            utils.getStringSetting(context, "subscription_id", "").equals("") ||
                                            utils.getStringSetting(context, "subscription_id", "").isEmpty()) {
                                        // show the dual sim picker
                                        new Dialogs(context).showDualSimDialog(context);
                                    } else {
                                        sendTestSMS();
                                    }
                                } else {
                                    sendTestSMS();
                                }
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues the request without a custom rationale, so the system
                            // prompt is shown again.
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        }
    }

    private void sendTestSMS() {
        // Two fixed messages, handed to SendSMS.sendMultipleSMS in one call.
        ArrayList<String> messages = new ArrayList<>();
        messages.add("This is ecatalogue test_layout sms");
        messages.add("This is a second ecatalogue test_layout sms");
        // The loading dialog is shown before sending so the listener has a pDialog to dismiss.
        showLoading();
        SendSMS sendSMS = new SendSMS(this);
        sendSMS.setListener(new SendSMS.RequestFinishedListener() {
            @Override
            public void onRequestFinished(boolean success, String message) {
                // Posted to the main thread because the dialogs below must be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pDialog != null) {
                            pDialog.dismissWithAnimation();
                        }
                        if (success) {
                            smsSuccessDialog("SMS submitted successfully");
                        } else {
                            confirmOrderErrorDialog(message);
                        }
                    }
                });
            }
        });
        sendSMS.sendMultipleSMS(messages);
    }

    private void showLoading() {
        // Each call creates a fresh dialog and overwrites pDialog; setCancelable(false) keeps it
        // up until the listener dismisses it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#FFC107"));
        pDialog.setTitleText("Sending...");
        pDialog.setCancelable(false);
        pDialog.show();

    }

    private void onDownloadAppClick() {
        // If the APK already exists at the fixed path, it is deleted first; both branches end in
        // downloadAndInstall, and isDeleted records the delete result.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        Toast.makeText(this, "App Downloading...Please Wait", Toast.LENGTH_LONG).show();
        File file1 = new File(Environment.getExternalStorageDirectory() + "/Download/app-release.apk");
        if (!file1.exists()) {
            firstTimeInstall();
        } else {
            isDeleted = file1.delete();
            deleteAndInstall();
        }
    }

    /**
     * Wrapper that swallows the NameNotFoundException declared by downloadAndInstall.
     */
    private void deleteAndInstall() {
        try {
            downloadAndInstall();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void firstTimeInstall() {
        try {
            downloadAndInstall();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared with DownloadFileAsyncTask, whose doInBackground reads this field rather than the URL
     * passed to execute.
     */
    String downloadUrl;

    private void downloadAndInstall() throws PackageManager.NameNotFoundException {
        // Fixed base path with this app's package name appended.
        downloadUrl = "http://api.catalog-host.example/apk/" + getPackageName();
        new DownloadFileAsyncTask(context).execute(downloadUrl);
    }

    /**
     * Returns true only if the archive parses, carries signatures and has this app's package name,
     * and its signature array equals the installed app's, element by element in order. An APK of
     * another package returns false before any signature comparison.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the archive is treated as not
            // matching.
            return false;
        }
    }


    /**
     * Parameters are URL, progress and result strings; progress is a percentage in text form, and
     * the result is always null.
     */
    private class DownloadFileAsyncTask extends AsyncTask<String, String, String> {

        Context appContext;

        private DownloadFileAsyncTask(Context context) {
            // The installer is started from this application context, which is why both install
            // intents set FLAG_ACTIVITY_NEW_TASK.
            this.appContext = context.getApplicationContext();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;

            try {
                // The address comes from the downloadUrl field, passed through
                // APIService.serverUrl.
                URL url = new URL(APIService.serverUrl(appContext, downloadUrl));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // A plain GET with no request body.
                connection.setDoOutput(false);
                connection.connect();

                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();
                // The status value is not used. An error status makes getInputStream throw, but
                // the output file has already been opened and left empty by then, so onPostExecute
                // finds an empty file that fails the signature check and skips the install.
                connection.getResponseCode();
                // write the download into the external Download folder
                try (FileOutputStream f = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/Download/app-release.apk"));
                     InputStream in = connection.getInputStream()) {

                    // Copies in 1024-byte chunks.
                    byte[] buffer = new byte[1024];
                    long total = 0;

                    // read returns -1 at end of stream, which stops the loop.
                    while ((count = in.read(buffer)) > 0) {
                        total += count;
                        // Percent of the Content-Length: 512000 of 1024000 bytes gives 50. Because
                        // total is a long, total * 100 cannot overflow int range before the division.
                        // A reply without a length reports 0.
                        publishProgress("" + (fileLength > 0 ? (int) ((total * 100) / fileLength) : 0));
                        f.write(buffer, 0, count);
                    }
                }
            } catch (Exception e) {
                // Any failure ends the copy and may leave a partial file; onPostExecute still
                // runs, and the signature check decides whether to install.
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // The text percentage goes back to an int for the 0–100 bar set up in onCreateDialog.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The first showDialog for this id calls onCreateDialog; later calls reuse the cached
            // dialog.
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            File promptInstall = new File(Environment.getExternalStorageDirectory() + "/Download/app-release.apk");
            // Installs only when the file exists and passes isSignedLikeThisApp; otherwise it
            // returns without any message.
            if (promptInstall.exists() && isSignedLikeThisApp(promptInstall)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri fileUri = FileProvider.getUriForFile(appContext,
                            getString(R.string.file_provider_authority),promptInstall);

                    Intent i = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    i.setData(fileUri);
                    i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(i);

                } else {
                    // Older versions accept a file URI with ACTION_VIEW and the APK MIME type.
                    Uri fileUri = Uri.fromFile(promptInstall);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file…");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Back can dismiss the dialog, but the task keeps running and keeps setting
                // progress on it.
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    private void smsSuccessDialog(String message) {
        // A new dialog is shown unless a previous one is still on screen.
        if (successAlertDialog == null || !successAlertDialog.isShowing()) {
            successAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            successAlertDialog.setTitleText("Success!");
            successAlertDialog.setContentText(message);
            successAlertDialog.setConfirmText("OK");
            // The confirm button only dismisses the dialog; afterwards isShowing is false, so the
            // next success creates a new one.
            successAlertDialog.setConfirmClickListener(sDialog -> sDialog.dismissWithAnimation());
            successAlertDialog.show();
        }
    }

    private void confirmOrderErrorDialog(String message) {
        // Unlike the success dialog, this has no guard: each failure creates and shows another
        // dialog, even if one is already on screen.
        errorAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        errorAlertDialog.setTitleText("Error");
        errorAlertDialog.setContentText(message);
        errorAlertDialog.setConfirmText("Cancel");
        errorAlertDialog.setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation());
        errorAlertDialog.show();
    }
}
