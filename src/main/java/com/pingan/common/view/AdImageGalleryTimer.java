/*
 * Three-second countdown, ticking each second, that re-enables the gallery's auto-advance task
 * when it finishes.
 */
package com.pingan.common.view;

import android.os.CountDownTimer;

final class AdImageGalleryTimer extends CountDownTimer{
	final AdImageGallery gallery;
	public AdImageGalleryTimer(AdImageGallery gallery) {
		super(3000, 1000);
		this.gallery = gallery;
	}

	@Override
	public final void onFinish() {
		gallery.galleryTask.enabled = true;
	}

	/**
	 * Ticks do nothing; only the finish matters.
	 */
	@Override
	public final void onTick(long millisUntilFinished) {
	}
	
}
