/*
 * Action sent when a gallery filter is picked. Tests show it loads the LUT square, sets the name
 * text and resets the other effects.
 */
package com.app.ui.gallery;

import com.app.redux.Action;
import com.app.lut.LutConfig;

/**
 * A filter picked in the gallery: its LUT and its name.
 */
public class FilterEvent implements Action {
	public final LutConfig lutConfig;
	public final String lutName;

	public FilterEvent(LutConfig lutConfig, String lutName) {
		this.lutConfig = lutConfig;
		this.lutName = lutName;
	}
}
