/*
 * Derives a new FilterState from the previous state and an action, one field at a time. Every
 * helper reads only the old state, so no helper sees another's result in the same pass. For
 * instance, reduceDefaultEffects snapshots the settings as they were before an EffectPowerEvent
 * changes them. Settings arrays are replaced rather than edited in place, because ConfirmPresenter
 * detects changes by reference. The gallery and default snapshots let navigation and cancel
 * actions bring back earlier settings.
 */
package com.app.ui.filter;

import com.app.redux.Action;
import com.app.redux.Callback;
import com.app.redux.Reducer;
import com.app.lut.LutConfig;
import com.app.ui.FilterNavigation;
import com.app.ui.confirm.EffectPowerEvent;
import com.app.ui.confirm.SaveNameEvent;
import com.app.ui.confirm.menu.ConfirmAction;
import com.app.ui.gallery.FilterEvent;

import java.util.Random;

public class FilterReducer extends Reducer<FilterState> {
	/**
	 * Kept across reductions; reduceRandomBlend is the only helper whose result is not fixed by
	 * its inputs.
	 */
	private Random random = new Random();

	public FilterReducer() {
		super(new FilterState());
	}

	private boolean reduceMenuVisible(FilterState state, Action action) {
		if (FilterNavigation.Navigation.RETURN_FROM_EDIT_DONE == action) {
			return true;
		} else if (FilterNavigation.Navigation.MOVE_TO_EDIT == action) {
			return false;
		} else {
			return state.menuVisible;
		}
	}

	private int reduceSelectedIndex(FilterState state, Action action) {
		if(action instanceof FilterEvent) {
			return -1;
		} else {
			return state.selectedEffect;
		}
	}

	private boolean reduceToolVisible(FilterState state, Action action) {
		if (FilterNavigation.Navigation.MOVE_TO_EDIT == action) {
			return false;
		} else if (FilterNavigation.Navigation.RETURN_FROM_EDIT_DONE == action) {
			return true;
		} else {
			return state.toolVisible;
		}
	}

	private LutConfig reduceLutSettings(FilterState state, Action action) {
		if (action instanceof FilterEvent) {
			return ((FilterEvent) action).lutConfig;
		} else {
			return state.lutConfig;
		}
	}

	private String reduceLutName(FilterState state, Action action) {
		if (FilterNavigation.Navigation.MOVE_TO_EDIT == action) {
			return "_BLANK";
		} else if (action instanceof FilterEvent) {
			return ((FilterEvent) action).lutName;
		} else {
			return state.lutName;
		}
	}

	private Callback<String> reduceSaveCallback(FilterState state, Action action) {
		if(action instanceof SaveNameEvent) {
			return ((SaveNameEvent) action).callback;
		} else {
			return state.saveCallback;
		}
	}

	private EffectSetting[] reduceEffects(FilterState state, Action action) {
		EffectSetting[] settings;
		if(action instanceof FilterEvent) {
			// A FilterEvent resets the effects: effect 0 off at power 1, every other effect off,
			// then time text switched on. Overlay image is off here, unlike in the FilterState
			// defaults.
			settings = new EffectSetting[EffectType.values().length];
			settings[0] = new EffectSetting(false, 1.0f);
			for (int i = 1; i < settings.length; i++) {
				settings[i] = new EffectSetting();
			}
			settings[EffectType.TYPE_TIME_TEXT.ordinal()] = new EffectSetting(true, 1.0f);
		} else if (FilterNavigation.Navigation.RETURN_FROM_GALLERY == action) {
			settings = state.galleryEffects;
		} else if (ConfirmAction.CANCEL_CONFIRM_EFFECT_LIST == action) {
			settings = state.defaultEffects;
		} else if (ConfirmAction.CANCEL_CONFIRM_FILTER_LIST == action) {
			settings = state.defaultEffects;
		} else if (action instanceof EffectPowerEvent) {
			EffectPowerEvent ev = (EffectPowerEvent) action;
			// clone copies only the array, so the EffectSetting entries are shared. Their fields
			// are final, so only the slot replaced below differs from the old state.
			settings = state.effectSettings.clone();
			EffectSetting tempSetting = settings[ev.type.ordinal()];
			// Turns the effect on but keeps its stored power.
			settings[ev.type.ordinal()] = new EffectSetting(true, tempSetting.power);
		} else if (action instanceof EffectPowerAction) {
			EffectPowerAction ev = (EffectPowerAction) action;
			settings = state.effectSettings.clone();
			settings[ev.type.ordinal()] = new EffectSetting(true, ev.power);
		} else if (action instanceof BlendSelectAction) {
			BlendSelectAction ev = (BlendSelectAction) action;
			settings = state.effectSettings.clone();
			// Blend is on for any index other than 0, and break color is forced on at power 2.0
			// either way. The blend image itself comes from reduceRandomBlend.
			boolean enabled = ev.index != 0;
			settings[EffectType.TYPE_BREAK_COLOR.ordinal()] = new EffectSetting(true, 2.0f);
			settings[EffectType.TYPE_BLEND.ordinal()] = new EffectSetting(enabled, 1.0f);
		} else if (action instanceof FilterAction) {
			settings = state.effectSettings;
		} else {
			settings = state.effectSettings;
		}
		return settings;
	}

