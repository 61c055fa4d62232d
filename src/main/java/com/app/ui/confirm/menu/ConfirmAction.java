/*
 * Enum actions that ConfirmReducer compares by identity; either cancel value hides the list.
 */
package com.app.ui.confirm.menu;

import com.app.redux.Action;

/**
 * Shows or cancels the confirm screen's lists.
 */
public enum ConfirmAction implements Action {
	SHOW_CONFIRM_FILTER_LIST,
	CANCEL_CONFIRM_FILTER_LIST,
	CANCEL_CONFIRM_EFFECT_LIST
}
