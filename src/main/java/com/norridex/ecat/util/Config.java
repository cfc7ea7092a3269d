/*
 * Holds shared constants: keys for preferences and extras, test endpoints, SMS keywords, sync
 * timestamp names and database settings. There are also two mutable static fields that any code in
 * the process can read or replace.
 */
package com.norridex.ecat.util;

import com.norridex.ecat.database.entities.ProductModel;

public class Config {
    /**
     * Both flags are compile-time true, so any branch tested on them is always taken.
     */
    public static final String TESTING        = "TESTING";
    public static final boolean TESTING_ACTIVE = true;

    public static final String STAGING        = "STAGING";
    public static final boolean STAGING_ACTIVE = true;

    /**
     * The test endpoints are private-network addresses; CMS and ERP differ only in port.
     */
    public static final String CMS_TEST_URL = "http://192.168.1.8:8011";
    public static final String ERP_TEST_URL = "http://192.168.1.8:6070";

    /**
     * These are key names that identify where production URLs are stored, not URLs themselves.
     */
    public static final String CMS_BASE_URL_KEY = "PROD_CMS_BASE_URL";
    public static final String ERP_BASE_API_URL_KEY = "PROD_ERP_BASE_API_URL";

    public static final String ERP_APP_TOKEN = "TOKEN";
    public static final String API_VERSION = "/api/v1/";
    /**
     * Evaluates to 900.
     */
    public static final int OTP_EXPIRE_TIME = 15 * 60;

    /**
     * This field is mutable and starts empty; every reader sees whatever value was last assigned
     * anywhere in the process.
     */
    public static String OTP_KEY = "";

    public static final String _PRODUCT_SELECTED    = "PRODUCT_SELECTED";
    public static final String _SALE_ORDER          = "_SALE_ORDER_LINE";
    public static final String _ORDERING_CUSTOMER   = "ORDERING_CUSTOMER";
    public static final String _RECEIVING_CUSTOMER  = "RECEIVING_CUSTOMER";
    public static final String _AGENT_SELECTED      = "AGENT_SELECTED";

    public static final String CUSTOMER_DATA             = "CUSTOMER_DATA";

    /**
     * A process-wide mutable reference that stays null until code assigns it; it has no
     * synchronization.
     */
    public static ProductModel  sProductSelected;

    public static final String _HAS_LOGGED_IN           = "HAS_LOGGED_IN";
    public static final String _LAST_LOGGED_IN          = "LAST_LOGGED_IN";
    public static final String _LAST_SYNC_TIMESTAMP     = "LAST_SYNC_TIMESTAMP";
    public static final String AGENT_ASSOCIATE_HAS_LOGGED_IN = "agent_or_associate_logged_in";

    public static final String CMS_API_TOKEN            = "cms_api_token";

    public static final String IS_SYNCED                = "is_synced";
    public static final String OTP_VERIFIED             = "otp_verified";

    public static final String SAVE_TO_DB               = "SAVE_TO_DB";
    public static final String RESPONSE                 = "RESPONSE";
    public static final String IS_CUSTOMER              ="IS_CUSTOMER";
    public static final String SALES_ASSOCIATES_LPP_KEYWORD ="s_lpp";
    public static final String AGENT_LPP_KEYWORD ="a_lpp";
    public static final String SALES_ASSOCIATES_SMS_KEYWORD ="s_ecat";
    public static final String REMOTE_SALES_ASSOCIATES_SMS_KEYWORD ="rs_ecat";
    public static final String AGENT_SMS_KEYWORD ="a_ecat";
    public static final String REMOTE_AGENT_SMS_KEYWORD ="ra_ecat";
    public static final String NUNUA                    ="C_BUY";
    public static final String BONGA_SHORTCODE          ="22272";
    public static final String SMSFLAG_EXTRA            = "sms_flag";
    public static final String SMS_SHORTCODE            = "sms shortcode";
    public static final String CATALOG                  = "CATALOG";
    public static final String BANNER_VIDEOS            = "Banner Video";
    public static final String CATEGORY_TYPE            = "category";

