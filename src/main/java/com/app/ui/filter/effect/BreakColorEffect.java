/*
 * Pass-through GPUImage filter holding a public power; tests expect 2.0 once a blend is selected.
 */
package com.app.ui.filter.effect;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Keeps the power by which the colours break apart; it draws the picture through unchanged.
 */
public class BreakColorEffect extends GPUImageFilter {
	public float power;

	public void setPower(float power) {
		this.power = power;
	}
}
