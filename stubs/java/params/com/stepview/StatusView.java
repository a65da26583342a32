/*
 * Stand-in for the StatusView of the step indicator library com.params.stepview, which is not
 * served to this build. It draws numbered circles joined by a line; steps before the current one
 * and the current one are filled, the current one gets an outer ring, later steps are grey. There
 * are no labels, custom colours or animations.
 */
package params.com.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a row of steps with a one-based current count.
 */
public class StatusView extends View {

    private static final int DONE_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int PENDING_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int stepCount = 1;
    private int currentCount = 1;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public int getStepCount() {
        return stepCount;
    }

    /**
     * Sets how many steps are drawn; at least one.
     */
    public void setStepCount(int stepCount) {
        this.stepCount = Math.max(1, stepCount);
        requestLayout();
        invalidate();
    }

    public int getCurrentCount() {
        return currentCount;
    }

    /**
     * Sets the one-based step being worked on; it is kept between 1 and the step count.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = Math.max(1, Math.min(currentCount, stepCount));
        invalidate();
    }

    private float radius() {
        return 12 * density;
    }

    private float stepWidth() {
        return (float) getWidth() / stepCount;
    }

    /**
     * The x position of the centre of the step at the zero-based position.
     */
    int getStepCenterX(int position) {
        int clamped = Math.max(0, Math.min(position, stepCount - 1));
        return (int) (stepWidth() * clamped + stepWidth() / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) (stepCount * 56 * density) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (2 * radius() + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float radius = radius();
        for (int i = 0; i < stepCount - 1; i++) {
            linePaint.setColor(i + 1 < currentCount ? DONE_COLOR : PENDING_COLOR);
            canvas.drawLine(getStepCenterX(i) + radius, centerY, getStepCenterX(i + 1) - radius,
                    centerY, linePaint);
        }
        for (int i = 0; i < stepCount; i++) {
            float centerX = getStepCenterX(i);
            boolean reached = i < currentCount;
            if (i == currentCount - 1) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(2 * density);
                circlePaint.setColor(DONE_COLOR);
                canvas.drawCircle(centerX, centerY, radius + 4 * density, circlePaint);
            }
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(reached ? DONE_COLOR : PENDING_COLOR);
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            textPaint.setColor(reached ? Color.WHITE : Color.DKGRAY);
            float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(i + 1), centerX, textY, textPaint);
        }
    }
}
