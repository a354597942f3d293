/*
 * Gson-mapped app list reply: flag becomes success, message the text, and data a list of key/value
 * entries that stays null if omitted.
 */
package app.launcher.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppListResponse {

    @SerializedName("flag")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<KeyValueItem> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<KeyValueItem> getData() {
        return data;
    }
}
