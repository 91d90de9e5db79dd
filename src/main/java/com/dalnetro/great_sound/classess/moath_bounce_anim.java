/*
 * Supplies an Android Interpolator whose output oscillates and settles toward 1.
 */
package com.dalnetro.great_sound.classess;

import android.view.animation.Interpolator;

public class moath_bounce_anim implements Interpolator {
    private double smsar_mAmplitude = 1;
    private double smsar_mFrequency = 4;
    public moath_bounce_anim(double amplitude, double frequency) {
        smsar_mAmplitude = amplitude;
        smsar_mFrequency = frequency;
    }

    /**
     * Returns 1 - e^(-t/amplitude)·cos(frequency·t): t=0 gives 0; with amplitude 0.2, frequency
     * 10, t=1 gives about 1.006.
     */
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ smsar_mAmplitude) *
                Math.cos(smsar_mFrequency * time) + 1);
    }
}
