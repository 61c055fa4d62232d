/*
 * A pass-through GPUImage filter carrying a public hidden flag. Tests read that flag to see
 * whether the time text is hidden.
 */
package com.app.text;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Keeps whether the capture time is hidden; it draws the picture through unchanged.
 */
public class TimeTextEffect extends GPUImageFilter {
	public boolean hidden;

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
