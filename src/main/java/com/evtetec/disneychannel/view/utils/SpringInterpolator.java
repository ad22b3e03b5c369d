/*
 * Maps progress t to 1 − e^(−damping·t)·cos(initialVelocity·t), which starts at 0, overshoots 1
 * and settles toward it; with the defaults 5 and 10, t ≈ 0.31 gives about 1.21.
 */
package com.evtetec.disneychannel.view.utils;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {
    private float damping = 5, initialVelocity = 10;


    public SpringInterpolator()
    {
    }

    public SpringInterpolator(float damping, float initialVelocity)
    {
        this.damping = damping;
        this.initialVelocity = initialVelocity;
    }

    @Override
    public float getInterpolation(float input) {
        return (float)(1 + (-1 * Math.pow(Math.E, -damping * input) * Math.cos(initialVelocity * input)));
    }
}
