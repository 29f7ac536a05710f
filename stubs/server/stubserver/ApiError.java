// Stand-in for the app's backend: a refusal answered in the envelope (head.code != "200").
package stubserver;

/**
 * Thrown by a handler to refuse a request; the server answers HTTP 200 with
 * {"head":{"code":code,"msg":message},"body":[]}.
 */
public class ApiError extends RuntimeException {

    /** Token missing or unknown: the app's base screens open the logout dialog for 13/12/200004. */
    public static final String TOKEN_INVALID = "13";
    public static final String MISSING_PARAM = "100001";
    public static final String MOBILE_EXISTS = "100002";
    public static final String SMS_CODE_WRONG = "100003";
    public static final String NOT_FOUND = "100004";
    public static final String PASSWORD_WRONG = "100005";
    public static final String REFUSED = "100006";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError tokenInvalid() {
        return new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
    }

    public static ApiError missing(String name) {
        return new ApiError(MISSING_PARAM, "参数不完整：" + name);
    }
}
