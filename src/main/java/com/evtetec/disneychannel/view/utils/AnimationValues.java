/*
 * Shared animation timings; the TRANSITION_DURATION values are passed to
 * ViewPropertyAnimator.setDuration and are therefore milliseconds, and the preloader constants are
 * kept together.
 */
package com.evtetec.disneychannel.view.utils;

public class AnimationValues {
    public static final int TRANSITION_DURATION = 250;
    public static final int TRANSITION_DURATION_SHORT = 150;
    public static final int TRANSITION_DURATION_LONG = 500;
    public static final int CAT_TRANSITION_DURATION = 500;

    //Preloader values
    public static final int PRELOAD_ANIMATION_HANDLER_DELAY = 10;
    public static final int PRELOAD_ANIMATION_START_INDEX = 0;
    public static final int PRELOAD_ANIMATION_END_INDEX = 74;
}
