/*
 * Stores the signed-in agent's login data in a local table through LoginResponseDao and fetches it
 * from two remote login endpoints. Every DAO read and write is submitted to one single-thread
 * executor, so database work runs one task at a time in submission order. Most readers block on
 * the returned Future and turn a failure into a fallback value such as 0, an empty string or null.
 * Each of the two request methods installs a fresh PublishSubject and later emits either the
 * parsed LoginResponse or one carrying only a GenericApiErrorModel. A successful response with
 * agent data is written to the table through insertToDbOps.
 */
package com.norridex.ecat.database.repositories;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.dao.LoginResponseDao;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.network.response.LoginResponse;
import com.norridex.ecat.network.service.APIResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.network.service.RxRetrofitApiService;
import com.norridex.ecat.structures.GenericApiErrorModel;
import com.norridex.ecat.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class LoginRepository {
    private LoginResponseDao loginResponseDao;

    /**
     * Single worker thread, so tasks queued here never overlap. For example, a delete queued by
     * deleteEntry always finishes before an insert queued after it.
     */
    private ExecutorService executorService;

    private Application application;
    private Utils utils ;
    private CompositeDisposable disposable ;

    /**
     * Replaced by each call to a request method, so an observer holding an older subject never
     * sees later results. It is null until one of those methods has run.
     */
    private PublishSubject<LoginResponse> loginResponseBehaviorSubject ;

    private MyAPI myAPI ;

    /**
     * Host used by getUserAccessTokenAPI; ecatApiUrl below is the host for loginApi.
     */
    String baseUrl  ;
    String ecatApiUrl ;
    String accessToken;
    /**
     * Built once in the constructor with the token read at that moment, whereas myAPI is rebuilt
     * on every getUserAccessTokenAPI call.
     */
    private MyAPI loginApi;

    public LoginRepository(Application application) {
        this.application = application;
        loginResponseDao = EcatDatabase.getDatabase(application).loginResponseDao();
        executorService = Executors.newSingleThreadExecutor();
        utils = new Utils(application);
        baseUrl  = "https://rest.store.example/";
        ecatApiUrl = "https://api.store.example/api/v1/";
        // Empty string when no "TOKEN" setting is stored; loginApi below is created with this
        // value.
        accessToken = utils.getStringSetting(application,"TOKEN","");

        loginApi = RxRetrofitApiService.createService(
                MyAPI.class,
                120,
                true,
                ecatApiUrl,
                accessToken
                ,application
        );
    }

    @NotNull
    private LoginResponse getLoginErrorResponse(APIResponse apiResponse) {
        // Status becomes its decimal string, for example 400 becomes "400". strMessage must be
        // non-null, because toString is called on it.
        GenericApiErrorModel genericApiErrorModel = new GenericApiErrorModel();
        genericApiErrorModel.message = apiResponse.strMessage.toString();
        genericApiErrorModel.status = apiResponse.nStatus + "";
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.genericApiErrorModel = genericApiErrorModel;
        return loginResponse;
    }

    /**
     * build a login response table entry from the API login response
     * @param loginResponse
     */
       private LoginResponseTable createLoginResponse(LoginResponse loginResponse){
           // Reads every agent field through getAgentData, so that call must return non-null.
           // Callers in this class check it before calling insertToDbOps.
           return new LoginResponseTable.LoginResponseBuilder()
                   .agentId(loginResponse.getAgentData().getAgentId())
                   .associateId(loginResponse.getAgentData().getAssociateId())
                   .erpId(loginResponse.getAgentData().getErpId())
                   .erpSalesId(loginResponse.getAgentData().getErpSalesId())
                   .token(loginResponse.getToken())
                   .phoneNumber(loginResponse.getAgentData().getPhoneNumber())
                   .username(loginResponse.getAgentData().getUsername())
                   .sales(loginResponse.getAgentData().getIsSales())
                   .setFirstname(loginResponse.getAgentData().getFirstName())
                   .setLastname(loginResponse.getAgentData().getLastName())
                   .build();
       }

    /**
     * checks the db if user is a sales from table
     * @param key query key
     * @return always true
     */
    public boolean checkIsSalesFromDb(String key){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                loginResponseDao.getIsSalesFromResponse(key);
            }
        });
        return true;
    }

    /**
     * delete all entries in a table
     */
    public void deleteEntry(){
        // Not waited on, so the method can return before the delete runs. It still runs after any
        // earlier-submitted task and before any later one.
        executorService.submit(new Runnable() {
            @SuppressLint("LogNotTimber")
            @Override
            public void run() {
                loginResponseDao.nukeResponseTable();
                Log.e("Response delete", "successful delete");
            }
        });
    }

    /**
     * get all data from login response table.
     * @return List Login response Table
     */
    public List<LoginResponseTable> getAll(){
        Callable<List<LoginResponseTable>> getAll = () -> loginResponseDao.getAllData();
        // Blocks the calling thread until the executor has run the query.
        Future<List<LoginResponseTable>> future = executorService.submit(getAll);

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // future.get clears the interrupt flag when it throws, so it is set again here to let
            // code further up still see the interruption. Every blocking reader below follows the
            // same pattern.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            // A failure yields null, not an empty list.
            return null;
        }
    }

    /**
     * get erpId from table
     * @param firstname
     * @return erpId, or 0 on failure
     */
    public int getErpIdFromDb(String firstname){
        Callable<Integer> getErpId = new Callable<Integer>() {
            @Override
            public Integer call() {
                return loginResponseDao.getErpIdFromDb(firstname);

            }
        };
        int erpId ;
        // Blocks until the query has run on the executor.
        Future<Integer> future = executorService.submit(getErpId);

        try {
             erpId = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            erpId = 0 ;
        }
        return  erpId ;
    }

    /**
     * get erpSalesId
     * @param firstname
     * @return erpSalesId, or 0 on failure
     */
    public int getErpSalesId(String firstname){
        Callable<Integer> getSalesErpId = new Callable<Integer>() {
            @Override
            public Integer call() {
                return loginResponseDao.getErpSalesIdFromDb(firstname);

            }
        };
        int erpSalesId ;
        Future<Integer> future = executorService.submit(getSalesErpId);
        try {
            erpSalesId = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            erpSalesId = 0;
        }
        return erpSalesId;
    }

    /**
     * Looks up the first name stored for an ERP sales id and waits for the answer, returning "" on
     * failure. The callable queries the DAO twice: once for the log line and once for the returned
     * value.
     */
    public String getFirstNameFromResponse(String erpSalesId){
        Callable<String> getFirstName = new Callable<String>() {
            @SuppressLint("LogNotTimber")
            @Override
            public String call() {
                Log.e("name from db", "is: "+loginResponseDao.getfirstNameFromDb(erpSalesId));
                return loginResponseDao.getfirstNameFromDb(erpSalesId);
            }
        };
        String firstName ;
        Future<String> future = executorService.submit(getFirstName);

        try {
            firstName = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            firstName = "";
        }
        return firstName;
    }
    /**
     * get last name
     * @param erpSalesId
     * @return String value of last name
     */
    public String getLastNameFromResponse(String erpSalesId){
        // Also queries the DAO twice, once for logging and once for the result, and returns "" on
        // failure.
        Callable<String> getLastName = new Callable<String>() {
            @SuppressLint("LogNotTimber")
            @Override
            public String call() {
                Log.e("name from db", "is: "+loginResponseDao.getLastNameFromDb(erpSalesId));
                return loginResponseDao.getLastNameFromDb(erpSalesId);
            }
        };
        String lastName;
        Future<String> future = executorService.submit(getLastName);
        try {
            lastName = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            lastName = "";
        }
        return lastName;
    }

    /**
     * get phone number
     * @param erpSalesId
     * @return String phone number
     */
    public String getPhoneNumberFromResponse(String erpSalesId){
        Callable<String> getPhoneNumber = new Callable<String>() {
            @Override
            public String call() {
                // Runs on the executor; the caller waits for it below and gets "" if it fails.
                return loginResponseDao.getPhoneFromDb(erpSalesId);
            }
        };
        String phoneNumber ;
        Future<String> future = executorService.submit(getPhoneNumber);
        try {
            phoneNumber = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            phoneNumber = "";
        }
        return phoneNumber;
    }

    /**
     * get saved response
     * @param id query string
     * @return Login Response Table entries
     */
    public LoginResponseTable getSavedResponse(String id){
        Callable<LoginResponseTable> getUser = new Callable<LoginResponseTable>() {
            @Override
            public LoginResponseTable call() {
                return loginResponseDao.getLoginResponse(id);
            }
        };
        LoginResponseTable user ;
        // Waits for the lookup. A failure yields null, just as when the DAO finds no row.
        Future<LoginResponseTable> future = executorService.submit(getUser);
        try {
            user = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            user = null;
        }
        return  user;
    }

    /**
     * get token from db
     * @param agentId of the user
     * @return token
     */
    public String getTokenFromDb(String agentId){
        Callable<String> getToken = new Callable<String>() {
            @Override
            public String call() {
                return loginResponseDao.getAccessToken(agentId);
            }
        };
        String token ;
        // Waits on the executor thread; "" stands for any failure.
        Future<String> futureToken = executorService.submit(getToken);

        try {
            token = futureToken.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            token = "";
        }
        return token;
    }

    /**
     * get access token api request
     */
    public void getUserAccessTokenAPI(){
        // Creates a new disposable container and subject on every call, so observers of a previous
        // subject get nothing from this request.
        disposable = new CompositeDisposable();
        loginResponseBehaviorSubject = PublishSubject.create();
        // The token is read again here, so one saved after construction is sent with this request.
        accessToken = utils.getStringSetting(application,"TOKEN","");
        // Built with APIService against baseUrl, unlike loginApi, which uses RxRetrofitApiService
        // and ecatApiUrl.
        myAPI = APIService.createService(MyAPI.class,  120, true,
                baseUrl,accessToken
                ,application
        );

        // The request runs on the io scheduler and results arrive on the Android main thread.
        disposable.add(myAPI.loginUser()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<retrofit2.Response<APIResponse<LoginResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Transport failures end the subject with onError, whereas getUserLoginAPI
                        // reports them with onNext and leaves the subject open.
                        loginResponseBehaviorSubject.onError(e);
                    }

                    @Override
                    public void onSuccess(retrofit2.Response<APIResponse<LoginResponse>> response) {
                        // Retrofit gives a body only for 2xx responses, so the else branch handles
                        // HTTP errors through errorBody.
                        if(response != null && response.body() != null){
                           LoginResponse loginResponse  = response.body().data;
                            // Blocks on the executor until the lookup of id "0" returns.
                            LoginResponseTable responseModel = getSavedResponse("0");
                           // A body without agent data is emitted as an error-model result with
                           // status 400, not as an onError signal.
                           if(loginResponse.getAgentData() == null){
                               APIResponse apiResponse = new APIResponse() ;
                               apiResponse.strMessage = "ACCESS TOKEN ERROR" ;
                               apiResponse.nStatus = 400;
                               loginResponseBehaviorSubject.onNext(getLoginErrorResponse(apiResponse));

                           }else{
                               // The response is stored only when no row exists for id "0", so an
                               // existing row is kept. getUserLoginAPI instead deletes and
                               // replaces it.
                               if(responseModel == null){
                                   insertToDbOps(loginResponse);
                               }
                               loginResponseBehaviorSubject.onNext(loginResponse);
                           }

                        }else{
                            // Gson returns null for an empty error body. For example, a 401 with
                            // no body falls through to nStatus 401 and the HTTP reason phrase.
                            Gson gson = new Gson();
                            Type type = new TypeToken<APIResponse>(){}.getType();
                            APIResponse apiResponse = gson.fromJson(
                                    response.errorBody().charStream(),
                                    type
                            );
                            if (apiResponse == null) {
                                apiResponse = new APIResponse();
                                apiResponse.nStatus = response.code();
                                apiResponse.strMessage = response.message();
                            }
                            // Covers an error body that parsed but had no message, so that
                            // getLoginErrorResponse has a non-null string to call toString on.
                            if (apiResponse.strMessage == null) {
                                apiResponse.strMessage = response.message();
                            }
                            LoginResponse loginResponse = getLoginErrorResponse(apiResponse);
                            loginResponseBehaviorSubject.onNext(loginResponse);
                        }
                    }
                }
        ));
    }

    /**
     * Login request
     */
        public void getUserLoginAPI(String email, String password) {
            loginResponseBehaviorSubject = PublishSubject.create();

            // The installed app version is sent along with the credentials.
            String appVersion = Utils.getAppVersion(application);

            Call<LoginResponse> call = loginApi.loginWithEmail(email, password,appVersion);
            // enqueue returns at once; the result is delivered later through one of the two
            // callbacks.
            call.enqueue(new retrofit2.Callback<LoginResponse>() {
                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A network or conversion failure is converted by Utils.getApiResponse into a
                    // status and message, then emitted as a normal item.
                    APIResponse apiResponse = Utils.getApiResponse(t);
                    LoginResponse loginResponse = new LoginResponse();
                    GenericApiErrorModel genericApiErrorModel = new GenericApiErrorModel();
                    genericApiErrorModel.status = apiResponse.nStatus+"";
                    genericApiErrorModel.message = apiResponse.strMessage.toString();
                    loginResponse.genericApiErrorModel = genericApiErrorModel;
                    Log.e("error", String.valueOf(t.getLocalizedMessage()));
                    loginResponseBehaviorSubject.onNext(loginResponse);
                }

                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (response.isSuccessful()) {

                        LoginResponse loginResponse = response.body();

                        if (loginResponse != null) {
                            // Cleared so that, within this method, a success carries no error
                            // model while every failure path sets one.
                            loginResponse.genericApiErrorModel = null;

                            // A 2xx without agent data reports that response's own code and reason
                            // phrase, for example 200 and "OK".
                            if (loginResponse.getAgentData() == null) {
                                APIResponse apiResponse = new APIResponse();
                                apiResponse.strMessage = response.message();
                                apiResponse.nStatus = response.code();
                                loginResponseBehaviorSubject.onNext(getLoginErrorResponse(apiResponse));
                                return;
                            }

                            // The delete is queued before the insert on the same single-thread
                            // executor, so the old row is removed before the new one is written.
                            if (getSavedResponse("0") != null) {
                                deleteEntry();
                            }

                            insertToDbOps(loginResponse);
                            loginResponseBehaviorSubject.onNext(loginResponse);
                        }


                    } else {
                        // The error body is parsed directly as a GenericApiErrorModel, not as an
                        // APIResponse. An empty body falls back to the code and reason phrase, for
                        // example status "500".
                        Gson gson = new Gson();
                        Type type = new TypeToken<GenericApiErrorModel>() {}.getType();
                        GenericApiErrorModel errorResponse = gson.fromJson(response.errorBody().charStream(), type);
                        if (errorResponse == null) {
                            errorResponse = new GenericApiErrorModel();
                            errorResponse.status = response.code() + "";
                            errorResponse.message = response.message();
                        }

                        LoginResponse loginResponse = new LoginResponse();
                        loginResponse.genericApiErrorModel = errorResponse;
                        loginResponseBehaviorSubject.onNext(loginResponse);

                    }
                }
            });
        }

    /**
     * get user login response behaviour subject
     * @return
     */
    public PublishSubject<LoginResponse> getUserLoginResponseBehaviourSubject(){
        // Returns the subject created by the latest request call, or null if none has run. A
        // PublishSubject replays nothing, so an observer must subscribe before the response
        // arrives.
        return loginResponseBehaviorSubject;
    }

    /**
     * get username from login response table
     * @param username
     * @return
     */
    public String getUsernameFromLoginResponse(String username){
        Callable<String> getUsername = new Callable<String>() {
            @Override
            public String call() {
                return loginResponseDao.getUsernameFromResponse(username);
            }
        };

        String response ;
        // Blocks until the executor answers; "" on failure.
        Future<String> future = executorService.submit(getUsername);
        try {
            response = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            response = "";
        }
        return response;
    }

    /**
     * insert to db operations from the login API response
     * @param response
     */
    public void insertToDbOps(LoginResponse response){
        // Built on the calling thread, so a null getAgentData throws here before anything is
        // queued.
        LoginResponseTable loginResponse = createLoginResponse(response) ;

        Callable<Long> insert = new Callable<Long>() {
            @SuppressLint("LogNotTimber")
            @Override
            public Long call() {
                long rowId = loginResponseDao.insertResponse(loginResponse);
                Log.e("insert to db", "is successful"+rowId+" "+loginResponse.getFirstname());
                return rowId;
            }
        };

        Future<Long> future = executorService.submit(insert);

       try {
           // Waits for the insert so the row is in the table before the caller emits the response.
           // The row id is used only in the log line.
           future.get();
       } catch (ExecutionException | InterruptedException e) {
           e.printStackTrace();
           if (e instanceof InterruptedException) Thread.currentThread().interrupt();
       }

       Log.e("insert to db", "is successful "+loginResponse.getFirstname()+" "
               +loginResponse.getAgentId()+"");
   }


    /**
     * runs the table check through an Async Task Loader on the calling thread
     * @return always true
     */
    @SuppressLint("StaticFieldLeak")
    public boolean isEmpty (){
        new AsyncTaskLoader<Boolean>(application) {
            @Override
            public Boolean loadInBackground() {
                LoginResponseTable data = loginResponseDao.getLoginResponse("0");
                if(data == null){
                    return true;
                }
                else{
                    return false;
                }
            }
        }.loadInBackground();
        return true;
    }

    public boolean isTableEmpty (){
        // Treats the table as empty when no row is found for id "0".
        Callable<Boolean> get = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                LoginResponseTable data = loginResponseDao.getLoginResponse("0");
                if(data == null){
                    return true;
                }
                else{
                    return false;
                }
            }
        };
        boolean isEmpty ;
        Future<Boolean> future = executorService.submit(get);
        try {
            isEmpty = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            // On failure the table is reported as not empty.
            isEmpty = false;
        }
        return isEmpty;
    }

}
