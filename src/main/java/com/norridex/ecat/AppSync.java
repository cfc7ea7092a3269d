/*
 * Runs on the main thread as a chain of callbacks: onCreateView binds the views and calls
 * fetchCatalog, and each successful request subscribes the next one, through the token and login
 * to the catalog sync. A failed request ends the chain in showError, which writes the error's
 * message into the title. Once the catalog is stored as JSON, saveCatalog's worker result sends
 * the first handler message. goToNextStep, called once per finished download step, moves step from
 * 0 to 1 and then on to downloadCompleted. Every subscription sits in disposable, which
 * onDestroyView clears.
 */
package com.norridex.ecat;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.databinding.FragmentAppSyncBinding;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.PrefsUtils;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.HomeActivity;
import com.norridex.ecat.viewmodels.SyncViewModel;
import com.norridex.ecat.workers.DownloadProgressHandler;
import com.norridex.ecat.workers.SaveToDbWorker;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A new customer's first sync: fetches the catalog, has SaveToDbWorker save it, downloads the
 * category and then the product images through DownloadProgressHandler, then opens the home
 * screen.
 */
public class AppSync extends Fragment {
    /**
     * Images downloaded in the current step; the download threads count on it.
     */
    public final AtomicInteger counter = new AtomicInteger();
    /**
     * Bound from the data binding in onCreateView and null before it runs; being public, they can
     * be written by any code handed this fragment.
     */
    public TextView productCountSyncId;
    public TextView totalProductsIdCount;
    public ProgressBar progressBar;
    public TextView tvSyncTitle;

    /**
     * Every request and the login subscription are added here, so onDestroyView can cancel them
     * all at once.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * goToNextStep posts through this main-looper handler, so step is only read and changed on the
     * main thread even when a download thread ends a step.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreateView with this fragment; saveCatalog and goToNextStep send it messages 20
     * and 30, each with both int arguments 0.
     */
    private DownloadProgressHandler downloadProgressHandler;
    private Utils utils;
    /**
     * 0 while the category images download, 1 for the product images.
     */
    private int step;

    /**
     * The fields are set before fetchCatalog starts, because the request callbacks write into
     * tvSyncTitle and use utils.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAppSyncBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_sync, container, false);
        binding.setViewmodel(ViewModelProviders.of(this).get(SyncViewModel.class));
        binding.setLifecycleOwner(this);
        productCountSyncId = binding.productCountSyncId;
        totalProductsIdCount = binding.totalProductsIdCount;
        progressBar = binding.progressBar;
        tvSyncTitle = binding.tvSyncTitle;
        utils = new Utils(getContext());
        downloadProgressHandler = new DownloadProgressHandler(this);
        fetchCatalog();
        return binding.getRoot();
    }

    /**
     * requireActivity throws IllegalStateException once the fragment is detached, so call this
     * only while attached.
     */
    public Application getApplication() {
        return requireActivity().getApplication();
    }

    /**
     * The ERP looks the new customer up by the stored number for its ids (registration keeps
     * none for a number the ERP didn't know before).
     */
    private void fetchCatalog() {
        MyAPI erp = APIService.createService(MyAPI.class, 120, false, "https://api.example/", "", getContext());
        // The stored phone number is read with "" as its default. The lookup runs on the IO
        // scheduler and its result comes back on the main thread. A response with no data passes a
        // null partner id on.
        disposable.add(erp.checkIfNumberExists(utils.getStringSetting(getContext(), Config.PREFS_USER_PHONE, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> fetchToken(erp, found.data == null ? null : found.data.getPartnerId()), this::showError));
    }

    /**
     * A customer has no password: the ERP gives the app a token for the customer, kept as the
     * app's TOKEN setting, and the customer's login by that token is saved as the login row the
     * other screens read. Its access token fetches the catalog.
     */
    private void fetchToken(MyAPI erp, Integer partnerId) {
        // The body carries the app's package name and the partner id, put in as null when the
        // lookup found nothing.
        HashMap<String, Object> tokenRequest = new HashMap<>();
        tokenRequest.put("package_name", requireContext().getPackageName());
        tokenRequest.put("partner_id", partnerId);
        disposable.add(erp.getAppToken(tokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The token is stored before logInCustomer runs, since that login is made by
                    // it.
                    utils.setStringSetting(getContext(), Config.ERP_APP_TOKEN, response.body().data.getToken());
                    // A null partner id reaches the catalog sync as the empty string; 1234 would
                    // be sent as "1234".
                    logInCustomer(partnerId == null ? "" : String.valueOf(partnerId));
                }, this::showError));
    }

    private void logInCustomer(String partnerId) {
        MyAPI cms = APIService.createService(MyAPI.class, 120, false, "https://catalog.example/", "", getContext());
        LoginRepository loginRepository = new LoginRepository(getApplication());
        loginRepository.getUserAccessTokenAPI();
        // Each login the subject emits either shows its error message and stops, or starts a
        // catalog sync with that login's token.
        disposable.add(loginRepository.getUserLoginResponseBehaviourSubject().subscribe(login -> {
            if (login.genericApiErrorModel != null) {
                tvSyncTitle.setText(login.genericApiErrorModel.message);
                return;
            }
            disposable.add(cms.syncProducts(login.getToken(), "customer", partnerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(catalog -> {
                        PrefsUtils.initPrefs(getApplication());
                        // The worker request built in saveCatalog carries no input data; the
                        // catalog is kept here as JSON under Config.CATALOG, after initPrefs is
                        // given the application.
                        PrefsUtils.putString(Config.CATALOG, new Gson().toJson(catalog));
                        saveCatalog();
                    }, this::showError));
        }, this::showError));
    }

    private void showError(Throwable error) {
        tvSyncTitle.setText(Utils.getApiResponse(error).strMessage.toString());
    }

    private void saveCatalog() {
        tvSyncTitle.setText(R.string.saving_catalog);
        OneTimeWorkRequest request = OneTimeWorkRequest.from(SaveToDbWorker.class);
        WorkManager workManager = WorkManager.getInstance(getApplication());
        workManager.enqueue(request);
        // The observer is tied to the view's lifecycle, so it stops once the view is destroyed;
        // states other than SUCCEEDED and FAILED, such as ENQUEUED or RUNNING, change nothing.
        workManager.getWorkInfoByIdLiveData(request.getId()).observe(getViewLifecycleOwner(), info -> {
            if (info != null && info.getState() == WorkInfo.State.SUCCEEDED) {
                downloadProgressHandler.obtainMessage(20, 0, 0).sendToTarget();
            } else if (info != null && info.getState() == WorkInfo.State.FAILED) {
                tvSyncTitle.setText(R.string.try_again);
            }
        });
    }

    /**
     * Called when a download step has finished, from a download thread or the main thread.
     */
    public void goToNextStep() {
        // step++ == 0 tests the old value: the first call sees 0, sets step to 1 and sends message
        // 30; every later call sees 1 or more and finishes the sync.
        mainHandler.post(() -> {
            if (step++ == 0) {
                downloadProgressHandler.obtainMessage(30, 0, 0).sendToTarget();
            } else {
                downloadCompleted();
            }
        });
    }

    public void downloadCompleted() {
        // IS_SYNCED is set before the home screen opens, and finish() removes this activity so
        // back does not return to the sync.
        utils.setBooleanSetting(getContext(), Config.IS_SYNCED, true);
        startActivity(new Intent(getActivity(), HomeActivity.class));
        requireActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Clearing cancels requests still in flight, so their callbacks no longer write to views
        // that are gone.
        disposable.clear();
        super.onDestroyView();
    }
}
