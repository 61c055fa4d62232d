/*
 * Action that sets one effect's power and turns that effect on.
 */
package com.app.ui.filter;

import com.app.redux.Action;

public class EffectPowerAction implements Action {
	public final EffectType type;
	public final float power;

	public EffectPowerAction(EffectType type, float power) {
		this.type = type;
		this.power = power;
	}
}
