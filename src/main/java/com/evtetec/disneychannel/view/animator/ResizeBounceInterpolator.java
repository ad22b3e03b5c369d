/*
 * Eases a value along a damped cosine, 1 − e^(−t/mAmplitude)·cos(mFrequency·t), so it starts at 0
 * and oscillates ever less around 1.
 */
package com.evtetec.disneychannel.view.animator;

import android.view.animation.Interpolator;

public class ResizeBounceInterpolator implements Interpolator {

    double mAmplitude = 1;
    double mFrequency = 10;

    public ResizeBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        return (float) (-(Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time)) + 1);
    }
}
