/*
 * Result of a successful apply call, filled from the reply JSON by OKHttp3Client. It adds the
 * credential ServerSession to the Code, Msg and ResponseId fields inherited from BaseResponse.
 */
package com.melladex.cloudapi.models;

public class ApplyConcurrentResponse extends BaseResponse {
    //凭证
    public String ServerSession;

    public String getServerSession() {
        return ServerSession;
    }

    public void setServerSession(String serverSession) {
        ServerSession = serverSession;
    }

    @Override
    public String toString() {
        return "ApplyConcurrentResponse{" +
                "ServerSession='" + ServerSession + '\'' +
                ", Code=" + Code +
                ", Msg='" + Msg + '\'' +
                ", ResponseId='" + ResponseId + '\'' +
                '}';
    }
}
