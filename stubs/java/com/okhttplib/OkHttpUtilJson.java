// Stand-in for the unserved okhttplib wrapper (com.okhttplib): POSTs a JSON body through OkHttpUtil.
package com.okhttplib;

import com.okhttplib.callback.CallbackOk;

public class OkHttpUtilJson {
    private final OkHttpUtil util;

    private OkHttpUtilJson(OkHttpUtil util) {
        this.util = util;
    }

    /** Client for requests tagged with requestTag, using the app-wide settings. */
    public static OkHttpUtilJson d(Object requestTag) {
        return new OkHttpUtilJson(OkHttpUtil.a(requestTag));
    }

    /** Async POST of the JSON body; the callback gets an HttpInfo on the main thread. */
    public void a(HttpInfoJson infoJson, CallbackOk callback) {
        HttpInfo info = HttpInfo.a().a(infoJson.url).b(infoJson.heads).a();
        info.jsonBody = infoJson.json;
        util.postJson(info, callback);
    }
}
