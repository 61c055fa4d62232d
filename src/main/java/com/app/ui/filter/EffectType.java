/*
 * Effect kinds; ordinals index the settings arrays and fix filter chain order.
 */
package com.app.ui.filter;

public enum EffectType {
	TYPE_LUT,
	TYPE_BRIGHTNESS,
	TYPE_CONTRAST,
	TYPE_SHARPEN,
	TYPE_HIGHLIGHT,
	TYPE_SHADOW,
	TYPE_SATURATION,
	TYPE_BREAK_COLOR,
	TYPE_NOISE,
	TYPE_BLEND,
	TYPE_OVERLAY_IMAGE,
	TYPE_TIME_TEXT
}
