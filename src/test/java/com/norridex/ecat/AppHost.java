package com.norridex.ecat;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.network.request.SaleOrderRequest;
import com.norridex.ecat.stubserver.StubServer;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What Android does for the app that Robolectric, its host here, leaves to the tests: a new
 * process (the app's singletons start empty), the manifest's content providers created at start
 * (Firebase; WorkManager gets its own in-memory database per test), and the server replacement
 * that the app's two server settings point at.
 */
public final class AppHost extends ExternalResource {

    private StubServer server;

    /** As a test rule: a fresh start before each test, the server stopped after it. */
    @Override
    protected void before() throws Exception {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    public static StubServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field database = EcatDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        database.set(null, null);
        ShoppingCart.getInstance().clear();
        for (String name : new String[]{"saleOrderRequestInstance", "mContext", "myAPI"}) {
            Field field = SaleOrderRequest.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }

        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (!info.name.equals(WorkManagerInitializer.class.getName())) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> provider = (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(provider).create(info);
            }
        }
        Configuration work = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, work, new WorkManagerTaskExecutor(work.getTaskExecutor()), true));

        StubServer server = StubServer.start(0);
        Utils utils = new Utils(app);
        utils.setStringSetting(app, Config.CMS_BASE_URL_KEY, server.baseUrl());
        utils.setStringSetting(app, Config.ERP_BASE_API_URL_KEY, server.baseUrl());
        return server;
    }

    /**
     * What a login through LoginActivity leaves behind for the other screens: the server's
     * answer saved as the login row "0", and the password the account gate asks for.
     */
    public static void logIn(String username, String password) {
        Application app = RuntimeEnvironment.getApplication();
        LoginRepository logins = new LoginRepository(app);
        logins.getUserLoginAPI(username, password);
        waitFor("the login", () -> logins.getSavedResponse("0") != null);
        Utils utils = new Utils(app);
        utils.setStringSetting(app, Config.PREFS_USER_PASS, utils.passwordHash(app, password));
    }

    /**
     * Runs the main looper (where the app's callbacks land) until the condition holds, while the
     * app's background threads and the server do their part.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the screen the activity starts next, and takes its intent. */
    public static Intent nextStarted(Activity activity) {
        waitFor("a started activity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the latest dialog is a SweetAlertDialog of the given type. */
    public static void waitForAlert(String what, int type) {
        waitFor(what, () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == type);
    }

    /**
     * Confirms an order's success dialog. The loading dialog turns into it when the answer
     * arrives, so it is waited for by its type.
     */
    public static void confirmSuccess() {
        waitForAlert("the success dialog", SweetAlertDialog.SUCCESS_TYPE);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
