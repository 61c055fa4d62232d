package com.app.ui.filter.effect;

import jp.co.cyberagent.android.gpuimage.k;

/**
 * Adds noise outside the mask bitmap it is given; the drawing is the renderer's.
 */
public class NoiseEffect extends k {
}
