/*
 * Gson-mapped pair of strings read from JSON key and value; either is null when absent.
 */
package app.launcher.network.model;

import com.google.gson.annotations.SerializedName;

public class KeyValueItem {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
