/*
 * Plain mutable record of a grid layout: total item count, items per row and per column, item
 * size, and horizontal and vertical spacing. Nothing derives one value from another, so itemCount
 * only equals itemCountHorizontal times itemCountVertical if the caller sets it that way. Each
 * field is 0 until set, and toString prints all six for logging.
 */
package app.launcher.model;

public class GridSize {

    private int itemCount;
    private int itemCountHorizontal;
    private int itemCountVertical;
    /**
     * No unit is fixed here, and the setters store any value, including negatives, unchecked.
     */
    private float itemSize;
    private float spacingHorizontal;
    private float spacingVertical;

    public int getItemCount() {
        return itemCount;
    }

    public int getItemCountHorizontal() {
        return itemCountHorizontal;
    }

    public int getItemCountVertical() {
        return itemCountVertical;
    }

    public float getItemSize() {
        return itemSize;
    }

    public float getSpacingHorizontal() {
        return spacingHorizontal;
    }

    public float getSpacingVertical() {
        return spacingVertical;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemCountHorizontal(int itemCountHorizontal) {
        this.itemCountHorizontal = itemCountHorizontal;
    }

    public void setItemCountVertical(int itemCountVertical) {
        this.itemCountVertical = itemCountVertical;
    }

    public void setItemSize(float itemSize) {
        this.itemSize = itemSize;
    }

    public void setSpacingHorizontal(float spacingHorizontal) {
        this.spacingHorizontal = spacingHorizontal;
    }

    public void setSpacingVertical(float spacingVertical) {
        this.spacingVertical = spacingVertical;
    }

    @Override
    public String toString() {
        return "Grid{" +
                "mItemCount=" + itemCount +
                ", mItemCountHorizontal=" + itemCountHorizontal +
                ", mItemCountVertical=" + itemCountVertical +
                ", mItemSize=" + itemSize +
                ", mSpacingHorizontal=" + spacingHorizontal +
                ", mSpacingVertical=" + spacingVertical +
                '}';
    }
}
