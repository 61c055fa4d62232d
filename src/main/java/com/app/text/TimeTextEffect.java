package com.app.text;

import jp.co.cyberagent.android.gpuimage.e;

/**
 * Stamps the capture time on the picture; the drawing is the renderer's.
 */
public class TimeTextEffect extends e {
	public boolean hidden;

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
