// Stand-in for the unserved okhttplib wrapper (com.okhttplib): a request whose body is a JSON string.
package com.okhttplib;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpInfoJson {
    final String url;
    final String json;
    final Map<String, String> heads;

    private HttpInfoJson(Builder b) {
        url = b.url;
        json = b.json;
        heads = new LinkedHashMap<>(b.heads);
    }

    /** New builder. */
    public static Builder n() {
        return new Builder();
    }

    public static class Builder {
        private String url;
        private String json;
        private final Map<String, String> heads = new LinkedHashMap<>();

        /** Request url. */
        public Builder c(String url) {
            this.url = url;
            return this;
        }

        /** JSON body. */
        public Builder b(String json) {
            this.json = json;
            return this;
        }

        /** Request headers. */
        public Builder c(Map<String, String> heads) {
            if (heads != null) this.heads.putAll(heads);
            return this;
        }

        /** Build. */
        public HttpInfoJson c() {
            return new HttpInfoJson(this);
        }
    }
}
