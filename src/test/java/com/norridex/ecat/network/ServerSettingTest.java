/*
 * Starts a stub server before each test and saves its base URL under both the CMS and ERP URL
 * settings. Clients from APIService.createService are then expected to reach that server, whatever
 * base URL a test passes in. One test calls the version check, the projected commissions and the
 * email login, and checks their mapped envelopes. The other sends an unknown token and checks that
 * Utils.getApiResponse turns the HTTP error back into the server's status and message.
 */
package com.norridex.ecat.network;

import android.app.Application;

import com.google.gson.JsonObject;
import com.norridex.ecat.network.response.LoginResponse;
import com.norridex.ecat.network.service.APIListResponse;
import com.norridex.ecat.network.service.APIResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.stubserver.StubServer;
import com.norridex.ecat.structures.ProjectedCommissionStructure;
import com.norridex.ecat.structures.VersionStructure;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * The two server settings point the app's clients at the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    /**
     * Robolectric's application; it serves as the Context for the settings writes and for every
     * client built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void pointSettingsAtServer() throws Exception {
        // Port 0 is passed in, and the address is read back through baseUrl(), so no test
        // hard-codes where the server listens.
        server = StubServer.start(0);
        Utils utils = new Utils(app);
        // Both keys must be written before any client is created, because the tests rely on these
        // settings, not the URL argument, to decide where requests go.
        utils.setStringSetting(app, Config.CMS_BASE_URL_KEY, server.baseUrl());
        utils.setStringSetting(app, Config.ERP_BASE_API_URL_KEY, server.baseUrl());
    }

    @After
    public void stopServer() {
        // Stops the server started in pointSettingsAtServer so the next test starts its own.
        server.stop();
    }

    @Test
    public void clientsReachTheServerAndMapItsEnvelopes() throws Exception {
        // The base URL here is not the stub's; the assertions pass only if the stored ERP setting
        // overrides it.
        MyAPI erp = APIService.createService(MyAPI.class, 10, false, "https://api.example/", "", app);
        JsonObject body = new JsonObject();
        body.addProperty("package_name", app.getPackageName());
        // blockingGet waits for the RxJava call, so the assertions see the finished response on
        // this thread.
        APIResponse<VersionStructure> version = erp.verifyVersion(body).blockingGet();
        assertEquals(200, version.nStatus);
        assertNotNull(version.data);

        // "501" matches the ERP id of the stub's agent; the list must be non-empty for the next
        // assertion.
        APIListResponse<ProjectedCommissionStructure> projected =
                erp.getProjectedCommissions("501").blockingGet();
        assertFalse(projected.data.isEmpty());

        MyAPI cms = APIService.createService(MyAPI.class, 10, false, "https://api.store.example/api/v1/", "", app);
        // This call goes through Retrofit's synchronous execute(), unlike the Rx calls above;
        // body() holds the mapped login.
        LoginResponse login = cms.loginWithEmail("jwanjiru", "jane-1234", "1.0").execute().body();
        assertFalse(login.getToken().isEmpty());
    }

    @Test
    public void httpErrorBecomesTheServersApiResponse() {
        MyAPI cms = APIService.createService(MyAPI.class, 10, false, "https://catalog.example/", "", app);
        try {
            // A non-2xx reply reaches the caller as retrofit2.HttpException from blockingGet,
            // which the catch below relies on.
            cms.syncAgents("not-a-token", "0").blockingGet();
            fail("an unknown token is refused");
        } catch (HttpException e) {
            // Builds an APIResponse from the error body the exception carries, so a 401 still
            // yields the server's own status and message.
            APIResponse response = Utils.getApiResponse(e);
            assertEquals(401, response.nStatus);
            assertEquals("Invalid token", response.strMessage.toString());
        }
    }
}
