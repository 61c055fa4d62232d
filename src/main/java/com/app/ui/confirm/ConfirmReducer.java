/*
 * Reduces confirm-list visibility. Show or either cancel builds a new ConfirmState, and any other
 * action returns the same instance untouched.
 */
package com.app.ui.confirm;

import com.app.redux.Action;
import com.app.redux.Reducer;
import com.app.ui.confirm.menu.ConfirmAction;

/**
 * SHOW_CONFIRM_FILTER_LIST shows the list, either cancel hides it.
 */
public class ConfirmReducer extends Reducer<ConfirmState> {
	public ConfirmReducer() {
		super(new ConfirmState());
	}

	@Override
	public ConfirmState reduce(ConfirmState state, Action action) {
		// Reference comparison is enough because ConfirmAction values are enum constants. A cancel
		// arriving while the list is already hidden still yields a new hidden state.
		if(ConfirmAction.SHOW_CONFIRM_FILTER_LIST == action) {
			return new ConfirmState(true);
		} else if(ConfirmAction.CANCEL_CONFIRM_FILTER_LIST == action
				|| ConfirmAction.CANCEL_CONFIRM_EFFECT_LIST == action) {
			return new ConfirmState(false);
		} else {
			return state;
		}
	}
}
