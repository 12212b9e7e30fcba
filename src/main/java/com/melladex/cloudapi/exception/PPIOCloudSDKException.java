/*
 * Pairs a failure message with a request id and a numeric code; neither field has a getter, so
 * callers and tests read them only through toString.
 */
package com.melladex.cloudapi.exception;

/**
 * Raised by every SDK call. code is the HTTP status, or a negative SDK code when no usable
 * response arrived.
 */
public class PPIOCloudSDKException extends Exception {
    private String requestId;
    private int code;

    public PPIOCloudSDKException(String message, String requestId, int code) {
        super(message);
        this.requestId = requestId;
        this.code = code;
    }

    @Override
    public String toString() {
        // Tests search this text for fragments such as "code=503", so changing the format breaks
        // them.
        return "PPIOCloudSDKException{" +
                "code=" + code +
                ", message='" + getMessage() + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
