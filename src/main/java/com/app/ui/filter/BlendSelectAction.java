/*
 * Action carrying the chosen blend index and whether random blend picking is off.
 */
package com.app.ui.filter;

import com.app.redux.Action;

public class BlendSelectAction implements Action {
	int index;
	boolean randomDisabled;

	public BlendSelectAction(int index, boolean randomDisabled) {
		this.index = index;
		this.randomDisabled = randomDisabled;
	}
}
