/*
 * Callback through which Client2App client events reach the app.
 */
package mmw.twone.meeting3dsdk.Activity;

import mmw.twone.meeting3dsdk.Notify.Client2App;

public interface Meeting3DEventListener {

    public static final int eExit					= 0x00;
	public void OnClientEvent(Client2App event);

}
