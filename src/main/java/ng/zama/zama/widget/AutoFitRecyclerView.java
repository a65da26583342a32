/*
 * Reads android:columnWidth once at construction and installs its own single-span
 * GridLayoutManager. After every measure pass it divides the measured width by the column width to
 * set that manager's span count. Replacing the layout manager from outside would stop this,
 * because onMeasure only adjusts the instance kept in gridLayoutManager.
 */
package ng.zama.zama.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView laid out as a grid that fits as many columns as its width allows. The column
 * width comes from android:columnWidth in the layout; without it the grid has one column.
 */
public class AutoFitRecyclerView extends RecyclerView {

    private final GridLayoutManager gridLayoutManager;
    /**
     * -1 means no column width was given; onMeasure then leaves the span count at 1.
     */
    private int columnWidth = -1;

    public AutoFitRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division drops the remainder: a 1080 px width with 300 px columns gives 3
            // spans, and a width narrower than one column still gives 1, never 0.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            // Only a changed count is set, because setting the span count triggers a new layout.
            if (gridLayoutManager.getSpanCount() != spanCount) {
                gridLayoutManager.setSpanCount(spanCount);
            }
        }
    }
}
