/*
 * Fixed build constants for the sdp module: release build, empty flavor, version code 6 named
 * 1.0.6, debug off.
 */
package app.meta.sdp;

public final class SdpBuildInfo {
  public static final String applicationId = "com.intuit.sdp";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 6;
  public static final String versionName = "1.0.6";
  public static final boolean debug = false;
}
