// Stand-in for the app's backend: mine area.
package stubserver;

public class MineApi {

    public static void register(StubServer s) {
        // endpoints added by the mine issue
    }
}
