/*
 * Fixed constants for the launcher's release build: application id, build type, version code 1
 * named 1.0, and debug off.
 */
package app.launcher.apps;

public final class LauncherBuildInfo {
  public static final String applicationId = "com.evtetia.launcher.icon.color.theme.threed.bubble";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final boolean debug = false;
}
