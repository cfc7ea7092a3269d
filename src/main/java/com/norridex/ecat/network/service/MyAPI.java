/*
 * Declares the HTTP calls that Retrofit turns into requests: ERP account, order, commission,
 * pricelist and report calls, catalog syncs, login, OTP and APK download. Paths starting with a
 * slash resolve against the host root and drop any path in the base URL, while the others are
 * appended to it. Single methods run when subscribed; with a plain body type a non-2xx reply
 * arrives as an HttpException error, whereas Response wrappers deliver status and headers as a
 * value. Call methods run only on execute or enqueue.
 */
package com.norridex.ecat.network.service;

import com.norridex.ecat.network.response.LoginResponse;
import com.norridex.ecat.network.response.SyncAgentsResponse;
import com.norridex.ecat.network.response.SyncGeneralVideosResponse;
import com.norridex.ecat.network.response.SyncProductsResponse;
import com.norridex.ecat.structures.AccessTokenStructure;
import com.norridex.ecat.structures.AgentCommissionDetailStructure;
import com.norridex.ecat.structures.AgentCommissionStructure;
import com.norridex.ecat.structures.AgentStatementStructure;
import com.norridex.ecat.structures.CustomerReportStructure;
import com.norridex.ecat.structures.CustomerStructure;
import com.norridex.ecat.structures.ImageResponseStructure;
import com.norridex.ecat.structures.PriceListResponseStructure;
import com.norridex.ecat.structures.PriceListStructure;
import com.norridex.ecat.structures.ProjectedCommissionStructure;
import com.norridex.ecat.structures.SaleOrderStructure;
import com.norridex.ecat.structures.VersionStructure;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MyAPI {

    @POST("ecat/v1/create_user")
    Single<APIResponse<CustomerStructure>> createAUser(@Body JsonObject jsonObject);


    /**
     * Same path as the next method, differing only in the envelope type, so only the one matching
     * the reply's shape parses.
     */
    @GET("ecat/v1/check_phone/{phone}")
    Single<APIResponse<CustomerStructure>> checkIfNumberExists(@Path("phone") String number);

    @GET("ecat/v1/check_phone/{phone}")
    Single<APIListResponse<CustomerStructure>> checkIfNumberExist(@Path("phone") String number);

    /**
     * Each map entry becomes one form field, its value sent through toString; Retrofit throws
     * IllegalArgumentException for a null value.
     */
    @FormUrlEncoded
    @POST("ecat/v1/update_user")
    Single<APIListResponse<CustomerStructure>> updateUser(@FieldMap HashMap<String, Object> map);

    @POST("ecat/v1/orders/process")
    Single<APIResponse> processOrders(@Body JsonObject jsonObject);

    /**
     * Wrapped in Response so callers can read the HTTP status and headers, error replies included.
     */
    @POST("ecat/v1/sa_orders")
    Single<Response<APIListResponse<SaleOrderStructure>>> getSalesOrders(@Body JsonObject jsonObject);

    /**
     * The agent id fills the path, so 42 gives ecat/v1/commissions/agents/42, while the filters
     * travel in the JSON body.
     */
    @POST("ecat/v1/commissions/agents/{agent_id}")
    Single<APIListResponse<AgentCommissionDetailStructure>> getAgentCommissionDetails(@Body JsonObject commissionObject, @Path("agent_id") int nAgentId);

    @POST("ecat/v1/commissions/agents/get")
    Single<APIListResponse<AgentCommissionStructure>> getAgentsCommission(@Body JsonObject jsonObject);


    /**
     * The leading slash sends this to /app/v1/access_token at the host root, whatever path the
     * base URL has; Gson writes the map as a JSON object body.
     */
    @POST("/app/v1/access_token")
    Single<Response<APIResponse<AccessTokenStructure>>> getAppToken(@Body HashMap<String, Object> jsonObject);

    /**
     * POST with no body, so the request carries only the headers the interceptor adds.
     */
    @POST("ecat/v1/login_ecat")
    Single<Response<APIResponse<LoginResponse>>> loginUser();

    @POST("/app/v1/check_version")
    Single<APIResponse<VersionStructure>> verifyVersion(@Body JsonObject jsonObject);


    /**
     * Path values are URL-encoded, so a String id containing a slash is sent as %2F rather than as
     * a new segment.
     */
    @GET("ecat/v1/commissions/agents/{agent_id}/projected_report")
    Single<APIListResponse<ProjectedCommissionStructure>> getProjectedCommissions(@Path("agent_id") String agent_id);

    /**
     * Call form of getAgentsCommission, with the same endpoint and body, for callers that use
     * execute or enqueue.
     */
    @POST("ecat/v1/commissions/agents/get")
    Call<APIListResponse<AgentCommissionStructure>> getAgentCommission(@Body JsonObject body);

    /**
     * Both ids go into the path: partner 7 and product 15 give
     * ecat/v1/pricelists/partners/7/products/15.
     */
    @GET("ecat/v1/pricelists/partners/{partner_id}/products/{product_id}")
    Single<APIListResponse<PriceListStructure>> getPricelist(@Path("partner_id") long partner_id, @Path("product_id") int product_id);

    @POST("ecat/v1/orders/cancel")
    Single<APIResponse> cancelOrder(@Body JsonObject jsonObject);

    @POST("ecat/v1/commissions/agents/statement")
    Single<APIListResponse<AgentStatementStructure>> getAgentStatements(@Body JsonObject jsonObject);


    @GET("ecat/v1/reports/agents/{agent_id}")
    Single<APIListResponse<CustomerReportStructure>> getCustomerReports(@Path("agent_id") int agent_id);


    //IMAGES
    @GET("/api/v1/secured/images/sync.json")
    @Streaming
    Single<ImageResponseStructure> syncImages(@Query("token") String access_token, @Query("last_sync_date") String last_sync_date);


    /**
     * Full sync without a date; the overload below adds last_sync_date for an incremental one.
     * Retrofit drops any query parameter whose value is null.
     */
    @GET("api/v1/secured/videos/sync.json")
    @Streaming
    Single<SyncGeneralVideosResponse> syncGeneralVideos(@Query("token") String access_token);

    @GET("api/v1/secured/videos/sync.json")
    @Streaming
    Single<SyncGeneralVideosResponse> syncGeneralVideos(@Query("token") String access_token, @Query("last_sync_date") String last_sync_date);


    /**
     * Same split as the video sync: no last_sync_date here, and partner_type and erp_id in both.
     */
    @GET("api/v1/secured/products/sync.json")
    @Streaming
    Single<SyncProductsResponse> syncProducts(@Query("token") String token, @Query("partner_type") String partner_type, @Query("erp_id") String erp_id);

    @GET("api/v1/secured/products/sync.json")
    @Streaming
    Single<SyncProductsResponse> syncProducts(@Query("token") String token, @Query("last_sync_date") String last_sync_date, @Query("partner_type") String partner_type, @Query("erp_id") String erp_id);


    @Streaming
    @GET("api/v1/secured/pricelists/sync.json")
    Single<PriceListResponseStructure> syncProductPrices(@Query("token") String token, @Query("last_sync_date") String last_sync_date, @Query("partner_type") String partnerType, @Query("erp_id") String erp_id);


    //SYNC AGENTS
    @GET("api/v1/secured/agents/sync.json")
    @Streaming
    Single<SyncAgentsResponse> syncAgents(@Query("token") String access_token, @Query("last_sync_date") String last_sync_date);

    /**
     * Username and password go in the form body, while app_version stays in the query string.
     */
    @FormUrlEncoded
    @POST("auth/login.json")
    Call<LoginResponse> loginWithEmail(@Field("username") String strUser, @Field("password") String strPassword, @Query("app_version") String app_version);


    @GET
    @Streaming
    Call<ResponseBody> getDownloadAPK(@Url() String url);


    /**
     * Gson sends the map as a JSON object, and the reply envelope is typed with Boolean.
     */
    @POST("ecat/v1/otp")
    Call<APIResponse<Boolean>> getOtp(@Body HashMap<String, Object> jsonObject);

    @POST("ecat/v1/otp/verify")
    Call<APIResponse<Boolean>> verifyOtp(@Body HashMap<String, Object> jsonObject);

}
