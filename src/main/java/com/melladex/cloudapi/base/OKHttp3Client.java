/*
 * Implements both scheduler calls over HTTP. Each call builds a parameter map, adds a random
 * nonce, a millisecond timestamp and an HMAC-SHA256 signature keyed by the request's AppKey, posts
 * the map as JSON, and parses a 200 reply into the response model. The constructor creates one
 * PPLog and one HttpConnection per client and registers the logger as an interceptor, so one
 * logger records traffic and the error messages written here. Non-200 codes become
 * PPIOCloudSDKException carrying the HTTP code, while body-read and JSON failures carry -1001.
 */
package com.melladex.cloudapi.base;

import com.google.gson.JsonSyntaxException;
import com.melladex.cloudapi.exception.PPIOCloudSDKException;
import com.melladex.cloudapi.http.ClientConfig;
import com.melladex.cloudapi.http.HttpConnection;
import com.melladex.cloudapi.models.ApplyConcurrentRequest;
import com.melladex.cloudapi.models.ApplyConcurrentResponse;
import com.melladex.cloudapi.models.DestroyConcurrentRequest;
import com.melladex.cloudapi.models.DestroyConcurrentResponse;
import com.melladex.cloudapi.utils.CryptUtils;
import com.melladex.cloudapi.utils.GsonUtils;
import com.melladex.cloudapi.utils.PPLog;
import com.sun.istack.internal.Nullable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class OKHttp3Client extends BaseClientImpl{

    private final int HTTP_RSP_OK = 200;
    /**
     * Code placed in PPIOCloudSDKException when the reply cannot be read or parsed, kept apart
     * from any real HTTP status.
     */
    private final int HTTP_SERVER_ERROR = -1001;
    @Nullable
    private HttpConnection mHttpConnection;
    private PPLog mPPLog;
    public OKHttp3Client(ClientConfig config) {
        // The config's debug flag is handed to PPLog, and the same instance is added to the
        // connection as an interceptor below.
        mPPLog=new PPLog(getClass().getSimpleName(),config.isDebug());
        mHttpConnection=new HttpConnection(
                config.getConnTimeout(),config.getReadTimeout(),config.getWriteTimeout());
        mHttpConnection.addInterceptors(mPPLog);
    }

    public OKHttp3Client(){
        // Builds a config with 30 for each timeout and debug left false.
        this(new ClientConfig.Builder()
                .setConnTimeout(30)
                .setWriteTimeout(30)
                .setReadTimeout(30)
                .build());
    }

    /**
     * 申请连接凭证
     */
    @Override
    public ApplyConcurrentResponse ApplyConcurrent(ApplyConcurrentRequest req)throws PPIOCloudSDKException {

        try {
            Map<String,String> params = new HashMap<>();
            // A new nonce and millisecond timestamp are made on every call, and both are sent
            // alongside the signature built from them.
            String Nonce = CryptUtils.createRandomStr(8);
            String Timestamp =String.valueOf(System.currentTimeMillis());
            params.put("CustId",req.getCustId());
            params.put("AppId",req.getAppId());
            params.put("UserId",req.getUserId());
            params.put("UserIp",req.getUserIp());
            params.put("ClientSession",req.getClientSession());
            params.put("Nonce",Nonce);
            params.put("Timestamp",Timestamp);
            // The signed text is CustId, Nonce and Timestamp joined with no separator, e.g. "c1",
            // "abcdefgh" and "1000" give "c1abcdefgh1000". The AppKey only keys the HMAC and is
            // never put in the map.
            String SignStr=req.getCustId()+Nonce+Timestamp;
            params.put("Sign", CryptUtils.encryptHmacSha256(SignStr,req.getAppKey()));
            Response resp = mHttpConnection.postJsonRequest(APPLY_CONCURRENT_URL, GsonUtils.toJson(params));
            // On any status other than 200, the response is closed before throwing, and the
            // exception carries that status, e.g. 500.
            if (resp.code()!=HTTP_RSP_OK){
                String msg = "response code is "+resp.code()+", not 200";
                mPPLog.info(msg);
                resp.close();
                throw new PPIOCloudSDKException(msg,"",resp.code());
            }
            try {
                // Reading the body as a string consumes it; an IOException here maps to -1001.
                return GsonUtils.fromJson(resp.body().string(),ApplyConcurrentResponse.class);
            } catch (IOException e) {
              String msg = "Cannot transfer response body to string, because Content-Length is too large, or Content-Length and stream length disagree.";
                mPPLog.info(msg);
                throw new PPIOCloudSDKException(msg,"",HTTP_SERVER_ERROR);
            }
        } catch (JsonSyntaxException exception) {
            mPPLog.info(exception.getMessage());
            throw new PPIOCloudSDKException(exception.getMessage(),"",HTTP_SERVER_ERROR);
        }
    }

    /**
     * 释放连接凭证
     */
    @Override
    public DestroyConcurrentResponse DestoryConcurrent(DestroyConcurrentRequest req) throws PPIOCloudSDKException {
        try {
            Map<String,String> params = new HashMap<>();
            String Nonce = CryptUtils.createRandomStr(8);
            String Timestamp =String.valueOf(System.currentTimeMillis());
            // AppId is optional here: when it is null it is left out of the map, while UserId and
            // CustId are always added even if null.
            if(req.getAppId()!=null)params.put("AppId",req.getAppId());
            params.put("UserId",req.getUserId());
            params.put("CustId",req.getCustId());
            params.put("Nonce",Nonce);
            params.put("Timestamp",Timestamp);
            // Signed the same way as ApplyConcurrent, from CustId, Nonce and Timestamp keyed by
            // AppKey, with the same status and parse handling after posting.
            String SignStr=req.getCustId()+Nonce+Timestamp;
            params.put("Sign", CryptUtils.encryptHmacSha256(SignStr,req.getAppKey()));
            Response resp = mHttpConnection.postJsonRequest(DESTROY_CONCURRENT_URL, GsonUtils.toJson(params));
            if (resp.code()!=HTTP_RSP_OK){
                String msg = "response code is "+resp.code()+", not 200";
                mPPLog.info(msg);
                resp.close();
                throw new PPIOCloudSDKException(msg,"",resp.code());
            }
            try {
                return GsonUtils.fromJson(resp.body().string(),DestroyConcurrentResponse.class);
            } catch (IOException e) {
                String msg = "Cannot transfer response body to string, because Content-Length is too large, or Content-Length and stream length disagree.";
                mPPLog.info(msg);
                throw new PPIOCloudSDKException(msg,"",HTTP_SERVER_ERROR);
            }
        } catch (JsonSyntaxException exception) {
            mPPLog.info(exception.getMessage());
            throw new PPIOCloudSDKException(exception.getMessage(),"",HTTP_SERVER_ERROR);
        }
    }
}
