/*
 * Action carrying the path callback; tests expect a DCIM path ending in a fourteen-digit JPEG
 * name.
 */
package com.app.ui.confirm;

import com.app.redux.Action;
import com.app.redux.Callback;

/**
 * Saves the picture; the callback is given the saved file's path.
 */
public class SaveNameEvent implements Action {
	public final Callback<String> callback;

	public SaveNameEvent(Callback<String> callback) {
		this.callback = callback;
	}
}
