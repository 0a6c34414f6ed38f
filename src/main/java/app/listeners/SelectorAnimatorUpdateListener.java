/*
 * On each animation frame, calls the static MusicSelectorMulti.animateContainer with the
 * ValueAnimator and ViewGroup fixed at construction. The animator reporting the update is passed
 * as a separate argument.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.renberen.mp3editor.activity.MusicSelectorMulti;

public final class SelectorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public final ViewGroup container;


    public SelectorAnimatorUpdateListener(ValueAnimator animator, ViewGroup container) {
        this.animator = animator;
        this.container = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Both animator references are handed on, so the handler receives the stored one and the
        // one that fired.
        MusicSelectorMulti.animateContainer(animator, container, animation);
    }
}
