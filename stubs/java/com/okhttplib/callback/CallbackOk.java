// Stand-in for the unserved okhttplib wrapper (com.okhttplib): result callback of an async request.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

/**
 * Receives the finished request on the Android main thread.
 */
public interface CallbackOk {
    void onResponse(HttpInfo info) throws IOException;
}
