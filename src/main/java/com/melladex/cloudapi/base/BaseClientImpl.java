/*
 * Holds the endpoint addresses shared by the client implementations and leaves both calls abstract
 * for a subclass to implement.
 */
package com.melladex.cloudapi.base;

import com.melladex.cloudapi.exception.PPIOCloudSDKException;
import com.melladex.cloudapi.models.ApplyConcurrentRequest;
import com.melladex.cloudapi.models.ApplyConcurrentResponse;
import com.melladex.cloudapi.models.DestroyConcurrentRequest;
import com.melladex.cloudapi.models.DestroyConcurrentResponse;

abstract class BaseClientImpl implements IBaseClient {
    private static String version = "2023-03-30";
    private String BASE_URL_PRE = "https://uat.api.example/scheduler/v2/";
    private String BASE_URL_RELEASE = "https://api.example/scheduler/v2/";
    /**
     * The base address can be overridden with the system property cloudapi.baseUrl. It is read
     * once per instance during field initialization, so the property must be set before a client
     * is constructed.
     */
    private String BASE_URL = System.getProperty("cloudapi.baseUrl", BASE_URL_RELEASE);
    /**
     * Depends on BASE_URL being declared above, since instance initializers run in textual order.
     */
    protected String APPLY_CONCURRENT_URL = BASE_URL + "applyconcurrent";
    protected String DESTROY_CONCURRENT_URL = BASE_URL + "destroyconcurrent";
    private String TAG=this.getClass().getSimpleName();


    //申请凭证
    @Override
    public abstract ApplyConcurrentResponse ApplyConcurrent(ApplyConcurrentRequest req) throws PPIOCloudSDKException;
    //释放连接
    @Override
    public abstract DestroyConcurrentResponse DestoryConcurrent(DestroyConcurrentRequest req) throws PPIOCloudSDKException;


}
