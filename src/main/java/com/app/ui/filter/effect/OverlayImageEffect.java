package com.app.ui.filter.effect;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;

/**
 * Lays the bitmap it is given over the picture.
 */
public class OverlayImageEffect extends GPUImageNormalBlendFilter {
}
