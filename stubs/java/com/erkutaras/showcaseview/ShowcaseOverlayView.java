/*
 * Stand-in for the showcase library com.erkutaras.showcaseview: the overlay view that
 * ShowcaseManager adds over the activity's content. It dims everything but a circle around the
 * step's target view, shows the step's title, text and button, and blocks touches to the screen
 * below. Written from the app's calls only.
 */
package com.erkutaras.showcaseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen overlay showing one showcase step at a time.
 */
class ShowcaseOverlayView extends FrameLayout {

    private static final int DIM_COLOR = 0xCC000000;

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final RectF target = new RectF();
    private boolean hasTarget;

    private final LinearLayout panel;
    private final TextView titleView;
    private final TextView textView;
    private final Button button;
    private final int margin;
    private ShowcaseManager.Step step;

    ShowcaseOverlayView(Context context, Runnable onButton) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        dimPaint.setColor(DIM_COLOR);
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStrokeWidth(2 * density);
        margin = (int) (16 * density);

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(margin, margin, margin, margin);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(null, Typeface.BOLD);
        panel.addView(titleView);

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(0, margin / 2, 0, margin);
        panel.addView(textView);

        button = new Button(context);
        button.setOnClickListener(v -> onButton.run());
        panel.addView(button, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    void showStep(ShowcaseManager.Step step) {
        this.step = step;
        titleView.setText(step.title);
        textView.setText(step.text);
        button.setText(step.buttonText);
        if (getWidth() > 0 && getHeight() > 0) {
            placeStep();
        } else {
            post(this::placeStep);
        }
    }

    /**
     * Finds the target on screen and puts the panel on the other half of the screen from it.
     */
    private void placeStep() {
        if (step == null) return;
        View view = step.view;
        hasTarget = view != null && view.isShown() && view.getWidth() > 0;
        LayoutParams params = (LayoutParams) panel.getLayoutParams();
        if (hasTarget) {
            int[] own = new int[2];
            int[] other = new int[2];
            getLocationInWindow(own);
            view.getLocationInWindow(other);
            float left = other[0] - own[0];
            float top = other[1] - own[1];
            target.set(left, top, left + view.getWidth(), top + view.getHeight());
            if (target.centerY() > getHeight() / 2f) {
                params.gravity = Gravity.BOTTOM;
                params.topMargin = 0;
                params.bottomMargin = (int) (getHeight() - (target.centerY() - radius()));
            } else {
                params.gravity = Gravity.TOP;
                params.topMargin = (int) (target.centerY() + radius());
                params.bottomMargin = 0;
            }
        } else {
            params.gravity = Gravity.CENTER_VERTICAL;
            params.topMargin = 0;
            params.bottomMargin = 0;
        }
        panel.setLayoutParams(params);
        invalidate();
    }

    private float radius() {
        return Math.max(target.width(), target.height()) / 2f + margin / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::placeStep);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        dimPath.reset();
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (hasTarget) {
            dimPath.addCircle(target.centerX(), target.centerY(), radius(), Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
        if (hasTarget) {
            canvas.drawCircle(target.centerX(), target.centerY(), radius(), ringPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the panel stop here, so the screen below cannot be used meanwhile.
        super.onTouchEvent(event);
        return true;
    }
}
