// Stand-in for the unserved okhttplib wrapper (com.okhttplib): progress callback of an upload or download.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

/**
 * Both methods are called on the Android main thread.
 */
public abstract class ProgressCallback {

    /**
     * @param percent 0..100
     * @param bytes   bytes sent or received so far
     * @param total   total bytes, -1 when unknown
     * @param done    true once every byte is through
     */
    public void onProgressMain(int percent, long bytes, long total, boolean done) {
    }

    /**
     * @param filePath the uploaded file, or the saved file of a download
     */
    public void onResponseMain(String filePath, HttpInfo info) {
    }
}
