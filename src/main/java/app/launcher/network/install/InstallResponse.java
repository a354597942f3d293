/*
 * Gson-mapped reply to the install post: JSON flag becomes success and message becomes message;
 * both keep defaults when absent.
 */
package app.launcher.network.install;

import com.google.gson.annotations.SerializedName;

public class InstallResponse {

    @SerializedName("flag")
    private boolean success;

    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
