/*
 * Declares the client contract: applying for a concurrency credential and releasing it, with each
 * call reporting failure as PPIOCloudSDKException.
 */
package com.melladex.cloudapi.base;

import com.melladex.cloudapi.exception.PPIOCloudSDKException;
import com.melladex.cloudapi.models.ApplyConcurrentRequest;
import com.melladex.cloudapi.models.ApplyConcurrentResponse;
import com.melladex.cloudapi.models.DestroyConcurrentRequest;
import com.melladex.cloudapi.models.DestroyConcurrentResponse;

/**
 * Implemented by BaseClientImpl, which leaves both methods abstract for OKHttp3Client.
 */
public interface IBaseClient {
    //申请凭证
    ApplyConcurrentResponse ApplyConcurrent(ApplyConcurrentRequest req)
            throws PPIOCloudSDKException;
    //释放连接
    DestroyConcurrentResponse DestoryConcurrent(DestroyConcurrentRequest req)
            throws  PPIOCloudSDKException;
}
