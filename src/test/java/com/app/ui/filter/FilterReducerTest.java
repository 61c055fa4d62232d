/*
 * Unit tests that drive FilterReducer directly, folding actions with no Store or looper, and check
 * ConfirmReducer and GalleryReducer. They pin the effect rules. A picked filter resets every
 * effect but the time text. A power event enables an effect at its stored power and copies the
 * settings array. Blend selection breaks colour at 2.0 and may draw a random blend index. The two
 * date toggles move separate flags. Gallery round-trips and either confirm cancel restore the very
 * settings array held before.
 */
package com.app.ui.filter;

import com.app.redux.Action;
import com.app.lut.LutConfig;
import com.app.ui.FilterNavigation;
import com.app.ui.confirm.ConfirmReducer;
import com.app.ui.confirm.EffectPowerEvent;
import com.app.ui.confirm.menu.ConfirmAction;
import com.app.ui.gallery.FilterEvent;
import com.app.ui.gallery.GalleryReducer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class FilterReducerTest {
	/**
	 * One reducer instance serves every test; its reduce only reads the state passed in.
	 */
	private final FilterReducer reducer = new FilterReducer();

	/**
	 * Applies the actions left to right, each on the previous result, synchronously, as Store
	 * would in one posted runnable per action.
	 */
	private FilterState reduce(FilterState state, Action... actions) {
		for(Action action : actions) {
			state = reducer.reduce(state, action);
		}
		return state;
	}

	private static EffectSetting setting(FilterState state, EffectType type) {
		// effectSettings is indexed by EffectType ordinal.
		return state.effectSettings[type.ordinal()];
	}

	@Test
	public void filterEventResetsEveryEffectButTheTimeText() {
		FilterState state = reduce(new FilterState(), new EffectPowerAction(EffectType.TYPE_NOISE, 0.7f),
				new FilterEvent(new LutConfig(), "Warm"));
		for(EffectType type : EffectType.values()) {
			assertEquals(type.name(), type == EffectType.TYPE_TIME_TEXT, setting(state, type).enabled);
		}
		assertEquals(1.0f, setting(state, EffectType.TYPE_LUT).power, 0);
		assertEquals(0.0f, setting(state, EffectType.TYPE_NOISE).power, 0);
	}

	@Test
	public void powerAndBlendRules() {
		FilterState start = reduce(new FilterState(), new FilterEvent(new LutConfig(), "Warm"),
				new EffectPowerAction(EffectType.TYPE_SHARPEN, 0.6f));
		// Starts from a picked filter, which turns LUT off, with sharpen at 0.6.
		FilterState state = reduce(start, new EffectPowerEvent(EffectType.TYPE_LUT));
		// The event copies the settings array, so the earlier state keeps LUT disabled.
		assertNotSame(start.effectSettings, state.effectSettings);
		assertFalse(setting(start, EffectType.TYPE_LUT).enabled);
		assertTrue(setting(state, EffectType.TYPE_LUT).enabled);
		assertEquals(1.0f, setting(state, EffectType.TYPE_LUT).power, 0);
		assertEquals(0.6f, setting(state, EffectType.TYPE_SHARPEN).power, 0);

		// Blend index 0 turns the blend off and enables break colour at power 2.0.
		state = reduce(state, new BlendSelectAction(0, false));
		assertFalse(setting(state, EffectType.TYPE_BLEND).enabled);
		assertTrue(setting(state, EffectType.TYPE_BREAK_COLOR).enabled);
		assertEquals(2.0f, setting(state, EffectType.TYPE_BREAK_COLOR).power, 0);
		boolean drawn = false;
		// Sixty-four draws with index 3 and false must each land in -1 up to
		// BLEND_DRAWABLES.length - 1, and at least one draw must be 0 or above. With true, every
		// draw is -1.
		for(int n = 0; n < 64; n++) {
			int index = reduce(state, new BlendSelectAction(3, false)).randomBlendIndex;
			assertTrue(index >= -1 && index < ConfirmPresenter.BLEND_DRAWABLES.length);
			drawn |= index >= 0;
			assertEquals(-1, reduce(state, new BlendSelectAction(3, true)).randomBlendIndex);
		}
		assertTrue(drawn);
		assertTrue(setting(reduce(state, new BlendSelectAction(3, true)), EffectType.TYPE_BLEND).enabled);
	}

	@Test
	public void dateTextTogglesAreApart() {
		FilterState start = new FilterState();
		FilterState state = reduce(start, new FilterAction());
		assertFalse(state.dateTextEnabled);
		assertTrue(state.dateTextVisible);
		assertSame(start.effectSettings, state.effectSettings);
		state = reduce(state, FilterReducer.DateTextToggle.TOGGLE_DATE_TEXT);
		assertFalse(state.dateTextEnabled);
		assertFalse(state.dateTextVisible);
		state = reduce(state, new FilterAction(), FilterReducer.DateTextToggle.TOGGLE_DATE_TEXT);
		assertTrue(state.dateTextEnabled);
		assertTrue(state.dateTextVisible);
	}

	@Test
	public void galleryAndCancelRestoreTheEarlierEffects() {
		FilterState start = reduce(new FilterState(), new EffectPowerAction(EffectType.TYPE_CONTRAST, 0.4f));
		FilterState state = reduce(start, FilterNavigation.Navigation.MOVE_TO_GALLERY,
				new FilterEvent(new LutConfig(), "Warm"), new EffectPowerAction(EffectType.TYPE_BLEND, 1.0f),
				FilterNavigation.Navigation.RETURN_FROM_GALLERY);
		assertSame(start.effectSettings, state.effectSettings);

		state = reduce(start, ConfirmAction.SHOW_CONFIRM_FILTER_LIST, new FilterEvent(new LutConfig(), "Warm"),
				ConfirmAction.CANCEL_CONFIRM_FILTER_LIST);
		assertSame(start.effectSettings, state.effectSettings);

		// CANCEL_CONFIRM_EFFECT_LIST restores the earlier array even though no show action came
		// first.
		state = reduce(start, new EffectPowerEvent(EffectType.TYPE_NOISE),
				new EffectPowerAction(EffectType.TYPE_NOISE, 0.9f), ConfirmAction.CANCEL_CONFIRM_EFFECT_LIST);
		assertSame(start.effectSettings, state.effectSettings);
	}

	@Test
	public void confirmListAndGalleryFlip() {
		ConfirmReducer confirm = new ConfirmReducer();
		assertFalse(confirm.initialState.listShown);
		assertTrue(confirm.reduce(confirm.initialState, ConfirmAction.SHOW_CONFIRM_FILTER_LIST).listShown);
		for(ConfirmAction cancel : new ConfirmAction[]{ConfirmAction.CANCEL_CONFIRM_FILTER_LIST,
				ConfirmAction.CANCEL_CONFIRM_EFFECT_LIST}) {
			assertFalse(confirm.reduce(confirm.reduce(confirm.initialState, ConfirmAction.SHOW_CONFIRM_FILTER_LIST),
					cancel).listShown);
		}
		GalleryReducer gallery = new GalleryReducer();
		assertFalse(gallery.initialState.visible);
		assertTrue(gallery.reduce(gallery.initialState, FilterNavigation.Navigation.MOVE_TO_GALLERY).visible);
		assertFalse(gallery.reduce(gallery.reduce(gallery.initialState, FilterNavigation.Navigation.MOVE_TO_GALLERY),
				FilterNavigation.Navigation.RETURN_FROM_GALLERY).visible);
	}
}
