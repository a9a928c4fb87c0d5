/*
 * Turns animation progress into a damped cosine that starts at 0 and swings around 1 with
 * shrinking amplitude.
 */
package app.deleted.media;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {

    public DampedCosineInterpolator(double factor, double freq)
    {

    }

    // 1 - e^(-x) * cos(25x): a damped oscillation settling at 1
    @Override
    public float getInterpolation(float x) {
        double v1 = (x);
        Double.isNaN(v1);
        Double.isNaN(v1);
        // At x = 1 this gives 1 - 0.368 × cos(25) ≈ 0.635, so the end value is still below 1.
        double fact =  (-1.0 * Math.pow(Math.E, (-v1/1.0)));

        double v2 = (x);
        Double.isNaN(v2);
        Double.isNaN(v2);
        return  ((float)(1.0 + (fact * Math.cos(25 * v2))));
    }
}
