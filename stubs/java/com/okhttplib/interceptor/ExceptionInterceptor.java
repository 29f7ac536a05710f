// Stand-in for the unserved okhttplib wrapper (com.okhttplib): hook run on every failed request.
package com.okhttplib.interceptor;

import com.okhttplib.HttpInfo;

/**
 * Runs on the network thread before a failure reaches the callback; the returned info is delivered.
 */
public interface ExceptionInterceptor {
    HttpInfo intercept(HttpInfo info) throws Exception;
}
