/*
 * Sorts a list of apps in place. It picks a comparator on install time or on case-insensitive
 * label, and reverses it for the two descending orders.
 */
package app.ui.grid;

import app.launcher.model.AppInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders apps in place by the sort order saved in AppPreferences.
 */
public class AppSorter {

    public enum SortType {
        LABEL_ASCENDING,
        LABEL_DESCENDING,
        INSTALL_DATE_ASCENDING,
        INSTALL_DATE_DESCENDING
    }

    public static void sort(List<AppInfo> apps, SortType sortOrder) {
        Comparator<AppInfo> comparator;
        switch (sortOrder) {
            case INSTALL_DATE_ASCENDING:
            case INSTALL_DATE_DESCENDING:
                comparator = Comparator.comparingLong(AppInfo::getInstallDate);
                break;
            default:
                // Both label orders land here; the comparison ignores case, so "beta" sorts
                // between "Alpha" and "Gamma".
                comparator = Comparator.comparing(app -> app.getLabel().toString(), String.CASE_INSENSITIVE_ORDER);
        }
        if (sortOrder == SortType.LABEL_DESCENDING || sortOrder == SortType.INSTALL_DATE_DESCENDING) {
            comparator = comparator.reversed();
        }
        // Collections.sort is stable, so apps with equal keys keep the order they had before the
        // call.
        Collections.sort(apps, comparator);
    }
}
