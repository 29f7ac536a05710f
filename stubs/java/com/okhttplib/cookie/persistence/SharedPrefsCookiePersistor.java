// Stand-in for the unserved okhttplib wrapper (com.okhttplib): keeps persistent cookies in SharedPreferences.
package com.okhttplib.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.okhttplib.cookie.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * One entry per cookie: key as in SetCookieCache, value the Set-Cookie form of the cookie.
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String key = e.getKey();
            int cut = key.indexOf("://");
            int slash = key.indexOf('/', cut + 3);
            if (cut < 0 || slash < 0 || !(e.getValue() instanceof String)) continue;
            HttpUrl url = HttpUrl.parse(key.substring(0, cut) + "://" + key.substring(cut + 3, slash) + "/");
            Cookie c = url == null ? null : Cookie.parse(url, (String) e.getValue());
            if (c != null) cookies.add(c);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            editor.putString(SetCookieCache.key(c), c.toString());
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            editor.remove(SetCookieCache.key(c));
        }
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
