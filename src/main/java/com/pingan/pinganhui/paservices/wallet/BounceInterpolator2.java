/*
 * Maps animation progress 0..1 onto a piecewise curve built from one cosine segment and three
 * square-root segments.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.animation.Interpolator;

final class BounceInterpolator2 implements Interpolator {

	BounceInterpolator2() {
	}

	@Override
	public final float getInterpolation(float paramFloat) {
		// Sample values: 0 gives 0.5, 0.25 gives 0, 0.5 gives 0, 0.75 gives 1, 0.875 gives about
		// 0.707, and 1 gives 1.
		if (paramFloat < .5) {
			return (float) (Math.cos(paramFloat * Math.PI * 2) / 2);
		} else if (paramFloat < .75) {
			return (float) Math.sqrt((paramFloat - .5) * 4);
		} else if (paramFloat < .875) {
			return (float) Math.sqrt((.875 - paramFloat) * 4 + .5);
		} else {
			return (float) Math.sqrt((paramFloat - .875) * 4 + .5);
		}
	}
}
