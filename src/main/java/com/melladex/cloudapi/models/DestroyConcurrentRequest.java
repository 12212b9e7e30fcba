/*
 * Carries the inputs for releasing a credential. It is built once through the nested Builder and
 * then read through getters by OKHttp3Client.DestoryConcurrent.
 */
package com.melladex.cloudapi.models;

public class DestroyConcurrentRequest {
    private String UserId;
    /**
     * Optional: a null AppId is left out of the posted parameters.
     */
    private String AppId;
    /**
     * Key for the HMAC signature over CustId, nonce and timestamp; it is not sent in the
     * parameters.
     */
    private String AppKey;
    private String CustId;

    public String getUserId() {
        return UserId;
    }

    public String getAppId() {
        return AppId;
    }

    public String getAppKey() {
        return AppKey;
    }

    public String getCustId() {
        return CustId;
    }

    public static class Builder {
        private String UserId;
        private String AppId;
        private String AppKey;
        private String CustId;

        public Builder setUserId(String userId) {
            UserId = userId;
            return this;
        }

        public Builder setAppId(String appId) {
            AppId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            AppKey = appKey;
            return this;
        }

        public Builder setCustId(String custId) {
            CustId = custId;
            return this;
        }

        /**
         * Copies all four fields into a new request without checks, so the builder can be reused.
         */
        public DestroyConcurrentRequest build() {
            DestroyConcurrentRequest request = new DestroyConcurrentRequest();
            request.AppId=AppId;
            request.UserId=UserId;
            request.AppKey=AppKey;
            request.CustId=CustId;
            return request;
        }
    }

}