    public static final String SUBSCRIPTION_ID          = "subscription_id";
    public static final String PARTNER_ID          = "partner_id";
    public static final String COPIA_JAMII          = "jamii";
    public static final String COPIA_JAMII_FLAG        = "copia jamii";
    public static final String LIPA_POLEPOLE_FLAG      = "lipa pole pole";
    public static final String MESSAGE                 = "_MESSAGE";
    public static final String VALID_DEVICE            = "valid device";
    public static final String INSECURE_DEVICE            = "This phone is Insecure. Cannot use Shopright App";
    public static final String MESSAGES                = "_MESSAGES";
    public static final String PARTNER_DATA_ID             ="partner_data_id";

    public static final String TRAINING_VIDEO      = "Training Video";
    public static final String PRODUCT_TYPE        = "product";
    public static final String VIDEO_TYPE          = "video_type";
    public static final String _LAST_SYNC_VIDEO_TIMESTAMP = "LAST_SYNC_VIDEO_TIMESTAMP";
    public static final String PRODUCT_IMAGES_LAST_SYNC_DATE  ="products_last_sync_date";
    public static final String PRODUCTS_PRICES_LASTSYC_DATE = "pricelist_last_sync_date";
    public static final String _LAST_AGENT_SYNC_TIMESTAMP = "LAST_AGENT_SYNC_TIMESTAMP";
    public static final String _LAST_VIDEO_SYNC_TIMESTAMP = "_LAST_VIDEO_SYNC_TIMESTAMP";
    /**
     * A string constant "10", not an int.
     */
    public static final String _LOGIN_RESPONSE          =  "10";
    public static final String VIDEO_LIST               =  "_VIDEO_MODEL";
    /**
     * This has the same value as _LAST_SYNC_TIMESTAMP, so a store keyed by either one reads and
     * writes the same entry.
     */
    public static final String PRODUCT_IMAGES_          ="LAST_SYNC_TIMESTAMP";

    public static final String SIMCARD_NAME              = "simcard_name";

    /**
     * The user profile and session keys are wrapped in double underscores, which keeps them apart
     * from the plain-named keys above.
     */
    public static final String PREFS_USER_PHONE = "__USERPHONE__" ;
    public static final String PREFS_USER_PASS = "__USERPASS__" ;
    public static final String PREFS_USER_FIRST_NAME = "__USERFIRSTNAME__" ;
    public static final String PREFS_USER_LAST_NAME = "__USERLASTNAME__" ;
    public static final String PREFS_IS_SALES = "__ISSALES__" ;
    public static final String PREFS_SESSION_EXPIRED = "__SESSIONEXPIRED__" ;
    public static final String CATEGORY_VIDEO_PREFIX = "category_video";
    public static final String PRODUCT_VIDEO_PREFIX = "product_video";


    /**
     * These are strings, not ints, so comparisons against them must use string equality.
     */
    public static final String AGENT_ID= "0";
    /**
     * DB_VERSION and NEW_DB_VERSION differ by one (4 and 5), and DB_NAME names the database both
     * refer to.
     */
    public static final int DB_VERSION = 4;
    public static final int NEW_DB_VERSION = 5;
    public static final String DB_NAME = "ecat_database";
    public static final String PARENT_ID = "2";
    /**
     * These action names and topic are plain strings; senders and receivers must use the same
     * value to match.
     */
    public static final String PUSH_NOTIFICATION="pushNotification";
    public static final String REGISTRATION_COMPLETE="registrationComplete";
    public static final String TOPIC_GLOBAL="global";

    /**
     * Join and reset end in a space so that text appended directly after them stays separated;
     * Cancel has no trailing space.
     */
    public static final String JOIN_KEYWORD        = "Join ";
    public static final String RESET_PASSWORD_KEYWORD        = "reset ";
    public static final String CANCEL_ORDER_KEYWORD        = "Cancel";

    /**
     * This key is separate from _HAS_LOGGED_IN and AGENT_ASSOCIATE_HAS_LOGGED_IN, so a logout is
     * tracked under its own entry.
     */
    public static final String USER_LOGOUT_KEY         = "is_logged_out";
}
