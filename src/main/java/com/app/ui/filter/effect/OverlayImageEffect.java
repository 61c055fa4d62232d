package com.app.ui.filter.effect;

import jp.co.cyberagent.android.gpuimage.k;

/**
 * Lays the bitmap it is given over the picture; the drawing is the renderer's.
 */
public class OverlayImageEffect extends k {
}
