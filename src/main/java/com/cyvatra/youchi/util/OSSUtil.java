/*
 * Caches one OSS client in sOss, built with fixed timeouts, concurrency and retry limits and the
 * application context. Each getOss call rereads the endpoint property, where null or blank means
 * DEFAULT_ENDPOINT, and builds a new client when none exists or the endpoint differs from
 * sEndpoint. The method is synchronized so sOss and sEndpoint always change together.
 */
package com.cyvatra.youchi.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

/**
 * The Aliyun OSS client the upload screens use. The endpoint is the system property
 * youchi.oss.endpoint when set, else DEFAULT_ENDPOINT. Credentials are placeholders.
 */
public class OSSUtil {

    public static final String ENDPOINT_PROPERTY = "youchi.oss.endpoint";
    public static final String DEFAULT_ENDPOINT = "http://oss.example";

    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    private static OSS sOss;
    private static String sEndpoint;

    public static synchronized OSS getOss(Context context) {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint == null || endpoint.trim().length() == 0) {
            endpoint = DEFAULT_ENDPOINT;
        }
        // Example: a first call with the property unset creates a client for DEFAULT_ENDPOINT;
        // after the property is set to another host, the next call sees it differ from sEndpoint
        // and replaces the client.
        if (sOss == null || !endpoint.equals(sEndpoint)) {
            OSSCredentialProvider credentialProvider =
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            // resolve the endpoint's host through the system, not a remote DNS service
            conf.setHttpDnsEnable(false);
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            sOss = new OSSClient(app, endpoint, credentialProvider, conf);
            sEndpoint = endpoint;
        }
        return sOss;
    }
}
