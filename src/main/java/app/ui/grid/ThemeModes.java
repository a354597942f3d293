/*
 * Converts theme mode names to the MODE_ constants and back.
 */
package app.ui.grid;

public class ThemeModes {
	
	public static int parseThemeMode(String choice) {
		switch (choice) {
			case "Light":
				return MODE_LIGHT;
			case "Dark":
				return MODE_DARK;
			case "Auto":
				return MODE_AUTO;
			default:
				// Any other string, "Follow System" included, gives -1.
				return -1;
		}
	}

	public static String formatThemeMode(int mode) {
		switch (mode) {
			case MODE_DARK:
				return "Dark";
			case MODE_LIGHT:
				return "Light";
			case MODE_AUTO:
				return "Auto";
			default:
				// -1 formats here, so the two methods round-trip.
				return "Follow System";
		}
	}
	
	public static final int MODE_AUTO = 0;

	public static final int MODE_LIGHT = 1;

	public static final int MODE_DARK = 2;
}
