/*
 * Asks the server for this app's version thresholds and acts on the answer. verifyVersion reads
 * the saved token, builds an API client, sends the package name, and handles the reply on the main
 * thread. An app older than the major version gets an update toast and a download prompt, while
 * one between the major and minor versions is published on a BehaviorSubject. The request is held
 * in a CompositeDisposable that onCleared disposes.
 */
package com.norridex.ecat.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norridex.ecat.R;
import com.norridex.ecat.network.service.APIResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.structures.VersionStructure;
import com.norridex.ecat.util.Utils;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class BaseViewModel extends AndroidViewModel {
    private Application application;
    /**
     * Replays the latest VersionStructure to new subscribers; once onError is called it is
     * terminated, and later onNext calls reach no one.
     */
    private BehaviorSubject<VersionStructure> versionStructureBehaviorSubject;
    private String url, token;
    private Utils utils;
    private CompositeDisposable disposable;
    private String appPackageName;
    private MyAPI erpApiInstance;


    public BaseViewModel(@NonNull Application application) {
        super(application);

        this.application = application;
        versionStructureBehaviorSubject = BehaviorSubject.create();
        this.url = "https://rest.service.example/";
        utils = new Utils(application);
        disposable = new CompositeDisposable();
        appPackageName = application.getPackageName();


    }


    /**
     * Observers subscribe here to learn of an optional update; they receive nothing for the other
     * outcomes.
     */
    public BehaviorSubject<VersionStructure> getVersionStructureBehaviorSubject() {

        return versionStructureBehaviorSubject;
    }

    public void verifyVersion() {

        // Read on each call rather than in the constructor, so a token saved after construction is
        // still used; empty when none is stored.
        token = utils.getStringSetting(application, "TOKEN", "");
        // Rebuilt on every call so it carries the freshly read token.
        erpApiInstance = APIService.createService(MyAPI.class, 500, true, url, token, application);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("package_name", application.getPackageName());

        try {
            // The request runs on the io scheduler and results come back on the main thread, which
            // the toast and subject updates rely on.
            disposable.add(erpApiInstance.verifyVersion(jsonObject).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<APIResponse<VersionStructure>>() {


                        @Override
                        public void onError(Throwable e) {
                            e.getLocalizedMessage();
                            versionStructureBehaviorSubject.onError(e);
                        }

                        @SuppressLint("LogNotTimber")
                        @Override
                        public void onSuccess(@io.reactivex.annotations.NonNull APIResponse<VersionStructure> response) {
                            try {
                                // Statuses below 10 are handled as a successful reply; any other
                                // status only logs the server message.
                                if (response.nStatus < 10) {
                                    VersionStructure versionStructure = response.data;
                                    double appVersion = 0;
                                    // The installed version must parse as a double; a non-numeric
                                    // string throws NumberFormatException, which the catch below
                                    // sends to the subject as an error.
                                    appVersion = Double.parseDouble(Utils.getAppVersion(application));
                                    // With major 2.0 and minor 2.5, version 1.0 lands here and
                                    // prompts a download.
                                    if (appVersion < versionStructure.majorVersion) {
                                        Toasty.info(application, application.getResources().getString(R.string.update_available), Toast.LENGTH_LONG).show();
                                        utils.onDownloadAppClick(application);

                                    } else if (appVersion >= versionStructure.majorVersion && appVersion < versionStructure.minorVersion
                                            && (appVersion == versionStructure.majorVersion || appVersion == versionStructure.minorVersion
                                            || appVersion > versionStructure.majorVersion)) {
                                        // Given the first test, the bracketed clause always holds,
                                        // so this runs for major <= version < minor; with 2.0 and
                                        // 2.5, versions 2.0 and 2.2 publish here, while 2.5 or
                                        // higher falls through with no action.
                                        versionStructureBehaviorSubject.onNext(versionStructure);
                                    }

                                } else {
                                    // The cast assumes strMessage holds a String.
                                    Log.e("VersionStructure", (String) response.strMessage);
                                }
                            } catch (Exception e) {
                                versionStructureBehaviorSubject.onError(e);
                                e.printStackTrace();
                            }
                        }
                    }));
        } catch (Exception e) {
            // Catches exceptions thrown while building or subscribing the request, not those from
            // handling the reply.
            versionStructureBehaviorSubject.onError(e);
        }


    }

    @Override
    protected void onCleared() {
        // Cancels any pending request so its callbacks do not run after the view model is gone.
        disposable.dispose();
        super.onCleared();
    }
}
