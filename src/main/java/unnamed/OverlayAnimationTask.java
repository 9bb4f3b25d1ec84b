/*
 * A Runnable that animates the vertical offset of the action bar inside an ActionBarOverlayLayout,
 * in the direction chosen by mode.
 */
package unnamed;

public final class OverlayAnimationTask implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout layout;

    public OverlayAnimationTask(ActionBarOverlayLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Mode 0 slides the action bar back in, any other mode slides it out.
        switch (this.mode) {
            case 0:
                ActionBarOverlayLayout layoutToShow = this.layout;
                // Halts any current offset animation before starting the new one. The new animator
                // is kept in mCurrentActionBarTopAnimator and reports to the shared listener.
                layoutToShow.haltActionBarHideOffsetAnimations();
                layoutToShow.mCurrentActionBarTopAnimator = layoutToShow.mActionBarTop.animate().translationY(0.0f).setListener(layoutToShow.mTopAnimatorListener);
                return;
            default:
                ActionBarOverlayLayout layoutToHide = this.layout;
                layoutToHide.haltActionBarHideOffsetAnimations();
                // Moves the bar up by its full height: a 56-pixel bar ends at translationY -56,
                // entirely above its laid-out position.
                layoutToHide.mCurrentActionBarTopAnimator = layoutToHide.mActionBarTop.animate().translationY(-layoutToHide.mActionBarTop.getHeight()).setListener(layoutToHide.mTopAnimatorListener);
                return;
        }
    }
}