	/**
	 * MOVE_TO_GALLERY saves the old state's settings, which RETURN_FROM_GALLERY later restores as
	 * effectSettings.
	 */
	private EffectSetting[] reduceGalleryEffects(FilterState state, Action action) {
		if (FilterNavigation.Navigation.MOVE_TO_GALLERY == action) {
			return state.effectSettings;
		} else {
			return state.galleryEffects;
		}
	}

	/**
	 * Snapshots the pre-action settings when an effect power event arrives or the filter list
	 * opens. The two cancel actions restore this snapshot.
	 */
	private EffectSetting[] reduceDefaultEffects(FilterState state, Action action) {
		if (action instanceof EffectPowerEvent) {
			return state.effectSettings;
		} else if (ConfirmAction.SHOW_CONFIRM_FILTER_LIST == action){
			return state.effectSettings;
		} else {
			return state.defaultEffects;
		}
	}

	/**
	 * Unless random is disabled, nextInt(2) != 0 decides between no blend and a uniform index into
	 * BLEND_DRAWABLES; for example, 1 then 3 gives index 3. The value -1 means no blend image, and
	 * ConfirmPresenter then removes the blend filter.
	 */
	private int reduceRandomBlend(FilterState state, Action action) {
		if (action instanceof BlendSelectAction) {
			boolean randomDisabled = ((BlendSelectAction) action).randomDisabled;
			if(!randomDisabled && random.nextInt(2) != 0) {
				return random.nextInt(ConfirmPresenter.BLEND_DRAWABLES.length);
			} else {
				return -1;
			}
		} else {
			return state.randomBlendIndex;
		}
	}

	public enum DateTextToggle implements Action {
		TOGGLE_DATE_TEXT
	}

	/**
	 * FilterAction flips dateTextEnabled, which selects the overlay image. DateTextToggle flips
	 * dateTextVisible, which shows or hides the time text.
	 */
	private boolean reduceDateTextEnabled(FilterState state, Action action) {
		if (action instanceof FilterAction) {
			return !state.dateTextEnabled;
		} else {
			return state.dateTextEnabled;
		}
	}

	private boolean reduceDateTextVisible(FilterState state, Action action) {
		if (action == DateTextToggle.TOGGLE_DATE_TEXT) {
			return !state.dateTextVisible;
		} else {
			return state.dateTextVisible;
		}
	}

	@Override
	public FilterState reduce(FilterState state, Action action) {
		// The argument order must match the FilterState constructor. Booleans and arrays sit next
		// to each other, so swapping two of them still compiles.
		return new FilterState(reduceMenuVisible(state, action),
				reduceSelectedIndex(state, action),
				reduceToolVisible(state, action),
				reduceLutSettings(state, action),
				reduceLutName(state, action),
				reduceSaveCallback(state, action),
				reduceEffects(state, action),
				reduceGalleryEffects(state, action),
				reduceDefaultEffects(state, action),
				reduceRandomBlend(state, action),
				reduceDateTextEnabled(state, action),
				reduceDateTextVisible(state, action));
	}

}
