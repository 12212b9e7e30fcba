/*
 * Sends JSON by POST through one OkHttp client and turns transport failures into
 * PPIOCloudSDKException. An HTTP error status still returns normally as a Response, so the caller
 * must check the status and close the body. Interceptors should be added before any request, since
 * each one replaces the client.
 */
package com.melladex.cloudapi.http;

import com.melladex.cloudapi.exception.PPIOCloudSDKException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Wraps one OkHttpClient. Timeouts are in seconds.
 */
public class HttpConnection {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Code given to the exception when the request cannot be sent or no response arrives.
     */
    private final int HTTP_CONNECT_ERROR = -1002;
    private OkHttpClient mClient;

    public HttpConnection(int connTimeout, int readTimeout, int writeTimeout) {
        // OkHttp treats a timeout of 0 as no timeout.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void addInterceptors(Interceptor interceptor) {
        // OkHttpClient is immutable, so adding an interceptor rebuilds it; newBuilder keeps the
        // same connection pool and dispatcher.
        mClient = mClient.newBuilder().addInterceptor(interceptor).build();
    }

    public Response postJsonRequest(String url, String json) throws PPIOCloudSDKException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build();
        try {
            // execute blocks until the response headers arrive, and the returned Response holds
            // the connection until its body is closed.
            return mClient.newCall(request).execute();
        } catch (IOException e) {
            // The request id is empty because no server reply exists to supply one.
            throw new PPIOCloudSDKException(e.toString(), "", HTTP_CONNECT_ERROR);
        }
    }
}
