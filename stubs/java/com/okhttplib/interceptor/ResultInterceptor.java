// Stand-in for the unserved okhttplib wrapper (com.okhttplib): hook run on every successful result.
package com.okhttplib.interceptor;

import com.okhttplib.HttpInfo;

/**
 * Runs on the network thread before the result reaches the callback; the returned info is delivered.
 */
public interface ResultInterceptor {
    HttpInfo intercept(HttpInfo info) throws Exception;
}
