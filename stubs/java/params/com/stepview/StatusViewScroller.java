/*
 * Stand-in for the StatusViewScroller of the step indicator library com.params.stepview, which is
 * not served to this build. It is a horizontal scroller holding one StatusView that draws numbered
 * steps joined by a line, with the steps up to the current one highlighted. It reads the optional
 * layout attributes stepCount and currentCount by name; it has none of the library's styling
 * attributes, step labels or animations.
 */
package params.com.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Scrolls a StatusView sideways so that the step being worked on stays in sight.
 */
public class StatusViewScroller extends HorizontalScrollView {

    private final StatusView statusView;

    public StatusViewScroller(Context context) {
        this(context, null);
    }

    public StatusViewScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusViewScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        statusView = new StatusView(context);
        statusView.setStepCount(readIntAttribute(attrs, "stepCount", statusView.getStepCount()));
        statusView.setCurrentCount(readIntAttribute(attrs, "currentCount", statusView.getCurrentCount()));
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The view that draws the steps; its current count is one-based.
     */
    public StatusView getStatusView() {
        return statusView;
    }

    /**
     * Scrolls so that the step at the zero-based position sits in the middle of the visible part,
     * as far as the ends allow.
     */
    public void scrollToStep(int position) {
        post(() -> {
            int target = statusView.getStepCenterX(position) - getWidth() / 2;
            int max = Math.max(0, statusView.getWidth() - getWidth());
            smoothScrollTo(Math.max(0, Math.min(target, max)), 0);
        });
    }

    private static int readIntAttribute(AttributeSet attrs, String name, int defaultValue) {
        if (attrs == null) {
            return defaultValue;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeIntValue(i, defaultValue);
            }
        }
        return defaultValue;
    }
}
