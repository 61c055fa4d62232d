/*
 * Immutable visibility flag for the confirm list; the no-arg form, hidden, is ConfirmReducer's
 * initial state.
 */
package com.app.ui.confirm;

/**
 * Whether the confirm filter list is shown.
 */
public class ConfirmState {
	public final boolean listShown;

	public ConfirmState() {
		this(false);
	}

	public ConfirmState(boolean listShown) {
		this.listShown = listShown;
	}
}
