// Stand-in for the app's backend: PC login by QR code (/api/qrCode/read, accept, reject).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The PC web page shows a QR code holding a login code ({@link State#newCode}, the PC side, made by
 * tests here). The app scans it (read), and its user accepts or rejects the PC login.
 */
public class QrApi {

    public static final String PENDING = "pending";
    public static final String SCANNED = "scanned";
    public static final String ACCEPTED = "accepted";
    public static final String REJECTED = "rejected";

    public static class PcLogin {
        public String code;
        public String status = PENDING;
        /** The member who scanned (and then accepted or rejected) the code. */
        public String memberId;
    }

    public static class State {
        private final Map<String, PcLogin> logins = new LinkedHashMap<>();

        /** A PC login waiting for a scan; the returned code is what its QR code holds. */
        public String newCode() {
            PcLogin p = new PcLogin();
            p.code = "pclogin-" + UUID.randomUUID().toString().replace("-", "");
            logins.put(p.code, p);
            return p.code;
        }

        public PcLogin login(String code) {
            return logins.get(code);
        }
    }

    public static void register(StubServer s) {
        s.route("/api/qrCode/read", QrApi::read);
        s.route("/api/qrCode/accept", r -> decide(r, ACCEPTED));
        s.route("/api/qrCode/reject", r -> decide(r, REJECTED));
    }

    /** qrCode: a pending code is marked scanned by the caller. */
    static Reply read(Request r) {
        Account a = r.requireAccount();
        PcLogin p = r.store().area(State.class).login(r.require("qrCode"));
        if (p == null) {
            return Reply.fail(ApiError.NOT_FOUND, "无效的二维码");
        }
        if (!PENDING.equals(p.status)) {
            return Reply.fail(ApiError.REFUSED, "二维码已失效");
        }
        p.status = SCANNED;
        p.memberId = a.id;
        return Reply.ok();
    }

    /** qrCode: only the member who scanned the code may accept or reject it, once. */
    static Reply decide(Request r, String status) {
        Account a = r.requireAccount();
        PcLogin p = r.store().area(State.class).login(r.require("qrCode"));
        if (p == null || !SCANNED.equals(p.status) || !a.id.equals(p.memberId)) {
            return Reply.fail(ApiError.REFUSED, "二维码已失效");
        }
        p.status = status;
        return Reply.ok();
    }
}
