/*
 * Action carrying one EffectType; tests show it enables that effect without changing its stored
 * power.
 */
package com.app.ui.confirm;

import com.app.redux.Action;
import com.app.ui.filter.EffectType;

/**
 * Turns the effect of this type on at its stored power.
 */
public class EffectPowerEvent implements Action {
	public final EffectType type;

	public EffectPowerEvent(EffectType type) {
		this.type = type;
	}
}
