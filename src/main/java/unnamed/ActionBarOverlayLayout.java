package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * The part of an action bar overlay layout that OverlayAnimationTask drives (appcompat keeps these
 * members package-private): the top action bar view and the one animator that slides it.
 */
public class ActionBarOverlayLayout {
    public final View mActionBarTop;
    public ViewPropertyAnimator mCurrentActionBarTopAnimator;
    // Forgets the animator once it ends or is cancelled.
    public final AnimatorListenerAdapter mTopAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mCurrentActionBarTopAnimator = null;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mCurrentActionBarTopAnimator = null;
        }
    };

    public ActionBarOverlayLayout(View actionBarTop) {
        this.mActionBarTop = actionBarTop;
    }

    public void haltActionBarHideOffsetAnimations() {
        if (mCurrentActionBarTopAnimator != null) {
            mCurrentActionBarTopAnimator.cancel();
        }
    }
}
