/*
 * Animates a view open or closed by stepping its layout height from one value to another with a
 * ValueAnimator. expand measures the natural height at the parent's width and grows the view from
 * 0 to that height. collapse shrinks the view from its current height to 0. Both end by putting
 * back the height the layout params had before the animation, which leaves the view ready for the
 * next expand or collapse.
 */
package com.bradelix.revtwolib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows or hides a view by growing or shrinking its height over the given milliseconds.
 */
public class ViewAnimationUtils {

    /**
     * Grows the view from 0 to the height it measures at its parent's width.
     */
    public static void expand(View view, long durationMs) {
        // The parent must be a View that has already been laid out: a width of 0 measures the
        // content at zero width. An UNSPECIFIED height spec lets the view report its full content
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        animateHeight(view, 0, view.getMeasuredHeight(), durationMs, View.VISIBLE);
    }

    /**
     * Shrinks the view from its current height to 0, then makes it GONE.
     */
    public static void collapse(View view, long durationMs) {
        animateHeight(view, view.getHeight(), 0, durationMs, View.GONE);
    }

    /**
     * The layout height is restored when the animation ends, so the view can be shown again.
     */
    private static void animateHeight(final View view, int from, int to, long durationMs, final int endVisibility) {
        // The layout params object belongs to the view and is changed in place. The original
        // height, for example WRAP_CONTENT, is saved first so it can be put back at the end.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        final int height = layoutParams.height;
        // The height is set to the start value before the view is made visible, so an expand never
        // shows the view at full size first.
        layoutParams.height = from;
        view.setVisibility(View.VISIBLE);
        view.requestLayout();
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the shared params and asks for a
                // layout, so the parent moves its other children along with the change.
                layoutParams.height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Example: collapsing a 200 px view with WRAP_CONTENT params steps the height 200
                // down to 0, then sets the params back to WRAP_CONTENT and marks the view GONE.
                // The view takes no space while it is GONE, and a later expand measures it again.
                layoutParams.height = height;
                view.setVisibility(endVisibility);
                view.requestLayout();
            }
        });
        animator.start();
    }
}
