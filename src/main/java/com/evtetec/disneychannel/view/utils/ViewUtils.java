/*
 * Runs alpha animations on views and ties visibility to them. fadeIn makes the view VISIBLE when
 * the animator starts and animates from its current alpha to 1. fadeOut animates to 0 and sets
 * GONE on end or cancel, and fadeInvisible goes from 1 to 0 and then sets INVISIBLE. Optional
 * callbacks run on both end and cancel, and their exceptions are printed rather than rethrown.
 * getIntegerResValue reads an integer resource through the application context.
 */
package com.evtetec.disneychannel.view.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.evtetec.disneychannel.DisneyChannelApp;

import java.util.concurrent.Callable;

public class ViewUtils {


    public static void fadeIn(View view, int time) {
        fadeIn(view, time, null);
    }


    public static void fadeIn(View view, int time, final Callable<Void> callback) {
        // Starts from the current alpha, so a partly faded view continues from where it is; a view
        // already at alpha 1 just becomes visible with no visible change.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1F);
        // Added before start so that VISIBLE is set as the animation begins; a GONE or INVISIBLE
        // view would otherwise animate unseen.
        showViewOnAnimationStart(view, animator);
        animator.setDuration(time);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The callback is wired to both end and cancel; since a cancelled Animator also reports
        // end, a cancel invokes it twice.
        if (callback != null) {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        callback.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    try {
                        callback.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animator.start();
    }


    public static void fadeOut(View view, int time) {
        fadeOut(view, time, null);
    }


    public static void fadeOut(View view, int time, final Callable<Void> callback) {
        // Goes from the current alpha to 0; the attached listener sets GONE, so the view leaves
        // the layout once the fade ends or is cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0F);
        hideViewOnAnimationEnd(view, animator);
        animator.setDuration(time);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (callback != null) {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        callback.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    try {
                        callback.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animator.start();
    }

    public static void fadeInvisible(View view, int time){

        // Always starts at 1, so a view that is already transparent jumps to full opacity first;
        // INVISIBLE keeps the view's layout space, unlike fadeOut's GONE.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F);
        animator.setDuration(time);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    view.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                try {
                    view.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Adds a listener without removing others; setting GONE on cancel as well as end means an
     * interrupted fade still hides the view.
     */
    public static void hideViewOnAnimationEnd(final View view, Animator animator) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Works with any Animator; the view becomes VISIBLE when the animator begins and stays visible
     * after it ends or is cancelled.
     */
    public static void showViewOnAnimationStart(final View view, Animator animator) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Throws Resources.NotFoundException when the id does not name an integer resource.
     */
    public static int getIntegerResValue(int id) {
        Resources resources = DisneyChannelApp.getContext().getResources();
        return resources.getInteger(id);
    }
}
