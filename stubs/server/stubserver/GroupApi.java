// Stand-in for the app's backend: group area.
package stubserver;

public class GroupApi {

    public static void register(StubServer s) {
        // endpoints added by the group issue
    }
}
