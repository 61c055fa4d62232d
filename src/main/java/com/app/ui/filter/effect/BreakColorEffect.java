package com.app.ui.filter.effect;

import jp.co.cyberagent.android.gpuimage.e;

/**
 * Breaks the colours apart by its power; the drawing is the renderer's.
 */
public class BreakColorEffect extends e {
	public float power;

	public void setPower(float power) {
		this.power = power;
	}
}
