/*
 * Stand-in for the showcase library com.erkutaras.showcaseview (served only from JitPack, so not
 * available to this build). Written from the app's calls only: a Builder collects steps (target
 * view, title, text, button label, key, developer mode) and show() walks through them in order
 * with an overlay over the activity's content that dims the screen, rings the target view and
 * shows the texts with a button to go on; the overlay removes itself after the last step. A step
 * whose key was already seen is skipped unless developer mode is on. It does not animate, does not
 * handle rotation, and offers none of the library's styling options.
 */
package com.erkutaras.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a sequence of showcase steps, one at a time, over an activity.
 */
public class ShowcaseManager {

    static final String PREFERENCES_NAME = "showcaseview";

    private final Context context;
    private final List<Step> steps;
    private int current = -1;
    private ShowcaseOverlayView overlay;

    /**
     * One step: the view to highlight and what to say about it.
     */
    static final class Step {
        String key;
        boolean developerMode;
        View view;
        String title;
        String text;
        String buttonText;
    }

    private ShowcaseManager(Context context, List<Step> steps) {
        this.context = context;
        this.steps = steps;
    }

    /**
     * Adds the overlay over the activity's content and shows the first step not yet seen.
     */
    public void show() {
        Activity activity = findActivity(context);
        if (activity == null || steps.isEmpty()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        overlay = new ShowcaseOverlayView(activity, this::next);
        content.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        next();
    }

    /**
     * Moves to the next step to show, or removes the overlay after the last.
     */
    void next() {
        current++;
        while (current < steps.size() && isSeen(steps.get(current))) {
            current++;
        }
        if (current >= steps.size()) {
            dismiss();
            return;
        }
        Step step = steps.get(current);
        markSeen(step);
        overlay.showStep(step);
    }

    private void dismiss() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private boolean isSeen(Step step) {
        return !step.developerMode && step.key != null && preferences().getBoolean(step.key, false);
    }

    private void markSeen(Step step) {
        if (!step.developerMode && step.key != null) {
            preferences().edit().putBoolean(step.key, true).apply();
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Collects the steps. The setters fill the step being built; add() closes it and starts the
     * next one, which begins with the key and developer mode of the one before.
     */
    public static class Builder {
        private Context context;
        private final List<Step> steps = new ArrayList<>();
        private Step pending = new Step();

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Name under which the step is remembered as seen.
         */
        public Builder key(String key) {
            pending.key = key;
            return this;
        }

        /**
         * When true the step is shown every time and never remembered as seen.
         */
        public Builder developerMode(boolean developerMode) {
            pending.developerMode = developerMode;
            return this;
        }

        public Builder view(View view) {
            pending.view = view;
            return this;
        }

        public Builder descriptionTitle(String title) {
            pending.title = title;
            return this;
        }

        public Builder descriptionText(String text) {
            pending.text = text;
            return this;
        }

        public Builder buttonText(String buttonText) {
            pending.buttonText = buttonText;
            return this;
        }

        public Builder add() {
            steps.add(pending);
            Step next = new Step();
            next.key = pending.key;
            next.developerMode = pending.developerMode;
            pending = next;
            return this;
        }

        public ShowcaseManager build() {
            if (context == null) {
                throw new IllegalStateException("context(Context) must be set before build()");
            }
            return new ShowcaseManager(context, new ArrayList<>(steps));
        }
    }
}
