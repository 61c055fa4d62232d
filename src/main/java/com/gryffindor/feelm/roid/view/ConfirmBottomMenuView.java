/*
 * Builds a horizontal tool menu: one equal-width image item per ToolMenu icon, all starting
 * disabled, then a "DATE" text item starting enabled. setItemEnabled addresses children by
 * position, so an index equal to the icon count reaches the date item as well. Both setters share
 * one look: selected and opaque when enabled, unselected and 30% opaque when not.
 */
package com.gryffindor.feelm.roid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gryffindor.feelm.roid.menu.ToolMenu;

/**
 * One item per ToolMenu icon, then the date-text item. An enabled item is selected and opaque.
 */
public class ConfirmBottomMenuView extends LinearLayout {
	private final TextView dateTextItem;

	public ConfirmBottomMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for(int drawable : ToolMenu.TOOL_DRAWABLE_SET) {
			ImageView item = new ImageView(context);
			item.setImageResource(drawable);
			// Width 0 with weight 1 splits the row equally among icons, for example twelve icons
			// take a twelfth each.
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			// getChildCount() - 1 is the item just added.
			setItemEnabled(getChildCount() - 1, false);
		}
		dateTextItem = new TextView(context);
		dateTextItem.setText("DATE");
		// Added without weight params, so the date item wraps its text after the icons.
		addView(dateTextItem);
		setIsDateTextEnabled(true);
	}

	public void setItemEnabled(int index, boolean enabled) {
		show(getChildAt(index), enabled);
	}

	public void setIsDateTextEnabled(boolean enabled) {
		show(dateTextItem, enabled);
	}

	private static void show(View item, boolean enabled) {
		item.setSelected(enabled);
		item.setAlpha(enabled ? 1.0f : 0.3f);
	}
}
