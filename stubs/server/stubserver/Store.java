// Stand-in for the app's backend: all server state, in memory.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Shared state: accounts, tokens, SMS codes, pending WeChat logins, an id counter, and one state
 * object per area ({@link #area}). The server handles every request while holding this object's
 * lock; tests touching area state directly should do the same (synchronized (store) {...}).
 */
public class Store {

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** mobile -> {code, type} of the last SMS sent */
    private final Map<String, String[]> sms = new HashMap<>();
    /** token -> unionId of a WeChat login whose unionId no account has yet */
    private final Map<String, String> wxPending = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private final Random random = new Random();
    private long seq = 10000;

    public synchronized void reset() {
        accounts.clear();
        sms.clear();
        wxPending.clear();
        areas.clear();
        seq = 10000;
    }

    /** A new unique id (decimal string), shared by all areas. */
    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** The state object of an area, created with its no-argument constructor on first use and dropped by reset. */
    public synchronized <T> T area(Class<T> cls) {
        Object o = areas.get(cls);
        if (o == null) {
            try {
                o = cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create area state " + cls, e);
            }
            areas.put(cls, o);
        }
        return cls.cast(o);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- accounts

    /** Creates an account; password as the app sends it (Tools.MD5 of the text), "" for none. */
    public synchronized Account addAccount(String mobile, String password) {
        Account a = new Account();
        a.id = nextId();
        a.mobile = mobile;
        a.password = password == null ? "" : password;
        a.realName = mobile;
        a.nickname = mobile;
        a.memberKey = "mk" + a.id;
        a.createDate = now();
        a.updateDate = a.createDate;
        accounts.put(a.id, a);
        return a;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public synchronized Account byId(String id) {
        return id == null ? null : accounts.get(id);
    }

    public synchronized Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile != null && a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (a.token != null && a.token.equals(token)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byUnionId(String unionId) {
        for (Account a : accounts.values()) {
            if (a.unionId != null && a.unionId.equals(unionId)) {
                return a;
            }
        }
        return null;
    }

    /** Logs the account in: a new token replaces the old one (which then answers 13). */
    public synchronized String issueToken(Account a, boolean viaWx) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.loginWx = viaWx ? "1" : "0";
        a.expiration = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        return a.token;
    }

    public synchronized void dropToken(Account a) {
        a.token = null;
    }

    // ---------------------------------------------------------------- SMS codes

    /** "Sends" a 6-digit code: printed to the log and kept as the mobile's last code. */
    public synchronized String sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, new String[]{code, type});
        StubServer.log("SMS to " + mobile + " (" + type + "): code " + code);
        return code;
    }

    /** The last code sent to this mobile and not used yet, or null. */
    public synchronized String lastSmsCode(String mobile) {
        String[] s = sms.get(mobile);
        return s == null ? null : s[0];
    }

    /** Checks a code against the last one sent to the mobile; a matching code is used up. */
    public synchronized boolean useSms(String mobile, String code) {
        String[] s = sms.get(mobile);
        if (s == null || code == null || !s[0].equals(code.trim())) {
            return false;
        }
        sms.remove(mobile);
        return true;
    }

    /** Like useSms, refusing with {@link ApiError#SMS_CODE_WRONG} ("验证码错误"). */
    public synchronized void requireSms(String mobile, String code) {
        if (!useSms(mobile, code)) {
            throw new ApiError(ApiError.SMS_CODE_WRONG, "验证码错误");
        }
    }

    // ---------------------------------------------------------------- WeChat

    /** The stand-in for WeChat's code -> unionId exchange: the same code always means the same WeChat user. */
    public static String unionIdForWxCode(String code) {
        return "wx_" + code;
    }

    synchronized String addWxPending(String unionId) {
        String token = "wx" + UUID.randomUUID().toString().replace("-", "");
        wxPending.put(token, unionId);
        return token;
    }

    synchronized String wxPendingUnionId(String token) {
        return token == null ? null : wxPending.get(token);
    }

    synchronized void dropWxPending(String token) {
        wxPending.remove(token);
    }
}
