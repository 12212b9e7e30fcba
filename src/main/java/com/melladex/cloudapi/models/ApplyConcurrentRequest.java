/*
 * Carries the inputs for applying for a concurrency credential. OKHttp3Client sends CustId, AppId,
 * UserId, UserIp and ClientSession as JSON parameters and uses AppKey only as the signing key.
 * Fields are set only through the nested Builder and exposed by getters, so a built request does
 * not change afterwards.
 */
package com.melladex.cloudapi.models;

import com.sun.istack.internal.Nullable;

public class ApplyConcurrentRequest {

    @Nullable
    private String CustId;
    @Nullable
    private String AppId;
    /**
     * Secret for the HMAC signature; it is not itself put in the posted parameters.
     */
    @Nullable
    private String AppKey;
    @Nullable
    private String UserId;
    @Nullable
    private String ClientSession;
    @Nullable
    private String UserIp;

    public String getCustId() {
        return CustId;
    }

    public String getAppId() {
        return AppId;
    }

    public String getAppKey() {
        return AppKey;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserIp() {
        return UserIp;
    }

    public String getClientSession() {
        return ClientSession;
    }

    /**
     * build() creates a new request and copies every field, so later setter calls on the same
     * builder do not alter requests already built. No field is validated, and null values pass
     * through to the parameter map.
     */
    public static class Builder {
        @Nullable

        private String CustId;
        @Nullable
        private String AppId;
        @Nullable
        private String AppKey;
        @Nullable
        private String UserId;
        @Nullable
        private String ClientSession;
        @Nullable
        private String UserIp;

        public Builder setCustId(String custId) {
            CustId = custId;
            return this;
        }

        public Builder setAppKey(String appkey) {
            AppKey = appkey;
            return this;
        }

        public Builder setAppId(String appId) {
            AppId = appId;
            return this;
        }

        public Builder setUserIp(String userIp) {
            UserIp = userIp;
            return this;
        }

        public Builder setUserId(String userId) {
            UserId = userId;
            return this;
        }

        public Builder setClientSession(String clientSession) {
            ClientSession = clientSession;
            return this;
        }

        public ApplyConcurrentRequest build(){
            ApplyConcurrentRequest request = new ApplyConcurrentRequest();
            request.AppId=AppId;
            request.ClientSession=ClientSession;
            request.CustId=CustId;
            request.UserId=UserId;
            request.AppKey=AppKey;
            request.UserIp=UserIp;
            return request;
        }
    }
}
