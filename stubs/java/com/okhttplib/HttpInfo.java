// Stand-in for the unserved okhttplib wrapper (com.okhttplib): one request (url, params, headers,
// files) and, once it has run, its result. Only the members the app calls, in their obfuscated form.
package com.okhttplib;

import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpInfo {

    /** Result kinds. */
    public static final int NOT_RUN = 0;
    public static final int SUCCESS = 1;
    /** The server answered with a non-2xx status. */
    public static final int SERVER_ERROR = 2;
    /** No answer: connection failed, timed out or broke off. */
    public static final int NETWORK_ERROR = 3;
    /** The request could not be built (bad url, missing file). */
    public static final int REQUEST_ERROR = 4;

    final String url;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> heads = new LinkedHashMap<>();
    final List<File> files = new ArrayList<>();
    final List<UploadFile> uploads = new ArrayList<>();
    final List<DownloadFile> downloads = new ArrayList<>();
    String jsonBody;

    private volatile int retCode = NOT_RUN;
    private volatile int netCode;
    private volatile String retDetail;

    private HttpInfo(Builder b) {
        url = b.url;
        params.putAll(b.params);
        heads.putAll(b.heads);
        files.addAll(b.files);
        uploads.addAll(b.uploads);
        downloads.addAll(b.downloads);
    }

    /** New builder. */
    public static Builder a() {
        return new Builder();
    }

    /** True when the server answered with HTTP 2xx (for a download: the file is saved). */
    public boolean d() {
        return retCode == SUCCESS;
    }

    /** True when the request got no answer: network failure or timeout. */
    public boolean e() {
        return retCode == NETWORK_ERROR;
    }

    /** Body text on success (saved path for a download), error text otherwise. */
    public String h() {
        return retDetail;
    }

    public String getUrl() {
        return url;
    }

    /** One of SUCCESS, SERVER_ERROR, NETWORK_ERROR, REQUEST_ERROR (NOT_RUN before it ran). */
    public int getRetCode() {
        return retCode;
    }

    /** HTTP status, 0 when there was no answer. */
    public int getNetCode() {
        return netCode;
    }

    public void setRetDetail(String retDetail) {
        this.retDetail = retDetail;
    }

    void result(int retCode, int netCode, String retDetail) {
        this.retCode = retCode;
        this.netCode = netCode;
        this.retDetail = retDetail;
    }

    static class UploadFile {
        final String param;
        final String path;
        final ProgressCallback callback;

        UploadFile(String param, String path, ProgressCallback callback) {
            this.param = param;
            this.path = path;
            this.callback = callback;
        }
    }

    static class DownloadFile {
        final String url;
        final String saveName;
        final ProgressCallback callback;

        DownloadFile(String url, String saveName, ProgressCallback callback) {
            this.url = url;
            this.saveName = saveName;
            this.callback = callback;
        }
    }

    public static class Builder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> heads = new LinkedHashMap<>();
        private final List<File> files = new ArrayList<>();
        private final List<UploadFile> uploads = new ArrayList<>();
        private final List<DownloadFile> downloads = new ArrayList<>();

        /** Request url. */
        public Builder a(String url) {
            this.url = url;
            return this;
        }

        /** Form / query parameters. */
        public Builder a(Map<String, String> params) {
            if (params != null) this.params.putAll(params);
            return this;
        }

        /** Request headers. */
        public Builder b(Map<String, String> heads) {
            if (heads != null) this.heads.putAll(heads);
            return this;
        }

        /** A file sent as part "file" of a multipart POST. */
        public Builder a(File file) {
            if (file != null) files.add(file);
            return this;
        }

        /** A file to upload as part paramName, reported through callback. */
        public Builder a(String paramName, String filePath, ProgressCallback callback) {
            uploads.add(new UploadFile(paramName, filePath, callback));
            return this;
        }

        /** A file to download from url, saved as saveName in the download dir. */
        public Builder b(String url, String saveName, ProgressCallback callback) {
            downloads.add(new DownloadFile(url, saveName, callback));
            return this;
        }

        /** Build. */
        public HttpInfo a() {
            return new HttpInfo(this);
        }
    }
}
