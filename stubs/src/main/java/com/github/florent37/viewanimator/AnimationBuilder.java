// Stand-in for ViewAnimator (com.github.florent37.viewanimator): the library is not served here.
// Collects the property animations of some views for one step of a ViewAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = -1;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private AnimationBuilder property(String name, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, name, values));
        }
        return this;
    }

    /** Scales the views on both axes through the values (one value: from the current scale). */
    public AnimationBuilder scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    public AnimationBuilder translationX(float... values) {
        return property("translationX", values);
    }

    /** Sets this builder's duration, which is also the step's duration for builders that set none. */
    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        viewAnimator.duration(duration);
        return this;
    }

    /** Animates other views in the same step, at the same time. */
    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    /** Animates views in a new step that starts when this step ends. */
    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    public ViewAnimator onStart(AnimationListener.Start startListener) {
        return viewAnimator.onStart(startListener);
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        return viewAnimator.onStop(stopListener);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    List<Animator> createAnimators(long stepDuration) {
        for (Animator animator : animators) {
            animator.setDuration(duration >= 0 ? duration : stepDuration);
        }
        return animators;
    }
}
