/*
 * Public client for the two scheduler calls. It adds no behaviour of its own: it passes
 * configuration to OKHttp3Client and forwards ApplyConcurrent and DestoryConcurrent to it, so
 * signing, HTTP posting and error mapping all happen in the superclass.
 */
package com.melladex.cloudapi;

import com.melladex.cloudapi.base.OKHttp3Client;
import com.melladex.cloudapi.exception.PPIOCloudSDKException;
import com.melladex.cloudapi.http.ClientConfig;
import com.melladex.cloudapi.models.ApplyConcurrentRequest;
import com.melladex.cloudapi.models.ApplyConcurrentResponse;
import com.melladex.cloudapi.models.DestroyConcurrentRequest;
import com.melladex.cloudapi.models.DestroyConcurrentResponse;

public class PPIOCloudClient extends OKHttp3Client {
    public PPIOCloudClient(ClientConfig config) {
        super(config);
    }

    /**
     * Uses the superclass defaults: 30 for each timeout and debug logging off.
     */
    public PPIOCloudClient() {
        super();
    }

    @Override
    public ApplyConcurrentResponse ApplyConcurrent(ApplyConcurrentRequest req) throws PPIOCloudSDKException {
        return super.ApplyConcurrent(req);
    }

    @Override
    public DestroyConcurrentResponse DestoryConcurrent(DestroyConcurrentRequest req) throws PPIOCloudSDKException {
        return super.DestoryConcurrent(req);
    }

    public static void main(String[] args) {
        System.out.println("PPIOCloudClient");
    }
}
