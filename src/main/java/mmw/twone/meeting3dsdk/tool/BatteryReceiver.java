package mmw.twone.meeting3dsdk.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 电量广播: passes the battery level (percent) from ACTION_BATTERY_CHANGED to the listener.
 */
public class BatteryReceiver extends BroadcastReceiver {

	public interface BRInteraction {
		void GetElectricity(int level);
	}

	private BRInteraction brInteraction;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			return;
		}
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		if (scale > 0) {
			level = level * 100 / scale;
		}
		if (brInteraction != null) {
			brInteraction.GetElectricity(level);
		}
	}

	public void setBRInteractionListener(BRInteraction brInteraction) {
		this.brInteraction = brInteraction;
	}
}
