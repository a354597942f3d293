/*
 * Fits an item count into a width and height as a grid of square cells, places fixed-size icons
 * with even gaps, and moves item edges in a fisheye around a cursor. buildGridConfig takes its
 * column count from computeCellSize. scaleCoordinate scales an item and passes its edge to
 * applyDistortion; both treat a negative cursor as no cursor and read factors from AppPreferences.
 */
package app.ui.grid;

import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import app.launcher.model.GridSize;

public class GridLayoutHelper {
    
    public static GridSize buildGridConfig(Context ctx, int width, int height, int itemCount) {
    GridSize grid = new GridSize();
    grid.setItemCount(itemCount);

    int columns = 0;
    int rows = 0;

    // Zero or one item skips computeCellSize and gives a 0x0 or 1x1 grid.
    if (itemCount == 0 || itemCount == 1) {
        columns = itemCount;
        rows = itemCount;
    } else {
        // If this throws, columns and rows stay 0 and each spacing is the whole width or height.
        try {
            double cellSize = computeCellSize(width, height, itemCount);
            // E.g. 300x200 with 6 items gives cellSize = 100, so 3 columns and 2 rows.
            columns = (int) Math.ceil(width / cellSize);
            // Rows follow from the column count, so 7 items over 3 columns give 3 rows.
            rows = (int) Math.ceil((double) itemCount / columns);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    grid.setItemCountHorizontal(columns);
    grid.setItemCountVertical(rows);

    // Icon size comes from the "min_icon_size" preference in dp, not from cellSize.
    float itemSize = dpToPx(new AppPreferences(ctx).getFloat("min_icon_size"), ctx);
    grid.setItemSize(itemSize);
	
    // Leftover space is split into columns + 1 gaps, counting both edges, and goes negative when
    // icons outgrow their cells.
    grid.setSpacingHorizontal((width - columns * itemSize) / (columns + 1));
    grid.setSpacingVertical((height - rows * itemSize) / (rows + 1));

    return grid;
}
	
	// Largest square cell side that fits itemCount cells into width x height,
	// trying both a column-first and a row-first arrangement.
	public static double computeCellSize(int width, int height, int itemCount) {
		double columns = Math.ceil(Math.sqrt((double) itemCount * width / height));
		double rowsFit = columns * (double) height / (double) width;
		double sizeByColumns;
		// If whole rows of width/columns cells can't hold every item, height limits the side. For
		// example, 200x100 with 3 items gives 66.7 here and 50 on the row side, so 66.7 wins.
		if (Math.floor(rowsFit) * columns < itemCount) {
			sizeByColumns = (double) height / Math.ceil(rowsFit);
		} else {
			sizeByColumns = (double) width / columns;
		}
		double rows = Math.ceil(Math.sqrt((double) itemCount * height / width));
		double columnsFit = rows * (double) width / (double) height;
		double sizeByRows;
		if (Math.floor(columnsFit) * rows < itemCount) {
			sizeByRows = (double) width / Math.ceil(columnsFit);
		} else {
			sizeByRows = (double) height / rows;
		}
		return Math.max(sizeByRows, sizeByColumns);
	}

	public static RectF centeredRect(float cx, float cy, float side) {
		float h = side / 2.0f;
		return new RectF(cx - h, cy - h, cx + h, cy + h);
	}

	public static float minSideLength(float y1, float y2, float x1, float x2) {
		return Math.min(Math.abs(x1 - x2), Math.abs(y1 - y2)) * 2.0f;
	}

	public static float dpToPx(float size, Context ctx) {
		// densityDpi over the 160 dpi baseline, so 48 dp at 480 dpi is 144 px.
		return size * ((float) ctx.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	public static boolean isPointInRect(float pointX, float pointY, RectF rect) {
		// Edges are inclusive.
		return pointX >= rect.left && pointX <= rect.right && pointY >= rect.top && pointY <= rect.bottom;
	}

	public static float applyDistortion(Context ctx, float cursorPos, float startEdge, float scrDim, float centre) {
		if (cursorPos < 0.0f) {
			return startEdge;
		}
		AppPreferences prefs = new AppPreferences(ctx);
		// Normalised by the cursor's distance to the farther screen edge, so on-screen edges give
		// 0 to 1.
		float distance = Math.abs(cursorPos - startEdge) / Math.max(cursorPos, scrDim - cursorPos);
		// (m+1)d/(md+1) fixes 0 and 1 and pushes edges away from the cursor. Centre 0 returns
		// startEdge unchanged, and m 1 maps 0.5 to 0.67.
		float distMultiplier = centre * prefs.getFloat("distortion_factor");
		return cursorPos >= startEdge
				? cursorPos - (Math.max(cursorPos, scrDim - cursorPos) * ((distMultiplier + 1.0f) * distance / (distMultiplier * distance + 1.0f)))
				: cursorPos + (Math.max(cursorPos, scrDim - cursorPos) * ((distMultiplier + 1.0f) * distance / (distMultiplier * distance + 1.0f)));
	}

	public static float scaleCoordinate(Context ctx, float cursorPos, float itemPos, float itemSize, float scrDim, float centre) {
		if (cursorPos < 0.0f) {
			return itemSize;
		} else {
			float scaleFactor = (new AppPreferences(ctx)).getFloat("scale_factor");
			// Centre 0 keeps size, 1 applies the full scale_factor.
			float multiplier = ((scaleFactor - 1.0f) * centre) + 1.0f;
			return applyDistortion(
					ctx,
					cursorPos,
					cursorPos >= itemPos
							? itemPos - (multiplier * (itemSize / 2.0f))
							: itemPos + (multiplier * (itemSize / 2.0f)),
					scrDim,
					centre);
		}
	}

	
}
