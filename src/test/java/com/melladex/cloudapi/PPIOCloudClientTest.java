/*
 * Checks PPIOCloudClient against a MockWebServer. Each test queues canned replies, makes a call,
 * then inspects the recorded HTTP request and the parsed response or error. setUp points clients
 * at the mock through the cloudapi.baseUrl property, so clients must be created after it runs;
 * tearDown clears the property again.
 */
package com.melladex.cloudapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.cloudapi.exception.PPIOCloudSDKException;
import com.melladex.cloudapi.http.ClientConfig;
import com.melladex.cloudapi.models.ApplyConcurrentRequest;
import com.melladex.cloudapi.models.ApplyConcurrentResponse;
import com.melladex.cloudapi.models.DestroyConcurrentRequest;
import com.melladex.cloudapi.models.DestroyConcurrentResponse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PPIOCloudClientTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base keeps its trailing slash; the path assertions expect names such as
        // applyconcurrent appended straight after it.
        System.setProperty("cloudapi.baseUrl", server.url("/scheduler/v2/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("cloudapi.baseUrl");
    }

    private static ApplyConcurrentRequest applyRequest() {
        return new ApplyConcurrentRequest.Builder().setCustId("c1").setAppId("a1").setAppKey("k1")
                .setUserId("u1").setUserIp("127.0.0.1").setClientSession("cs").build();
    }

    private static DestroyConcurrentRequest destroyRequest(String appId) {
        return new DestroyConcurrentRequest.Builder().setCustId("c1").setAppId(appId).setAppKey("k1")
                .setUserId("u1").build();
    }

    /**
     * Returns the exception text so callers can search it for "code=..."; if the call does not
     * throw, fail raises AssertionError and the null is never returned.
     */
    private static String expectError(ThrowingCall call) {
        try {
            call.run();
        } catch (PPIOCloudSDKException e) {
            return e.toString();
        }
        fail("expected PPIOCloudSDKException");
        return null;
    }

    /**
     * Needed because Runnable cannot throw the checked PPIOCloudSDKException.
     */
    private interface ThrowingCall {
        void run() throws PPIOCloudSDKException;
    }

    @Test
    public void applySignsTheBodyAndParsesTheResponse() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"Code\":0,\"Msg\":\"ok\",\"ResponseId\":\"r1\",\"ServerSession\":\"s1\"}"));
        ApplyConcurrentResponse resp = new PPIOCloudClient().ApplyConcurrent(applyRequest());

        // takeRequest blocks until the client's request has reached the server.
        RecordedRequest recorded = server.takeRequest();
        assertEquals("/scheduler/v2/applyconcurrent", recorded.getPath());
        JsonObject body = JsonParser.parseString(recorded.getBody().readUtf8()).getAsJsonObject();
        assertEquals("c1", body.get("CustId").getAsString());
        assertEquals("a1", body.get("AppId").getAsString());
        assertEquals("u1", body.get("UserId").getAsString());
        assertEquals("127.0.0.1", body.get("UserIp").getAsString());
        assertEquals("cs", body.get("ClientSession").getAsString());
        // The app key serves only as the HMAC key and must never be sent.
        assertFalse(body.has("AppKey"));
        String nonce = body.get("Nonce").getAsString();
        assertTrue(nonce.matches("[A-Za-z0-9]{8}"));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("k1".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Rebuilds the signature independently: HMAC-SHA256 keyed by the app key over CustId,
        // Nonce and Timestamp joined with no separator.
        byte[] sign = mac.doFinal(("c1" + nonce + body.get("Timestamp").getAsString()).getBytes(StandardCharsets.UTF_8));
        // Signum 1 makes BigInteger read the bytes as unsigned, and %064x restores leading zeros,
        // giving the same 64-character lowercase hex that CryptUtils builds byte by byte.
        assertEquals(String.format("%064x", new BigInteger(1, sign)), body.get("Sign").getAsString());

        assertEquals("s1", resp.getServerSession());
        assertEquals(0, resp.Code);
        assertEquals("ok", resp.Msg);
        assertEquals("r1", resp.ResponseId);
    }

    @Test
    public void destroyLeavesOutNullAppIdAndParsesTheResponse() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"Code\":0,\"Msg\":\"released\",\"ResponseId\":\"r2\"}"));
        DestroyConcurrentResponse resp = new PPIOCloudClient().DestoryConcurrent(destroyRequest(null));

        RecordedRequest recorded = server.takeRequest();
        assertEquals("/scheduler/v2/destroyconcurrent", recorded.getPath());
        JsonObject body = JsonParser.parseString(recorded.getBody().readUtf8()).getAsJsonObject();
        // A null AppId must be left out of the JSON entirely.
        assertFalse(body.has("AppId"));
        assertEquals("u1", body.get("UserId").getAsString());
        assertEquals("released", resp.Msg);
        assertEquals("r2", resp.ResponseId);
    }

    @Test
    public void errorsBecomeSdkExceptions() throws Exception {
        PPIOCloudClient client = new PPIOCloudClient();
        server.enqueue(new MockResponse().setResponseCode(503).setBody("busy"));
        // A non-2xx status must surface as an exception whose code is that status.
        assertTrue(expectError(() -> client.ApplyConcurrent(applyRequest())).contains("code=503"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        assertTrue(expectError(() -> client.DestoryConcurrent(destroyRequest("a1"))).contains("code=404"));

        server.enqueue(new MockResponse().setBody("{not json"));
        // A 200 reply whose body is not valid JSON is expected to give code -1001, distinct from
        // the -1002 that HttpConnection uses for transport failures.
        assertTrue(expectError(() -> client.ApplyConcurrent(applyRequest())).contains("code=-1001"));
        // Each error response is closed, so the three calls share one pooled connection.
        server.takeRequest();
        server.takeRequest();
        // Sequence numbers count requests per connection from 0, so 2 on the third request shows
        // that all three shared one connection.
        assertEquals(2, server.takeRequest().getSequenceNumber());

        server.shutdown();
        // With the server down the connection fails; this must still surface as
        // PPIOCloudSDKException, and its code is not checked.
        expectError(() -> new PPIOCloudClient().DestoryConcurrent(destroyRequest("a1")));
    }

    @Test
    public void debugLogsRequestsOnlyWhenOn() throws Exception {
        // System.out is swapped for a capture and restored in finally, so a failing assertion
        // cannot leave later tests printing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            server.enqueue(new MockResponse().setBody("{\"Code\":0}"));
            new PPIOCloudClient(new ClientConfig.Builder().build()).DestoryConcurrent(destroyRequest("a1"));
            // The default config must print nothing at all.
            assertEquals("", captured.toString());

            server.enqueue(new MockResponse().setBody("{\"Code\":0}"));
            new PPIOCloudClient(new ClientConfig.Builder().setDebug(true).build()).DestoryConcurrent(destroyRequest("a1"));
        } finally {
            System.setOut(out);
        }
        // PPLog prints "--> POST" followed by the URL for the request line, so this matches that
        // line.
        assertTrue(captured.toString().contains("POST " + server.url("/scheduler/v2/destroyconcurrent")));
    }
}
