/*
 * Runs one request cycle against a cloud client: it applies for a concurrency slot, then destroys
 * it for the same user, customer, app key and app ID. main builds one client, calls the apply
 * step, waits three seconds, then calls the destroy step. Each step builds its request from the
 * shared constants, sends it, and prints either the response or the SDK exception rather than
 * passing it on.
 */
package test;

import com.melladex.cloudapi.PPIOCloudClient;
import com.melladex.cloudapi.exception.PPIOCloudSDKException;
import com.melladex.cloudapi.http.ClientConfig;
import com.melladex.cloudapi.models.ApplyConcurrentRequest;
import com.melladex.cloudapi.models.ApplyConcurrentResponse;
import com.melladex.cloudapi.models.DestroyConcurrentRequest;
import com.melladex.cloudapi.models.DestroyConcurrentResponse;

public class Test {

    /**
     * Both requests share these four constants, so the destroy call names the same identity the
     * apply call used.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String CUST_ID = "YOUR_CUST_ID";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String UID = "ahpsdiufhiuasdh";

    public static void applyconcurrent(PPIOCloudClient client) {
        ApplyConcurrentRequest request = new ApplyConcurrentRequest.Builder().
                setUserId(UID).
                setCustId(CUST_ID).
                setAppKey(APP_KEY).
                setAppId(APP_ID).
                setClientSession("").
                build();
        try {
            ApplyConcurrentResponse applyConcurrentResponse = client.ApplyConcurrent(request);
            System.out.printf("applyconcurrent ok:\n%s\n", applyConcurrentResponse.toString());
        } catch (PPIOCloudSDKException e) {
            // The SDK error is caught here, so a failed apply still lets main go on to the pause
            // and the destroy step.
            System.out.printf("applyconcurrent error:\n%s\n", e.toString());
        }
    }

    public static void destroyconcurrent(PPIOCloudClient client) {
        DestroyConcurrentRequest request = new DestroyConcurrentRequest.Builder().
                setUserId(UID).
                setCustId(CUST_ID).
                setAppKey(APP_KEY).
                setAppId(APP_ID).
                build();
        // Unlike the apply request, this one sets no client session.
        try {
            DestroyConcurrentResponse destroyConcurrentResponse = client.DestoryConcurrent(request);
            System.out.printf("destroyconcurrent ok:\n%s\n", destroyConcurrentResponse.toString());
        } catch (PPIOCloudSDKException e) {
            System.out.printf("destroyconcurrent error:\n%s\n", e.toString());
        }
    }

    public static void main(String[] args) {
        ClientConfig config = new ClientConfig.Builder()
                .setConnTimeout(30)
                .setWriteTimeout(30)
                .setReadTimeout(30)
                .setDebug(true)
                .build();
        // One client is built and reused for both calls.
        PPIOCloudClient client = new PPIOCloudClient(config);

        applyconcurrent(client);
        try {
            // The 3000 ms pause separates apply from destroy. An interrupt during it ends main
            // with an unchecked exception, which skips the destroy step.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        destroyconcurrent(client);
    }
}
