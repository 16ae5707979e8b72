// Stand-in for the repackaged support library jaldalix.android (not served); the work is handed on to androidx.
package jaldalix.android.support.v4.view.animation;

import android.view.animation.Interpolator;

public final class PathInterpolatorCompat {
    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        return androidx.core.view.animation.PathInterpolatorCompat.create(controlX1, controlY1, controlX2, controlY2);
    }
}
