/*
 * Immutable holder of the timeouts and debug flag that OKHttp3Client reads once at construction.
 * Instances are made through the nested Builder, which copies its values into a new ClientConfig.
 */
package com.melladex.cloudapi.http;

public class ClientConfig {
    private boolean isDebug;//是否开启调试

    public boolean isDebug() {
        return isDebug;
    }

    //连接超时时间
    private Integer connTimeout = 30;
    //读取超时
    private Integer readTimeout = 30;
    //写超时
    private Integer writeTimeout = 30;

    public Integer getConnTimeout() {
        return connTimeout;
    }

    public  Integer getReadTimeout() {
        return readTimeout;
    }

    public  Integer getWriteTimeout() {
        return writeTimeout;
    }


    /**
     * Each setter returns the builder for chaining. build() applies no checks, so a null Integer
     * timeout is copied as is. Unset timeouts stay 30 and debug stays false.
     */
    public static class Builder {
        private boolean isDebug;//是否开启调试
        private Integer connTimeout = 30; //连接超时时间
        private Integer readTimeout = 30; //读取超时
        private Integer writeTimeout = 30;//写超时

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setConnTimeout(Integer connTimeout) {
            this.connTimeout = connTimeout;
            return this;
        }

        public Builder setReadTimeout(Integer readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(Integer writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public ClientConfig build(){
            ClientConfig clientConfig = new ClientConfig();
            clientConfig.connTimeout=connTimeout;
            clientConfig.readTimeout=readTimeout;
            clientConfig.writeTimeout=writeTimeout;
            clientConfig.isDebug= isDebug;
            return clientConfig;
        }

    }
}
