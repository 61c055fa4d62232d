/*
 * Immutable on/off flag and power for one effect; the default is off at zero.
 */
package com.app.ui.filter;

public class EffectSetting {
	public final boolean enabled;
	public final float power;

	public EffectSetting() {
		this.enabled = false;
		this.power = 0.0f;
	}

	public EffectSetting(boolean enabled, float power) {
		this.enabled = enabled;
		this.power = power;
	}
}
