// Stand-in for the app's backend: file area.
package stubserver;

public class FileApi {

    public static void register(StubServer s) {
        // endpoints added by the file issue
    }
}
