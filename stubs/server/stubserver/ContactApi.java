// Stand-in for the app's backend: contact area.
package stubserver;

public class ContactApi {

    public static void register(StubServer s) {
        // endpoints added by the contact issue
    }
}
