/*
 * Gives the owner's image button a press animation and delays its click until the animations
 * finish. ACTION_DOWN shrinks the icon to half size over 50 ms. A release that arrives during the
 * shrink is parked in pendingRelease and pendingAction and replayed when the shrink ends or is
 * cancelled. A release after the shrink grows the icon back at once. In both paths the 150 ms
 * grow-back runs first, and imageButtonListener is called only for ACTION_UP, never for
 * ACTION_CANCEL.
 */
package ru.lantero.Prometheus.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;

class AutocompleteTouchListener implements View.OnTouchListener {

    StyledAutocompleteEditText editor;
    /**
     * True from ACTION_DOWN until the shrink animation ends or is cancelled; it decides whether a
     * release is handled now or deferred.
     */
    private boolean pressed;
    private boolean pendingRelease;
    private int pendingAction;

    @Override
    public boolean onTouch(View view, final MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;

                editor.imageButtonIcon.animate()
                        .scaleX(0.5f).scaleY(0.5f)
                        .setDuration(50)
                        .setListener(new AnimatorListenerAdapter() {

                            // Runs once the shrink stops. Example: down at 0 ms and up at 30 ms
                            // sets pendingRelease, so at 50 ms the grow starts and the click fires
                            // about 150 ms later. If the finger is still down, no grow starts
                            // here, and the later release takes the not-pressed branch.
                            private void resetPress() {
                                if (pendingRelease) {
                                    editor.imageButtonIcon.animate()
                                            .scaleX(1f).scaleY(1f)
                                            .setDuration(150)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);

                                                    if (pendingAction == MotionEvent.ACTION_UP) {
                                                        if (editor.imageButtonListener != null) {
                                                            editor.imageButtonListener.onImageButtonClicked();
                                                        }
                                                    }
                                                }
                                            });
                                }

                                // Cleared after any deferred release has been replayed, so the
                                // next release is handled directly.
                                pressed = false;
                                pendingRelease = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                                resetPress();
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                resetPress();
                            }
                        });
                break;

            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Example: down at 0 ms and up at 100 ms; the shrink already ended at 50 ms and
                // cleared pressed, so the grow starts now and the click fires when it ends.
                if (!pressed) {
                    editor.imageButtonIcon.animate()
                            .scaleX(1f).scaleY(1f)
                            .setDuration(150)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);

                                    if (action == MotionEvent.ACTION_UP) {
                                        if (editor.imageButtonListener != null) {
                                            editor.imageButtonListener.onImageButtonClicked();
                                        }
                                    }
                                }
                            });
                } else {
                    pendingRelease = true;
                    // Holds ACTION_UP or ACTION_CANCEL, which the deferred grow-back checks before
                    // calling the listener.
                    pendingAction = event.getAction();
                }

                break;

            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;

    }

}
