/*
 * Acts as a stdout logger and, once added to an OkHttp client, as the hook that logs each call.
 * The debug flag is fixed at construction and decides whether anything is printed.
 */
package com.melladex.cloudapi.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * SDK logger and OkHttp interceptor. Prints only when debug is on.
 */
public class PPLog implements Interceptor {
    private String tag;
    private boolean debug;

    public PPLog(String tag, boolean debug) {
        this.tag = tag;
        this.debug = debug;
    }

    public void info(String msg) {
        if (debug) {
            System.out.println(tag + ": " + msg);
        }
    }

    /**
     * Logs the request (method, URL, body) and the response (status, body). The response body is
     * peeked, so the caller can still read it.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!debug) {
            // When debug is off, the body is never copied, so logging costs nothing.
            return chain.proceed(request);
        }
        // The body is copied into a separate Buffer so that the body still sent by proceed is left
        // unread.
        Buffer body = new Buffer();
        request.body().writeTo(body);
        info("--> " + request.method() + " " + request.url() + " " + body.readUtf8());
        Response response = chain.proceed(request);
        // peekBody copies up to the given byte count, here without limit, so the whole body is
        // held in memory a second time.
        info("<-- " + response.code() + " " + response.peekBody(Long.MAX_VALUE).string());
        return response;
    }
}
