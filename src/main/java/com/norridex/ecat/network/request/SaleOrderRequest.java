/*
 * Sends sale-order queries to the backend through a process-wide singleton built on Retrofit and
 * RxJava. getInstance lazily creates the instance, keeps the first Context it sees, and builds the
 * shared API client with the saved token; callers then register the three listeners and call
 * getSalesOrders. The request runs on the io scheduler, and its result or error is delivered on
 * the main thread to the finished or failure listener. Exceptions thrown while the call is being
 * built go to the exception listener. The listeners are fields of the single instance, so the last
 * caller to set one receives every later result.
 */
package com.norridex.ecat.network.request;

import android.content.Context;

import com.norridex.ecat.network.service.APIListResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.structures.SaleOrderStructure;
import com.norridex.ecat.util.Utils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import retrofit2.Response;

public class SaleOrderRequest implements Serializable {

    /**
     * Written only inside the class-lock blocks; volatile lets the unlocked first null check in
     * getInstance see a fully built instance.
     */
    private static volatile SaleOrderRequest saleOrderRequestInstance;
    private static Utils utils;
    /**
     * Set from the first getInstance call and never replaced, so Context arguments passed on later
     * calls are ignored.
     */
    private static volatile Context mContext;
    private static volatile MyAPI myAPI;
    /**
     * Holds every subscription made by getSalesOrders so they can be disposed together.
     */
    private static CompositeDisposable disposable;
    /**
     * Read from settings only when the client is first built, so a token saved later is not picked
     * up by this client.
     */
    private static String token;
    GetSaleOrderRequestFinishedListener finishedListener;
    GetSaleOrderRequestOnFailureListener failureListener;
    GetSaleOrderRequestExceptionListener exceptionListener;

    /**
     * Throws if an instance already exists, which leaves getInstance as the only way to obtain
     * one.
     */
    private SaleOrderRequest() {
        if (saleOrderRequestInstance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }

    /**
     * Uses double-checked locking in turn for the instance, the context, the disposable and the
     * client. utils is rebuilt on every call, but always from the stored first context.
     */
    public static SaleOrderRequest getInstance(Context context) {
        if (saleOrderRequestInstance == null) {
            synchronized (SaleOrderRequest.class) {
                if (saleOrderRequestInstance == null) {
                    saleOrderRequestInstance = new SaleOrderRequest();
                }
            }
        }
        if (mContext == null) {
            synchronized (SaleOrderRequest.class) {
                if (mContext == null) {
                    mContext = context;
                }
            }
        }
        utils = new Utils(mContext);
        if (disposable == null) {
            synchronized (SaleOrderRequest.class) {
                if (disposable == null){
                    disposable = new CompositeDisposable();
                }
            }
        }
        if (myAPI == null){
            synchronized (SaleOrderRequest.class) {
                if (myAPI == null){
                    // The token is read under the key "TOKEN" and passed into the client, which is
                    // created once; the other arguments are fixed.
                    token = utils.getStringSetting(mContext,"TOKEN", "");
                    myAPI = APIService.createService(MyAPI.class, 120, true, "https://rest.example/", token, mContext);
                }
            }
        }
        return saleOrderRequestInstance;
    }

    public void SetSaleOrderRequestExceptionListener(GetSaleOrderRequestExceptionListener  exceptionListener){
        this.exceptionListener = exceptionListener;
    }

    public void SetSaleOrderRequestFinishedListener(GetSaleOrderRequestFinishedListener finishedListener){
        this.finishedListener = finishedListener;
    }

    public void SetSaleOrderRequestOnFailureListener(GetSaleOrderRequestOnFailureListener  failureListener){
        this.failureListener = failureListener;
    }

    /**
     * Posts the four values as a JSON body with the keys is_sale, erp_id, date_from and date_to,
     * passing the date strings through unchanged. The result arrives asynchronously, so this
     * method returns before any listener fires.
     */
    public void getSalesOrders(int is_sale,int erp_id, String date_from, String date_to) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("is_sale",is_sale);
            jsonObject.addProperty("erp_id",erp_id);
            jsonObject.addProperty("date_from",date_from);
            jsonObject.addProperty("date_to",date_to);
            // subscribeOn moves the network call to the io scheduler and observeOn brings the
            // callbacks back to the Android main thread, so listeners may touch views.
            disposable.add(myAPI.getSalesOrders(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<Response<APIListResponse<SaleOrderStructure>>>() {
                        @Override
                        public void onSuccess(final Response<APIListResponse<SaleOrderStructure>> mSaleOrders) {
                           // Passes the parsed body and the HTTP status code. Retrofit gives a
                           // null body for a non-2xx response, so the listener must check the code
                           // as well.
                           finishedListener.onGetSaleOderRequestFinishedListener(mSaleOrders.body(),mSaleOrders.code());
                        }

                        @Override
                        public void onError(final Throwable e) {
                            // Network and conversion errors from the Single arrive here rather
                            // than in the catch below.
                            failureListener.onGetSaleOrderRequestOnFailureListener(e);
                        }
                    }));
        }catch (Exception e){
            e.getLocalizedMessage();
            // Failures thrown synchronously while the call is built or subscribed land here and go
            // to the exception listener rather than the failure listener.
            exceptionListener.onGetSaleOrderRequestExceptionListener(e);
        }
    }

    /**
     * Receives the body and HTTP status of a completed call, on the main thread.
     */
    public interface GetSaleOrderRequestFinishedListener{
        void onGetSaleOderRequestFinishedListener(APIListResponse<SaleOrderStructure> saleOrderResult, int code);
    }

    /**
     * Receives errors signalled by the request's Single, on the main thread.
     */
    public interface GetSaleOrderRequestOnFailureListener{
        void onGetSaleOrderRequestOnFailureListener(Throwable e);
    }

    /**
     * Receives exceptions thrown before the request was running.
     */
    public interface GetSaleOrderRequestExceptionListener{
        void onGetSaleOrderRequestExceptionListener(Exception e);
    }
}
