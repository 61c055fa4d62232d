/*
 * Immutable snapshot of the filter screen that FilterReducer produces and ConfirmPresenter
 * compares. Effect arrays are indexed by EffectType ordinal and have one slot per type. The full
 * constructor keeps the given arrays without copying, so writing into one would change a published
 * state without the reference change the presenter looks for.
 */
package com.app.ui.filter;

import com.app.redux.Callback;
import com.app.lut.LutConfig;

public class FilterState {
	public final boolean menuVisible;
	public final int selectedEffect;
	public final boolean toolVisible;
	public final LutConfig lutConfig;
	public final String lutName;
	public final Callback<String> saveCallback;
	public final EffectSetting[] effectSettings;
	public final EffectSetting[] galleryEffects;
	public final EffectSetting[] defaultEffects;
	public final int randomBlendIndex;
	public final boolean dateTextEnabled;
	public final boolean dateTextVisible;

	/**
	 * Defaults: LUT, overlay image and time text on at power 1, every other effect off at power 0,
	 * no blend image (-1) and no save callback. galleryEffects and defaultEffects hold only nulls
	 * until a reducer snapshot fills them.
	 */
	public FilterState() {
		this.menuVisible = true;
		this.selectedEffect = -1;
		this.toolVisible = true;
		this.lutConfig = new LutConfig();
		this.lutName = "";
		this.saveCallback = null;
		this.effectSettings = new EffectSetting[EffectType.values().length];
		this.effectSettings[0] = new EffectSetting(true, 1.0f);
		for (int i = 1; i < this.effectSettings.length; i++) {
			this.effectSettings[i] = new EffectSetting();
		}
		this.effectSettings[EffectType.TYPE_OVERLAY_IMAGE.ordinal()] = new EffectSetting(true, 1.0f);
		this.effectSettings[EffectType.TYPE_TIME_TEXT.ordinal()] = new EffectSetting(true, 1.0f);
		this.galleryEffects = new EffectSetting[EffectType.values().length];
		this.defaultEffects = new EffectSetting[EffectType.values().length];
		this.randomBlendIndex = -1;
		this.dateTextEnabled = true;
		this.dateTextVisible = true;
	}

	public FilterState(boolean menuVisible, int selectedEffect, boolean toolVisible,
	                   LutConfig lutConfig, String lutName,
	                   Callback<String> saveCallback, EffectSetting[] effectSettings,
	                   EffectSetting[] galleryEffects, EffectSetting[] defaultEffects,
	                   int randomBlendIndex, boolean dateTextEnabled,
	                   boolean dateTextVisible) {
		this.menuVisible = menuVisible;
		this.selectedEffect = selectedEffect;
		this.toolVisible = toolVisible;
		this.lutConfig = lutConfig;
		this.lutName = lutName;
		this.saveCallback = saveCallback;
		this.effectSettings = effectSettings;
		this.galleryEffects = galleryEffects;
		this.defaultEffects = defaultEffects;
		this.randomBlendIndex = randomBlendIndex;
		this.dateTextEnabled = dateTextEnabled;
		this.dateTextVisible = dateTextVisible;
	}
}
