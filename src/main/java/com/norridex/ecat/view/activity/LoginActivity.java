/*
 * Drives the login screen. performLogin reads the trimmed input and checks for a Wi-Fi or mobile
 * connection. When online, it goes through loginSession to verifyVersion, which may show an update
 * dialog or else call loginUser. On success, initPreferences stores the profile and password hash,
 * schedules a one-day expiry and opens MainActivity. When offline, the input is accepted only
 * against the saved login response and stored hash. The username and mPass fields carry the input
 * across these asynchronous steps. onCreate must create utils, the repositories and the disposable
 * before initViews runs.
 */
package com.norridex.ecat.view.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.AgentRepository;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.network.response.LoginResponse;
import com.norridex.ecat.network.service.APIResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.receiver.AlarmReceiver;
import com.norridex.ecat.structures.CustomerStructure;
import com.norridex.ecat.structures.VersionStructure;
import com.norridex.ecat.util.Utils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Used only to delay and cancel timeRunnable from the logo touch listener.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.editText_username)
    EditText mUsernameET;
    @BindView(R.id.editText_dialog_password)
    EditText mPasswordET;
    @BindView(R.id.textView_invalid_password)
    TextView mInvalidET;
    @BindView(R.id.textView_forgot)
    TextView forgotPassTV;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_sign_up)
    Button tvSignUp;
    @BindView(R.id.imageView_copia_logo)
    ImageView logoImage;
    @BindView(R.id.button)
    Button buttonLogin;
    /**
     * Package-private because DownloadAppClickListener reaches it through its loginActivity field.
     */
    Utils utils;
    ProductRepository productRepository;
    VideoRepository videoRepository;
    CategoryRepository categoryRepository;
    /**
     * Set by performLogin and reused later: the optional-update Cancel button logs in with it.
     */
    private String username;
    /**
     * Parsed from CUSTOMER_DATA in initViews. Gson returns null for the empty default, which is
     * what the IS_CUSTOMER check there tests.
     */
    CustomerStructure customerStructure = null;
    /**
     * Created once by showProgressDialog and reused, so every path can dismiss the same instance.
     */
    private SweetAlertDialog pDialog;
    private Runnable timeRunnable;
    private Context mContext;
    /**
     * Plain trimmed password. Only its hash is persisted, by initPreferences, for later offline
     * comparison.
     */
    private String mPass;
    private LoginRepository loginRepository;
    private boolean isSalesId;
    private AgentRepository agentRepository;
    /**
     * Holds the version-check subscription so that onDestroy can drop it.
     */
    private CompositeDisposable disposable;
    /**
     * Saved login response for id "0", loaded in onCreate. Without it, performLogin refuses any
     * offline login.
     */
    private LoginResponseTable loginResponseTable;
    private View.OnTouchListener copiaLogoTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Post the Runnable to be executed after 5 seconds of holding the logo.
                    mHandler.postDelayed(timeRunnable, 5000);
                    break;
                case MotionEvent.ACTION_UP:
                    // If the logo is released, remove the Runnable from MessageQueue
                    mHandler.removeCallbacks(timeRunnable);
                    break;
            }
            // Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP to
            // reach this listener and cancel the delayed runnable.
            return true;
        }
    };

    /**
     * Does nothing when the dialog was never created or is already hidden, so error paths can call
     * it unconditionally.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Shows a non-cancelable update prompt whose confirm button always opens the store listing.
     * When forced is false, it also adds Cancel, which dismisses the prompt and continues the
     * login with the stored username and mPass.
     */
    private void displayUpdateNotification(String message, boolean forced) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitle("Update Available");
        sweetAlertDialog.setContentText(message);
        if (forced) {
            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> goToPlaystore());
        } else {
            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> goToPlaystore());
            sweetAlertDialog.setCancelText("Cancel");
            sweetAlertDialog.setCancelClickListener(sweetAlertDialog12 -> {
                sweetAlertDialog.dismiss();
                loginUser(username, mPass);
            });
        }
        sweetAlertDialog.show();
    }

    /**
     * Builds the store listing URL from this app's package name and opens it in a new task with an
     * ACTION_VIEW intent.
     */
    private void goToPlaystore() {
        String PLAY_STORE_BASE_URL = "https://play.google.com/store/apps/details?id=";
        String destinationPackage = getPackageName();
        String url = PLAY_STORE_BASE_URL + destinationPackage;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Completes an online login. It reads the profile from the stored response "0", resets the
     * expiry flag, schedules the expiry alarm, saves the profile and password hash, flags the
     * session, then replaces this screen with MainActivity.
     */
    private void initPreferences() {
        String firstName = loginRepository.getFirstNameFromResponse("0");
        String lastname = loginRepository.getLastNameFromResponse("0");
        String phoneNumber = loginRepository.getPhoneNumberFromResponse("0");
        // Cleared before the alarm is set, so the new session starts valid even if an earlier
        // alarm had expired the previous one.
        utils.setBooleanSetting(mContext, "__SESSIONEXPIRED__", false);
        // The session lasts a day; then AlarmReceiver marks it expired.
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0));
        utils.setStringSetting(mContext, "__USERFIRSTNAME__", firstName);
        utils.setStringSetting(mContext, "__USERLASTNAME__", lastname);
        utils.setStringSetting(mContext, "__USERPHONE__", phoneNumber);
        // Only the hash is kept. performLogin's offline branch hashes the entered password the
        // same way and compares the two strings.
        utils.setStringSetting(mContext, "__USERPASS__", utils.passwordHash(mContext, mPass));
        //Log an Answers Login event
        Answers.getInstance().logLogin(new LoginEvent()
                .putCustomAttribute("Phone Number", phoneNumber == null ? "Missing Phone Number" : phoneNumber)
                .putSuccess(true)
                .putCustomAttribute("Name", firstName.concat(" " + lastname)));

        // Session flags written on the application context; nothing in this class reads them back.
        utils.setBooleanSetting(getApplicationContext(), "HAS_LOGGED_IN", true);
        utils.setBooleanSetting(getApplicationContext(), "agent_or_associate_logged_in", true);
        utils.setBooleanSetting(getApplicationContext(), "__ISSALES__", true);

        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("FROM_ACTIVITY", "LOGIN_ACTIVITY");
        startActivity(intent);
        // Finishing removes the login screen, so Back from MainActivity does not return here.
        finish();
    }

    /**
     * Wires the sign-up, forgot-password, login and logo listeners, shows the version text, and
     * may start a login straight away. It needs utils and mContext from onCreate.
     */
    private void initViews() {
        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);
                // Sign-up and forgot-password both finish this screen instead of stacking on top
                // of it.
                finish();
            }
        });
        logoImage.setOnTouchListener(copiaLogoTouchListener);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogin();

            }
        });

        forgotPassTV.setOnClickListener(v -> {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
            finish();
        });

        // For example, version name 1.4 is shown as "v. 1.4".
        tvVersion.setText(String.format("v. %s", Utils.getAppVersion(mContext)));
        customerStructure = new Gson().fromJson
                (utils.getStringSetting(getApplicationContext(), "CUSTOMER_DATA", ""),
                        CustomerStructure.class);

        // When IS_CUSTOMER is set but no customer data is stored, a session starts immediately
        // with the current username and mPass fields instead of waiting for the button.
        if (utils.getBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false)) {
            if (customerStructure == null) {
                loginSession(username, mPass);

            }
        }
    }

    /**
     * Every online login runs the version check first; loginUser is reached only through
     * verifyVersion or the update dialog's Cancel.
     */
    private void loginSession(String phoneNumber, String password) {
        verifyVersion(phoneNumber, password);
    }

    @SuppressLint("CheckResult")
    private void loginUser(String username, String password) {
        mInvalidET.setVisibility(View.INVISIBLE);
        loginRepository.getUserLoginAPI(username, password);
        loginRepository.getUserLoginResponseBehaviourSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LoginResponse>() {
                    @Override
                    public void onNext(final LoginResponse responseModel) {
                        dismissProgressDialog();
                        if (responseModel.genericApiErrorModel == null) {
                            // Clearing IS_CUSTOMER stops initViews from auto-starting a session on
                            // the next launch.
                            if (Boolean.TRUE.equals(utils.getBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false))) {
                                utils.setBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false);
                            }
                            mInvalidET.setVisibility(View.INVISIBLE);
                            initPreferences();
                        } else {
                            // A missing message falls back to the generic text, so it shows
                            // inline. For example, "Failed to authenticate agent: bad pin" gives
                            // the inline wrong-login text, while "Server busy" opens an error
                            // dialog.
                            String errorMessage = responseModel.genericApiErrorModel.message != null ? responseModel.genericApiErrorModel.message : "Failed to authenticate agent";
                            if (errorMessage.contains("Failed to authenticate agent")) {
                                //wrong username or password
                                showErrorTextView(getString(R.string.wrong_longin), View.VISIBLE);
                            } else {
                                showErrorDialog(errorMessage);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // Utils converts the throwable into an APIResponse whose message is shown
                        // in the error dialog.
                        APIResponse apiResponse = Utils.getApiResponse(e);
                        showErrorDialog(apiResponse.strMessage.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the progress dialog first. Every branch that ends here dismisses it. The online branch
     * leaves it up for verifyVersion or loginUser to dismiss.
     */
    private void performLogin() {
        try {
            showProgressDialog();
            username = mUsernameET.getText().toString()
                    .trim();
            mPass = mPasswordET.getText().toString().trim();

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Devices without a radio of one kind report no NetworkInfo for it
            if ((networkInfo != null && networkInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {
                // Checked after trimming, so an input of only spaces counts as empty and shows the
                // invalid username/password text.
                if (!username.isEmpty() && !mPass.isEmpty()) {
                    // This exact password is rejected locally, and no request is sent.
                    if (mPass.equals("0000")) {
                        dismissProgressDialog();
                        String invalidLogin = getResources().getString(R.string.invalid_pass)
                                .toUpperCase();
                        showErrorTextView(invalidLogin, View.VISIBLE);
                    } else {
                        loginSession(username, mPass);
                    }
                } else {
                    dismissProgressDialog();
                    String invalidPass = getResources().getString(R.string.invalid_username_password)
                            .toUpperCase();
                    showErrorTextView(invalidPass, View.VISIBLE);
                }
            } else {
                dismissProgressDialog();
                // Offline login is possible only after an earlier online login saved a response.
                if (loginResponseTable != null) {
                    String savedUsername = loginRepository.getUsernameFromLoginResponse("0");
                    String savedPass = utils.getStringSetting(mContext, "__USERPASS__", "");
                    // All must hold: the session is not expired, the saved username is non-empty
                    // and equals the input, and the stored hash equals the hash of the entered
                    // password. For example, the right name with a wrong password falls to the
                    // no-internet message.
                    if (!utils.getBooleanSetting(mContext, "__SESSIONEXPIRED__", false) &&
                            !savedUsername.isEmpty() && savedUsername.equals(username) &&
                            savedPass.equals(utils.passwordHash(mContext, mPass))) {
                        // Opens MainActivity as the online path does but skips initPreferences, so
                        // neither the expiry alarm nor the stored profile is renewed.
                        utils.setBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("FROM_ACTIVITY", "LOGIN_ACTIVITY");
                        startActivity(intent);
                        finish();
                    } else {
                        String noInternetTxt = getResources().getString(R.string.no_internet).toUpperCase();
                        showErrorTextView(noInternetTxt, View.VISIBLE);
                    }
                } else {
                    String noInternetTxt = getResources().getString(R.string.no_internet).toUpperCase();
                    showErrorTextView(noInternetTxt, View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any exception from reading input or system services shows its message in a toast and
            // the inline try-again text.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            String tryAgainTxt = getResources().getString(R.string.try_again).toUpperCase();
            showErrorTextView(tryAgainTxt, View.VISIBLE);
            dismissProgressDialog();
        }
    }

    private void showErrorDialog(String errorMessage) {
        String title;
        // Messages containing that phrase get the "Connection Error" title, and all others get
        // "Error". The body text is mapped through utils.getApiErrorMessage.
        title = errorMessage.contains("No address associated") ? "Connection Error" : "Error";
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        if (!sweetAlertDialog.isShowing()) {
            sweetAlertDialog.setTitleText(title);
            sweetAlertDialog.setContentText(utils.getApiErrorMessage(errorMessage));
            sweetAlertDialog.setConfirmText("Ok");
            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> sweetAlertDialog.dismissWithAnimation());
            sweetAlertDialog.show();
        }
    }

    private void showErrorTextView(String invalidLogin, int visibility) {
        mInvalidET.setText(invalidLogin);
        mInvalidET.setVisibility(visibility);
    }

    /**
     * Builds the dialog on first use with mContext, so it can only run after onCreate has set
     * mContext.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper()
                    .setBarColor(ContextCompat.getColor(mContext, R.color.colorCategoryGreen));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);
            pDialog.show();
        }
        pDialog.show();
    }

    @SuppressLint("StaticFieldLeak")
    public void deleteAllDB(final Dialog progressDialog) {

        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                categoryRepository.deleteAll();
                productRepository.deleteAll();
                agentRepository.deleteAll();
                videoRepository.deleteAll();
                utils.setLongSetting(getApplicationContext(), "LAST_SYNC_TIMESTAMP", 0);
                utils.setLongSetting(getApplicationContext(), "LAST_SYNC_VIDEO_TIMESTAMP", 0);
                utils.setLongSetting(getApplicationContext(), "LAST_AGENT_SYNC_TIMESTAMP", 0);

                ContextWrapper cw = new ContextWrapper(LoginActivity.this);
                File dir = cw.getDir("imageDir", MODE_PRIVATE);
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    // Deletes only direct children. The loop assumes imageDir holds plain files.
                    for (int i = 0; i < children.length; i++) {
                        new File(dir, children[i]).delete();
                    }
                }
                return 1;

            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // The dialog's presence selects the follow-up: dismiss it and call
                // updateApiService, or run initPreferences.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    updateApiService();
                } else
                    initPreferences();
            }
        }.execute();


    }

    @Override
    @SuppressLint("LogNotTimber")
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mContext = this;
        utils = new Utils(this);
        loginRepository = new LoginRepository(getApplication());
        if (loginResponseTable == null)
            loginResponseTable = loginRepository.getSavedResponse("0");
        Log.e(TAG, "onCreate: " + loginResponseTable);
        productRepository = new ProductRepository(getApplication());
        // The instance is not kept.
        new PromotionRepository(getApplication());
        categoryRepository = new CategoryRepository(getApplication());
        videoRepository = new VideoRepository(getApplication());
        agentRepository = new AgentRepository(getApplication());
        disposable = new CompositeDisposable();
        initViews();
    }

    /**
     * Empty on purpose to block Back: pressing it on the login screen does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // Dropping the pending version check keeps its callbacks from touching a destroyed
        // activity. Dismissing the dialog avoids leaking its window.
        disposable.clear();
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Posts this app's package name to the version endpoint, with the stored TOKEN setting as
     * credential. On status 200, it compares the installed version with the returned major and
     * minor values to choose a forced update, an optional update or a direct login.
     */
    public void verifyVersion(final String phoneNumber, final String password) {
        MyAPI api = APIService.createService(MyAPI.class, 500, true, "https://api.example/", utils.getStringSetting(this, "TOKEN", ""), this);
        JsonObject json = new JsonObject();
        json.addProperty("package_name", getPackageName());


        try {
            disposable.add(api.verifyVersion(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<APIResponse<VersionStructure>>() {
                        @Override
                        public void onSuccess(APIResponse<VersionStructure> response) {
                            try {
                                if (response.nStatus == 200) {
                                    VersionStructure versionStructure = response.data;
                                    // The version name is parsed as a double. For example, "1.5"
                                    // becomes 1.5. A name such as "1.5.2" throws
                                    // NumberFormatException, which lands in the catch below and
                                    // shows the retry toast.
                                    double currentVersion = Double.parseDouble(Utils.getAppVersion(mContext));
                                    double major = versionStructure.majorVersion;
                                    double minor = versionStructure.minorVersion;

                                    // Worked cases with current 1.5: major 2.0 gives a forced
                                    // update; major 1.0 with minor 1.6 gives an optional update;
                                    // major 1.0 with minor 1.2 logs in.
                                    if (major > currentVersion) {
                                        dismissProgressDialog();
                                        String message = getString(R.string.major_update_msg);
                                        displayUpdateNotification(message, true);
                                    } else if (currentVersion < minor) {
                                        String message = getString(R.string.minor_update_msg);
                                        displayUpdateNotification(message, false);
                                    } else if (currentVersion == major || currentVersion == minor || currentVersion > major) {
                                        loginUser(phoneNumber, password);
                                    }

                                } else {
                                    // Any non-200 status stops the login with a generic toast.
                                    dismissProgressDialog();
                                    Toast.makeText(getApplicationContext(), "Something went wrong. Try again", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                dismissProgressDialog();
                                Toast.makeText(getApplicationContext(), "Something went wrong. Try again", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            Toast.makeText(mContext, "Something went wrong" + e.getMessage(), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }));

        } catch (Exception exception) {
            // Catches errors thrown while building the service or subscribing, before any request
            // completes.
            Log.e(TAG, exception.getLocalizedMessage());
            dismissProgressDialog();
        }
    }


    private void updateApiService() {
    }


}
