package com.norridex.ecat.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norridex.ecat.R;
import com.norridex.ecat.network.service.APIResponse;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Settings kept in the app's default SharedPreferences, connectivity checks, number, date and
 * phone helpers, and the error dialogs shared by the screens.
 */
public class Utils {

    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public String getStringSetting(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public void setStringSetting(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public boolean getBooleanSetting(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public void setBooleanSetting(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public long getLongSetting(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public void setLongSetting(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public int getIntSetting(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public void setIntSetting(Context context, String key, Integer value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * The form a password is kept and compared in under "__USERPASS__": PBKDF2 over it with this
     * install's random salt (kept under "__USERPASS_SALT__"), in Base64.
     */
    public String passwordHash(Context context, String password) {
        String salt = getStringSetting(context, "__USERPASS_SALT__", "");
        if (salt.isEmpty()) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            salt = Base64.encodeToString(bytes, Base64.NO_WRAP);
            setStringSetting(context, "__USERPASS_SALT__", salt);
        }
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                    password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256)).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when the device's active network is connected.
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public boolean isInternetConnected() {
        return checkConnection(context);
    }

    /**
     * Groups thousands and keeps up to two decimals: 1234567 gives "1,234,567" and 2.5 gives
     * "2.5". A String is parsed as a double first.
     */
    public static String formatDecimal(double value) {
        return new DecimalFormat("#,###.##").format(value);
    }

    public static String formatDecimal(String value) {
        return formatDecimal(Double.parseDouble(value));
    }

    /**
     * The installed package's versionName (the manifest's android:versionName), which callers
     * parse as a double.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * The APIResponse sent in an HTTP error's body. Any other failure, or a body that is not such
     * an envelope, gives a response whose message is the throwable's message.
     */
    public static APIResponse getApiResponse(Throwable throwable) {
        APIResponse apiResponse = null;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ResponseBody errorBody = httpException.response() == null ? null : httpException.response().errorBody();
            try {
                if (errorBody != null) {
                    apiResponse = new Gson().fromJson(errorBody.string(), new TypeToken<APIResponse<Object>>() {
                    }.getType());
                }
            } catch (Exception e) {
                apiResponse = null;
            }
            if (apiResponse != null && apiResponse.nStatus == 0) {
                apiResponse.nStatus = httpException.code();
            }
        }
        if (apiResponse == null || apiResponse.strMessage == null) {
            apiResponse = new APIResponse();
            if (throwable instanceof HttpException) {
                apiResponse.nStatus = ((HttpException) throwable).code();
            }
            apiResponse.strMessage = throwable.getMessage() == null ? throwable.toString() : throwable.getMessage();
        }
        return apiResponse;
    }

    /**
     * Turns a connection failure's technical text into a message for the user. Other messages,
     * such as those the server sends, are returned as they are.
     */
    public String getApiErrorMessage(String errorMessage) {
        if (errorMessage == null) {
            return context.getString(R.string.error_unknown);
        }
        if (errorMessage.contains("No address associated") || errorMessage.contains("Unable to resolve host")
                || errorMessage.contains("Failed to connect")) {
            return context.getString(R.string.error_no_connection);
        }
        if (errorMessage.toLowerCase(Locale.ROOT).contains("timeout") || errorMessage.toLowerCase(Locale.ROOT).contains("timed out")) {
            return context.getString(R.string.error_timeout);
        }
        return errorMessage;
    }

    /**
     * Formats an epoch timestamp in seconds, as the sync replies send it, with the given
     * SimpleDateFormat pattern.
     */
    public static String getDateTimeFromTimeStamp(String timestamp, String format) {
        long seconds = Long.parseLong(timestamp);
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * A Kenyan mobile number as typed: ten digits starting with 07, such as "0712345678".
     */
    public static boolean isPhoneValid(String phoneNumber) {
        return phoneNumber != null && phoneNumber.trim().matches("07\\d{8}");
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        return isPhoneValid(phoneNumber);
    }

    /**
     * Marks the field as required while it is blank and enables the button only while it holds
     * text.
     */
    public static void validateEditText(EditText editText, Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean blank = s.toString().trim().isEmpty();
                if (blank) {
                    editText.setError(editText.getContext().getString(R.string.field_required));
                }
                button.setEnabled(!blank);
            }
        });
    }

    /**
     * The SMS short code chosen in the settings, else the default one.
     */
    public String getShortCodePreferences(Context context) {
        return getStringSetting(context, Config.SMS_SHORTCODE, Config.BONGA_SHORTCODE);
    }

    /**
     * True when more than one SIM is active. Reading the subscriptions needs READ_PHONE_STATE
     * and API 22.
     */
    public boolean isDualSimcard(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false;
        }
        SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
        return subscriptionManager.getActiveSubscriptionInfoCount() > 1;
    }

    public void showErrorDialogForUnauthorizedUser(Context context, String title, String message,
                                                   SweetAlertDialog.OnSweetClickListener listener) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setConfirmText(context.getString(R.string.dialog_ok));
        dialog.setConfirmClickListener(listener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Starts the AppUpgradeUtility service, which downloads the latest APK and offers to install
     * it.
     */
    public void onDownloadAppClick(Context context) {
        context.startService(new Intent(context, AppUpgradeUtility.class));
    }
}
