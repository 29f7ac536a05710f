package mmw.twone.meeting3dsdk.tool;

import java.util.Locale;

public class Tool {

	/**
	 * 系统语言: the device language code, e.g. "zh" or "en".
	 */
	public String GainLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
