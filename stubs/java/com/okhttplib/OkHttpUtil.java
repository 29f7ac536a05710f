// Stand-in for the unserved okhttplib wrapper (com.okhttplib): async form POST, GET, multipart upload
// and download over com.squareup.okhttp3:okhttp, results delivered on the Android main thread. Only the
// members the app calls, in their obfuscated form.
//
// When the JVM system property "vrmeet.server" is set (e.g. http://127.0.0.1:8089), every request goes
// to that scheme/host/port instead, keeping path and query. It is read for each request.
package com.okhttplib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.callback.CallbackOk;
import com.okhttplib.callback.ProgressCallback;
import com.okhttplib.interceptor.ExceptionInterceptor;
import com.okhttplib.interceptor.ResultInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";
    /** System property naming the server that takes every request (scheme://host:port). */
    public static final String SERVER_PROPERTY = "vrmeet.server";

    /** Cache types (f(int)); they apply to GET requests. */
    public static final int CACHE_NETWORK_ONLY = 1;
    public static final int CACHE_ONLY = 2;
    public static final int CACHE_NETWORK_THEN_CACHE = 3;
    public static final int CACHE_CACHE_THEN_NETWORK = 4;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    /** Settings made at app start (a(Application) ... a()). */
    private static volatile Builder global;
    /** Calls in flight with their request tags. */
    private static final Map<Call, Object> CALLS = Collections.synchronizedMap(new HashMap<Call, Object>());
    private static Application watchedApp;

    private final Builder config;
    private final Object tag;

    private OkHttpUtil(Builder config, Object tag) {
        this.config = config;
        this.tag = tag;
    }

    /** Starts the app-wide settings; the returned builder's a() makes them the default. */
    public static Builder a(Application application) {
        return new Builder(application);
    }

    /** Client for requests tagged with requestTag, using the app-wide settings. */
    public static OkHttpUtil a(Object requestTag) {
        return new OkHttpUtil(settings(), requestTag);
    }

    /** Builder starting from the app-wide settings, for one-off changes (e.g. a longer read timeout). */
    public static Builder e() {
        return new Builder(settings());
    }

    private static Builder settings() {
        Builder g = global;
        return g != null ? g : new Builder((Application) null);
    }

    /** Async form POST (multipart when the info carries files). */
    public void a(HttpInfo info, CallbackOk callback) {
        RequestBody body;
        if (info.files.isEmpty() && info.uploads.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : info.params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) form.add(p.getKey(), p.getValue());
            }
            body = form.build();
        } else {
            try {
                body = multipart(info);
            } catch (IOException ex) {
                finish(info, HttpInfo.REQUEST_ERROR, 0, ex.getMessage(), callbackDelivery(callback));
                return;
            }
        }
        request(info, info.url, "POST", body, callbackDelivery(callback));
    }

    /** Async GET, params sent as query. */
    public void b(HttpInfo info, CallbackOk callback) {
        request(info, info.url, "GET", null, callbackDelivery(callback));
    }

    /** Async multipart upload of the info's files; progress and result go to their ProgressCallbacks. */
    public void c(final HttpInfo info) {
        final List<ProgressCallback> callbacks = new ArrayList<>();
        for (HttpInfo.UploadFile f : info.uploads) {
            if (f.callback != null) callbacks.add(f.callback);
        }
        Delivery delivery = new Delivery() {
            @Override
            public void deliver(HttpInfo result) {
                for (HttpInfo.UploadFile f : result.uploads) {
                    if (f.callback != null) f.callback.onResponseMain(f.path, result);
                }
            }
        };
        RequestBody body;
        try {
            body = multipart(info);
        } catch (IOException ex) {
            finish(info, HttpInfo.REQUEST_ERROR, 0, ex.getMessage(), delivery);
            return;
        }
        request(info, info.url, "POST", new ProgressBody(body, new Progress(callbacks)), delivery);
    }

    /** Async download of the info's files into the download dir; h() is then the saved path. */
    public void e(HttpInfo info) {
        for (HttpInfo.DownloadFile f : info.downloads) {
            download(info, f);
        }
    }

    /** Async POST of info.jsonBody as application/json. */
    void postJson(HttpInfo info, CallbackOk callback) {
        RequestBody body = RequestBody.create(info.jsonBody == null ? "" : info.jsonBody, JSON);
        request(info, info.url, "POST", body, callbackDelivery(callback));
    }

    private interface Delivery {
        void deliver(HttpInfo info);
    }

    private static Delivery callbackDelivery(final CallbackOk callback) {
        return new Delivery() {
            @Override
            public void deliver(HttpInfo info) {
                if (callback == null) return;
                try {
                    callback.onResponse(info);
                } catch (IOException ex) {
                    Log.w(TAG, "callback failed", ex);
                }
            }
        };
    }

    private static RequestBody multipart(HttpInfo info) throws IOException {
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : info.params.entrySet()) {
            if (p.getKey() != null && p.getValue() != null) mb.addFormDataPart(p.getKey(), p.getValue());
        }
        for (File file : info.files) {
            mb.addFormDataPart("file", file.getName(), filePart(file, file.getPath()));
        }
        for (HttpInfo.UploadFile f : info.uploads) {
            File file = f.path == null ? null : new File(f.path);
            mb.addFormDataPart(f.param == null ? "file" : f.param, file == null ? "file" : file.getName(), filePart(file, f.path));
        }
        return mb.build();
    }

    private static RequestBody filePart(File file, String path) throws IOException {
        if (file == null || !file.isFile()) throw new IOException("文件不存在：" + path);
        return RequestBody.create(file, STREAM);
    }

    /** The url as written, or moved to the vrmeet.server host when that property is set. */
    static HttpUrl target(String url) {
        HttpUrl u = url == null ? null : HttpUrl.parse(url.trim());
        if (u == null) throw new IllegalArgumentException("请求地址错误：" + url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && server.trim().length() > 0) {
            HttpUrl s = HttpUrl.parse(server.trim());
            if (s != null) u = u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
        }
        return u;
    }

    private Request build(HttpInfo info, String url, String method, RequestBody body) {
        HttpUrl u = target(url);
        if ("GET".equals(method) && !info.params.isEmpty()) {
            HttpUrl.Builder ub = u.newBuilder();
            for (Map.Entry<String, String> p : info.params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) ub.addQueryParameter(p.getKey(), p.getValue());
            }
            u = ub.build();
        }
        Request.Builder rb = new Request.Builder().url(u).tag(tag);
        for (Map.Entry<String, String> h : info.heads.entrySet()) {
            if (h.getKey() != null && h.getValue() != null) rb.header(h.getKey(), h.getValue());
        }
        return rb.method(method, body).build();
    }

    private Call start(Request request, Callback callback) {
        Call call = config.client().newCall(request);
        CALLS.put(call, tag);
        call.enqueue(callback);
        return call;
    }

    private void request(final HttpInfo info, String url, String method, RequestBody body, final Delivery delivery) {
        Request request;
        try {
            request = build(info, url, method, body);
        } catch (IllegalArgumentException ex) {
            finish(info, HttpInfo.REQUEST_ERROR, 0, ex.getMessage(), delivery);
            return;
        }
        start(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                CALLS.remove(call);
                if (call.isCanceled()) return;
                finish(info, HttpInfo.NETWORK_ERROR, 0, failText(ex), delivery);
            }

            @Override
            public void onResponse(Call call, Response response) {
                CALLS.remove(call);
                try (ResponseBody rb = response.body()) {
                    String text = rb == null ? "" : rb.string();
                    if (response.isSuccessful()) {
                        finish(info, HttpInfo.SUCCESS, response.code(), text, delivery);
                    } else {
                        finish(info, HttpInfo.SERVER_ERROR, response.code(), "服务器异常：" + response.code(), delivery);
                    }
                } catch (IOException ex) {
                    if (!call.isCanceled()) finish(info, HttpInfo.NETWORK_ERROR, response.code(), failText(ex), delivery);
                }
            }
        });
    }

    private void download(final HttpInfo info, final HttpInfo.DownloadFile f) {
        final Delivery delivery = new Delivery() {
            @Override
            public void deliver(HttpInfo result) {
                if (f.callback != null) f.callback.onResponseMain(result.d() ? result.h() : null, result);
            }
        };
        Request request;
        final File target;
        try {
            request = build(info, f.url, "GET", null);
            String name = f.saveName;
            if (name == null || name.length() == 0) {
                List<String> segments = request.url().pathSegments();
                name = segments.isEmpty() ? "download" : segments.get(segments.size() - 1);
            }
            target = new File(downloadDir(), name);
        } catch (IllegalArgumentException ex) {
            finish(info, HttpInfo.REQUEST_ERROR, 0, ex.getMessage(), delivery);
            return;
        }
        final Progress progress = new Progress(Collections.singletonList(f.callback));
        start(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                CALLS.remove(call);
                if (call.isCanceled()) return;
                finish(info, HttpInfo.NETWORK_ERROR, 0, failText(ex), delivery);
            }

            @Override
            public void onResponse(Call call, Response response) {
                CALLS.remove(call);
                try (ResponseBody rb = response.body()) {
                    if (!response.isSuccessful() || rb == null) {
                        finish(info, HttpInfo.SERVER_ERROR, response.code(), "服务器异常：" + response.code(), delivery);
                        return;
                    }
                    long total = rb.contentLength();
                    long done = 0;
                    try (InputStream in = rb.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            progress.update(done, total);
                        }
                    }
                    if (total < 0) progress.update(done, done);
                    finish(info, HttpInfo.SUCCESS, response.code(), target.getAbsolutePath(), delivery);
                } catch (IOException ex) {
                    target.delete();
                    if (!call.isCanceled()) finish(info, HttpInfo.NETWORK_ERROR, response.code(), failText(ex), delivery);
                }
            }
        });
    }

    private File downloadDir() {
        File dir = config.downloadDir == null ? null : new File(config.downloadDir);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            File base = config.app != null ? config.app.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            dir = new File(base, "download");
            dir.mkdirs();
        }
        return dir;
    }

    private static String failText(IOException ex) {
        String msg = String.valueOf(ex.getMessage());
        if (ex instanceof SocketTimeoutException || "timeout".equals(msg)) {
            return msg.toLowerCase().contains("connect") ? "连接超时" : "读写超时";
        }
        return "网络异常：" + msg;
    }

    /** Records the result, runs the interceptors here, then delivers on the main thread. */
    private void finish(HttpInfo info, int retCode, int netCode, String detail, final Delivery delivery) {
        info.result(retCode, netCode, detail);
        HttpInfo out = info;
        try {
            if (retCode == HttpInfo.SUCCESS) {
                if (config.resultInterceptor != null) out = config.resultInterceptor.intercept(info);
            } else if (config.exceptionInterceptor != null) {
                out = config.exceptionInterceptor.intercept(info);
            }
        } catch (Exception ex) {
            Log.w(TAG, "interceptor failed", ex);
        }
        if (config.log) Log.d(TAG, info.url + " -> " + netCode + " " + detail);
        final HttpInfo result = out != null ? out : info;
        main(new Runnable() {
            @Override
            public void run() {
                if (config.lifecycle && tag instanceof Activity && ((Activity) tag).isDestroyed()) return;
                delivery.deliver(result);
            }
        });
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Cancels the calls in flight that were tagged with tag. */
    static void cancel(Object tag) {
        List<Call> calls;
        synchronized (CALLS) {
            calls = new ArrayList<>(CALLS.keySet());
        }
        for (Call call : calls) {
            if (CALLS.get(call) == tag) call.cancel();
        }
    }

    /** Posts percent changes to the callbacks on the main thread. */
    private static class Progress {
        private final List<ProgressCallback> callbacks;
        private int lastPercent = -1;

        Progress(List<ProgressCallback> callbacks) {
            this.callbacks = callbacks;
        }

        void update(final long done, final long total) {
            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
            final boolean finished = total >= 0 && done >= total;
            if (percent == lastPercent && !finished) return;
            lastPercent = percent;
            main(new Runnable() {
                @Override
                public void run() {
                    for (ProgressCallback cb : callbacks) {
                        if (cb != null) cb.onProgressMain(percent, done, total, finished);
                    }
                }
            });
        }
    }

    /** Request body that reports how many bytes were written. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Progress progress;

        ProgressBody(RequestBody body, Progress progress) {
            this.body = body;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    progress.update(written, total);
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }

    /** Client settings; the setters return the builder. */
    public static class Builder {
        private final Application app;
        private final boolean isGlobal;
        private int connectTimeout = 30;
        private int writeTimeout = 30;
        private int readTimeout = 30;
        private long maxCacheSize;
        private int cacheLevel;
        private int cacheType;
        private boolean log;
        private boolean lifecycle;
        private boolean retry = true;
        private String downloadDir;
        private ResultInterceptor resultInterceptor;
        private ExceptionInterceptor exceptionInterceptor;
        private CookieJar cookieJar;
        private OkHttpClient client;

        Builder(Application app) {
            this.app = app;
            this.isGlobal = app != null;
        }

        Builder(Builder from) {
            app = from.app;
            isGlobal = false;
            connectTimeout = from.connectTimeout;
            writeTimeout = from.writeTimeout;
            readTimeout = from.readTimeout;
            maxCacheSize = from.maxCacheSize;
            cacheLevel = from.cacheLevel;
            cacheType = from.cacheType;
            log = from.log;
            lifecycle = from.lifecycle;
            retry = from.retry;
            downloadDir = from.downloadDir;
            resultInterceptor = from.resultInterceptor;
            exceptionInterceptor = from.exceptionInterceptor;
            cookieJar = from.cookieJar;
        }

        /** Connect timeout, seconds. */
        public Builder b(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** Write timeout, seconds. */
        public Builder d(int seconds) {
            writeTimeout = seconds;
            return this;
        }

        /** Read timeout, seconds. */
        public Builder c(int seconds) {
            readTimeout = seconds;
            return this;
        }

        /** Disk cache size, bytes. */
        public Builder a(int maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        /** Cache level: 0 turns the disk cache off, any other value on. */
        public Builder g(int cacheLevel) {
            this.cacheLevel = cacheLevel;
            return this;
        }

        /** Cache type for GET requests, one of the CACHE_* values (0: plain HTTP caching). */
        public Builder f(int cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /** Log each result. */
        public Builder c(boolean log) {
            this.log = log;
            return this;
        }

        /** Cancel and drop the requests of an Activity tag once it is destroyed. */
        public Builder d(boolean lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        /** Retry on connection failure. */
        public Builder b(boolean retry) {
            this.retry = retry;
            return this;
        }

        /** Download dir. */
        public Builder a(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public Builder a(ResultInterceptor interceptor) {
            this.resultInterceptor = interceptor;
            return this;
        }

        public Builder a(ExceptionInterceptor interceptor) {
            this.exceptionInterceptor = interceptor;
            return this;
        }

        public Builder a(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        /** Build; a builder from a(Application) becomes the app-wide default. */
        public OkHttpUtil a() {
            return a((Object) null);
        }

        /** Build a client whose requests carry requestTag. */
        public OkHttpUtil a(Object requestTag) {
            if (isGlobal) install(this);
            return new OkHttpUtil(this, requestTag);
        }

        private static void install(Builder b) {
            global = b;
            synchronized (OkHttpUtil.class) {
                if (b.app == watchedApp) return;
                watchedApp = b.app;
            }
            b.app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity activity) {
                    Builder g = global;
                    if (g != null && g.lifecycle) cancel(activity);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }

        synchronized OkHttpClient client() {
            if (client != null) return client;
            Builder g = global;
            OkHttpClient.Builder b;
            Cache inherited = null;
            if (g != null && g != this) {
                // Shares the app-wide connection pool, dispatcher and cache.
                OkHttpClient base = g.client();
                inherited = base.cache();
                b = base.newBuilder();
                b.interceptors().clear();
            } else {
                b = new OkHttpClient.Builder();
            }
            b.connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retry)
                    .cookieJar(cookieJar != null ? cookieJar : CookieJar.NO_COOKIES);
            if (cacheLevel <= 0 || maxCacheSize <= 0) {
                b.cache(null);
            } else if (inherited == null && app != null) {
                b.cache(new Cache(new File(app.getCacheDir(), "okhttp_cache"), maxCacheSize));
            }
            final int type = cacheType;
            if (type >= CACHE_NETWORK_ONLY && type <= CACHE_CACHE_THEN_NETWORK) {
                b.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return cached(chain, type);
                    }
                });
            }
            client = b.build();
            return client;
        }

        private static Response cached(Interceptor.Chain chain, int type) throws IOException {
            Request r = chain.request();
            if (!"GET".equals(r.method())) return chain.proceed(r);
            Request fromCache = r.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            switch (type) {
                case CACHE_NETWORK_ONLY:
                    return chain.proceed(r.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
                case CACHE_ONLY:
                    return chain.proceed(fromCache);
                case CACHE_NETWORK_THEN_CACHE:
                    try {
                        return chain.proceed(r);
                    } catch (IOException ex) {
                        Response cached = chain.proceed(fromCache);
                        if (cached.isSuccessful()) return cached;
                        cached.close();
                        throw ex;
                    }
                default:
                    Response cached = chain.proceed(fromCache);
                    if (cached.code() != 504) return cached;
                    cached.close();
                    return chain.proceed(r);
            }
        }
    }
}
