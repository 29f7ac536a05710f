// Stand-in for the app's backend: pay area.
package stubserver;

public class PayApi {

    public static void register(StubServer s) {
        // endpoints added by the pay issue
    }
}
