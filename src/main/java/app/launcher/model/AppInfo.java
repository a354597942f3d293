/*
 * Mutable holder for one launcher app entry: label, package name, a name, icon as a resource id
 * and as a bitmap, install date, palette color, id, and a public selected flag. Callers fill it
 * through setters. The loading tasks keep an entry only when getIcon returns a bitmap. toString
 * prints every field except selected, for logging.
 */
package app.launcher.model;

import android.graphics.Bitmap;

import androidx.annotation.ColorInt;

public class AppInfo {

    private CharSequence label;
    private CharSequence packageName;
    private CharSequence name;
    private int iconResId;
    private Bitmap icon;
    private long installDate;
    @ColorInt private int paletteColor;
    private int id;

    /**
     * Boxed and public: it starts as false, but a null stored through setSelected or directly is
     * returned as is by isSelected and throws if unboxed.
     */
    public Boolean selected = false;

    public Bitmap getIcon() {
        return icon;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getId() {
        return id;
    }

    public long getInstallDate() {
        return installDate;
    }

    public Boolean isSelected() {
        return selected;
    }

    public CharSequence getLabel() {
        return label;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getPackageName() {
        return packageName;
    }

    public int getPaletteColor() {
        return paletteColor;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstallDate(long installDate) {
        this.installDate = installDate;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public void setPackageName(CharSequence packageName) {
        this.packageName = packageName;
    }

    public void setPaletteColor(int paletteColor) {
        this.paletteColor = paletteColor;
    }

    @Override
    public String toString() {
        return "App{" +
                "mId=" + id +
                ", mLabel=" + label +
                ", mPackageName=" + packageName +
                ", mName=" + name +
                ", mIconResId=" + iconResId +
                ", mIcon=" + icon +
                ", mInstallDate=" + installDate +
                ", mPaletteColor=" + paletteColor +
                '}';
    }
}
