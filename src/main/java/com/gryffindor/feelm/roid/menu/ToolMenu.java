/*
 * Lists the confirm menu's tool icons. ConfirmBottomMenuView adds one item per entry in array
 * order, so item i matches EffectType ordinal i, and the date item follows at the array's length.
 * Reordering the array moves menu positions with it.
 */
package com.gryffindor.feelm.roid.menu;

import com.gryffindor.gryffindor.feelm.roid.R;

/**
 * The confirm menu's tools: one icon per EffectType, in EffectType order.
 */
public class ToolMenu {
	public final static int[] TOOL_DRAWABLE_SET = new int[]{
			R.drawable.tool_lut,
			R.drawable.tool_brightness,
			R.drawable.tool_contrast,
			R.drawable.tool_sharpen,
			R.drawable.tool_highlight,
			R.drawable.tool_shadow,
			R.drawable.tool_saturation,
			R.drawable.tool_break_color,
			R.drawable.tool_noise,
			R.drawable.tool_blend,
			R.drawable.tool_overlay_image,
			R.drawable.tool_time_text
	};
}
