package com.app.ui.filter.effect;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;

/**
 * Blends the noise bitmap it is given into the picture by exclusion.
 */
public class NoiseEffect extends GPUImageExclusionBlendFilter {
}
