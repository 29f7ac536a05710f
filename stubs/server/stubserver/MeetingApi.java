// Stand-in for the app's backend: meeting area.
package stubserver;

public class MeetingApi {

    public static void register(StubServer s) {
        // endpoints added by the meeting issue
    }
}
