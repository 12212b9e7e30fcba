/*
 * Result of a successful release call. It adds no fields, and toString prints only the inherited
 * Code, Msg and ResponseId.
 */
package com.melladex.cloudapi.models;

public class DestroyConcurrentResponse extends BaseResponse {
    @Override
    public String toString() {
        return "DestroyConcurrentResponse{" +
                "Code=" + Code +
                ", Msg='" + Msg + '\'' +
                ", ResponseId='" + ResponseId + '\'' +
                '}';
    }
}
