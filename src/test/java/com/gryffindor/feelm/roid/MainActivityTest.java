/*
 * Robolectric tests of the whole screen. Each test starts MainActivity on a fresh 120 by 80 JPEG,
 * dispatches actions and drains the main looper after each one. It then checks the filter chain,
 * filter parameters read by reflection, view texts and visibility, menu selection and saved files.
 * Expected numbers pin the presenter's mappings: brightness 1.0 gives 0.5, 0.2 gives 0.1, contrast
 * 1.0 gives 1.5 and highlight 0.25 gives 0.75. They also pin LUT 0.456 showing "+46%" with slider
 * progress 456.
 */
package com.gryffindor.feelm.roid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.redux.Action;
import com.app.redux.Callback;
import com.app.lut.LutConfig;
import com.app.text.TimeTextEffect;
import com.app.ui.FilterNavigation;
import com.app.ui.confirm.EffectPowerEvent;
import com.app.ui.confirm.SaveNameEvent;
import com.app.ui.confirm.menu.ConfirmAction;
import com.app.ui.filter.BlendSelectAction;
import com.app.ui.filter.ConfirmPresenter;
import com.app.ui.filter.EffectPowerAction;
import com.app.ui.filter.EffectType;
import com.app.ui.filter.FilterAction;
import com.app.ui.filter.FilterReducer;
import com.app.ui.filter.effect.BreakColorEffect;
import com.app.ui.filter.effect.OverlayImageEffect;
import com.app.ui.gallery.FilterEvent;
import com.gryffindor.feelm.roid.view.PowerScrollView;
import com.gryffindor.gryffindor.feelm.roid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * Rebuilt before every test, so no state carries over between tests.
	 */
	private MainActivity activity;

	@Before
	public void start() throws IOException {
		// A blank ARGB bitmap is encoded into a temporary JPEG so the intent can name a real file.
		File picture = File.createTempFile("picture", ".jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// ACTION_VIEW is arbitrary here, since MainActivity reads only the data URI.
		activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(picture)))
				.setup().get();
		// Runs the work posted during start-up so the first assertions see the initial state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void dispatch(Action... actions) {
		for(Action action : actions) {
			// Store.dispatch only posts, so idling after each action applies it, and its
			// observers, before the next.
			activity.dispatch(action);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private List<GPUImageFilter> chain() {
		// The live list in FilterService's group; presenter changes to the chain show here.
		return activity.filterService.getFilterGroup().getFilters();
	}

	private List<Class<?>> chainClasses() {
		List<Class<?>> classes = new ArrayList<>();
		// Classes in chain order, so a comparison also checks position.
		for(GPUImageFilter filter : chain()) {
			classes.add(filter.getClass());
		}
		return classes;
	}

	/**
	 * Returns the first filter of that type in chain order, or null when none is present, which
	 * tests use to prove a filter was removed.
	 */
	private <T> T filter(Class<T> type) {
		for(GPUImageFilter filter : chain()) {
			if(type.isInstance(filter)) {
				return type.cast(filter);
			}
		}
		return null;
	}

	/** Reads a filter's parameter, which the renderer keeps for its shader without a getter. */
	private static float value(GPUImageFilter filter, String name) {
		try {
			// getDeclaredField searches only the runtime class, so a field declared in a
			// superclass is not found and surfaces as AssertionError.
			Field field = filter.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.getFloat(filter);
		} catch(ReflectiveOperationException ex) {
			throw new AssertionError(ex);
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Children are read by position, which lines up with EffectType ordinals; the date item sits
	 * at EffectType.values().length.
	 */
	private View menuItem(int index) {
		return ((ViewGroup) activity.findViewById(R.id.confirm_menu_list)).getChildAt(index);
	}

	private Bitmap drawable(int id) {
		// Decodes the resource so filter bitmaps can be compared pixel for pixel with sameAs.
		return BitmapFactory.decodeResource(activity.getResources(), id);
	}

	@Test
	public void startShowsThePictureAndTheDefaultChain() {
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.picture_view)).getDrawable()).getBitmap();
		assertEquals(120, shown.getWidth());
		assertEquals("+100%", text(R.id.confirm_filter_power_percent_text));
		assertEquals(Arrays.asList(GPUImageLookupFilter.class, OverlayImageEffect.class, TimeTextEffect.class), chainClasses());
		assertEquals(1.0f, value(filter(GPUImageLookupFilter.class), "intensity"), 0);
		assertTrue(filter(OverlayImageEffect.class).getBitmap().sameAs(drawable(R.drawable.overlay_ratio1)));
		assertFalse(filter(TimeTextEffect.class).hidden);
		for(EffectType type : EffectType.values()) {
			boolean on = type == EffectType.TYPE_LUT || type == EffectType.TYPE_OVERLAY_IMAGE
					|| type == EffectType.TYPE_TIME_TEXT;
			assertEquals(type.name(), on, menuItem(type.ordinal()).isSelected());
		}
	}

	@Test
	public void pickingAFilterCutsItsLutSquareAndResetsTheEffects() throws IOException {
		// Contrast is set first to show that the pick drops it.
		dispatch(new EffectPowerAction(EffectType.TYPE_CONTRAST, 0.5f),
				new FilterEvent(new LutConfig("lut/identity.png", 16, 2, 0.5f), "Warm"));
		Bitmap lut;
		try (InputStream in = activity.getAssets().open("lut/identity.png")) {
			lut = BitmapFactory.decodeStream(in);
		}
		// Size 16 and index 2 cut the square at x = 2 × 16 = 32, y = 0, 16 by 16, as setLut crops
		// it.
		assertTrue(filter(GPUImageLookupFilter.class).getBitmap().sameAs(Bitmap.createBitmap(lut, 32, 0, 16, 16)));
		assertEquals("Warm", text(R.id.filter_name_text));
		// After the pick only the lookup filter and time text remain; contrast and the overlay are
		// gone.
		assertEquals(Arrays.asList(GPUImageLookupFilter.class, TimeTextEffect.class), chainClasses());
	}

	@Test
	public void settingAPowerTurnsTheEffectOnWithThePresentersMapping() {
		dispatch(new EffectPowerAction(EffectType.TYPE_BRIGHTNESS, 1.0f),
				new EffectPowerAction(EffectType.TYPE_CONTRAST, 1.0f), new EffectPowerAction(EffectType.TYPE_LUT, 0.456f));
		assertEquals(0.5f, value(filter(GPUImageBrightnessFilter.class), "brightness"), 0);
		assertEquals(1.5f, value(filter(GPUImageContrastFilter.class), "contrast"), 0);
		// 0.456 displays as 46 percent rounded, with slider progress Math.round(456.0) = 456.
		assertEquals("+46%", text(R.id.confirm_filter_power_percent_text));
		assertEquals(456, ((PowerScrollView) activity.findViewById(R.id.confirm_filter_power_scroll_view)).getProgress());
		assertEquals(0.456f, value(filter(GPUImageLookupFilter.class), "intensity"), 0);
		assertTrue(menuItem(EffectType.TYPE_BRIGHTNESS.ordinal()).isSelected());
		dispatch(new EffectPowerAction(EffectType.TYPE_SHADOW, 1.0f), new EffectPowerAction(EffectType.TYPE_HIGHLIGHT, 0.25f));
		// Sums over every highlight-shadow filter, since the shadow and highlight branches each
		// add one.
		float highlights = 0, shadows = 0;
		for(GPUImageFilter filter : chain()) {
			if(filter instanceof GPUImageHighlightShadowFilter) {
				highlights += value(filter, "highlights");
				shadows += value(filter, "shadows");
			}
		}
		// The shadow filter that the shadow branch adds keeps the default highlights, 1.0.
		assertEquals(0.75f + 1.0f, highlights, 0);
		// Shadow power 1.0 ends as shadows 0.5 in the summed chain.
		assertEquals(0.5f, shadows, 0);
	}

	@Test
	public void anEffectPowerEventTurnsTheEffectOnAtItsStoredPower() {
		assertFalse(menuItem(EffectType.TYPE_SATURATION.ordinal()).isSelected());
		// Saturation starts unselected, and the event enables it at its stored power of 1.0.
		dispatch(new EffectPowerEvent(EffectType.TYPE_SATURATION));
		assertEquals(1.0f, value(filter(GPUImageSaturationFilter.class), "saturation"), 0);
		assertTrue(menuItem(EffectType.TYPE_SATURATION.ordinal()).isSelected());
	}

	@Test
	public void pickingABlendBreaksTheColourAndMayAddABlendDrawable() {
		// Index 1 with true breaks colour at 2.0 without adding a lighten blend.
		dispatch(new BlendSelectAction(1, true));
		assertEquals(2.0f, filter(BreakColorEffect.class).power, 0);
		assertNull(filter(GPUImageLightenBlendFilter.class));
		// Index 1 with false draws at random, so up to 64 tries are made until a lighten blend
		// appears.
		for(int n = 0; n < 64 && filter(GPUImageLightenBlendFilter.class) == null; n++) {
			dispatch(new BlendSelectAction(1, false));
		}
		int matches = 0;
		// The blend bitmap must equal exactly one of the BLEND_DRAWABLES.
		for(int blend : ConfirmPresenter.BLEND_DRAWABLES) {
			matches += filter(GPUImageLightenBlendFilter.class).getBitmap().sameAs(drawable(blend)) ? 1 : 0;
		}
		assertEquals(1, matches);
		// Index 0 removes the lighten blend but leaves break colour selected.
		dispatch(new BlendSelectAction(0, false));
		assertNull(filter(GPUImageLightenBlendFilter.class));
		assertTrue(menuItem(EffectType.TYPE_BREAK_COLOR.ordinal()).isSelected());
	}

	@Test
	public void theDateStampSwitchesTheOverlayAndHidesTheTimeText() {
		// The date item follows the tool icons, so its position equals the number of effect types.
		int dateItem = EffectType.values().length;
		// One FilterAction turns the stamp off, and the overlay switches to overlay_ratio2.
		dispatch(new FilterAction());
		assertTrue(filter(OverlayImageEffect.class).getBitmap().sameAs(drawable(R.drawable.overlay_ratio2)));
		// A second FilterAction restores overlay_ratio1, and the toggle hides the time text and
		// deselects the date item.
		dispatch(new FilterAction(), FilterReducer.DateTextToggle.TOGGLE_DATE_TEXT);
		assertTrue(filter(OverlayImageEffect.class).getBitmap().sameAs(drawable(R.drawable.overlay_ratio1)));
		assertTrue(filter(TimeTextEffect.class).hidden);
		assertFalse(menuItem(dateItem).isSelected());
		dispatch(FilterReducer.DateTextToggle.TOGGLE_DATE_TEXT);
		assertFalse(filter(TimeTextEffect.class).hidden);
		assertTrue(menuItem(dateItem).isSelected());
	}

	@Test
	public void editHidesTheToolsAndBlanksTheName() {
		// The menu, power text and slider are hidden and shown together.
		int[] tools = {R.id.confirm_menu_list, R.id.confirm_filter_power_percent_text,
				R.id.confirm_filter_power_scroll_view};
		dispatch(FilterNavigation.Navigation.MOVE_TO_EDIT);
		for(int tool : tools) {
			assertEquals(View.GONE, activity.findViewById(tool).getVisibility());
		}
		// While editing, the name text reads "_BLANK".
		assertEquals("_BLANK", text(R.id.filter_name_text));
		dispatch(FilterNavigation.Navigation.RETURN_FROM_EDIT_DONE);
		for(int tool : tools) {
			assertEquals(View.VISIBLE, activity.findViewById(tool).getVisibility());
		}
	}

	@Test
	public void theGalleryKeepsTheEffectsToBringThemBack() {
		View gallery = activity.findViewById(R.id.gallery_layout);
		// Brightness 0.2 maps to 0.1 before the gallery opens.
		dispatch(new EffectPowerAction(EffectType.TYPE_BRIGHTNESS, 0.2f), FilterNavigation.Navigation.MOVE_TO_GALLERY);
		assertEquals(View.VISIBLE, gallery.getVisibility());
		assertEquals(0.1f, value(filter(GPUImageBrightnessFilter.class), "brightness"), 0);
		// Picking a filter inside the gallery drops brightness from the chain.
		dispatch(new FilterEvent(new LutConfig(), "Cold"));
		assertNull(filter(GPUImageBrightnessFilter.class));
		// Returning from the gallery brings back the earlier brightness at 0.1.
		dispatch(FilterNavigation.Navigation.RETURN_FROM_GALLERY);
		assertEquals(View.GONE, gallery.getVisibility());
		assertEquals(0.1f, value(filter(GPUImageBrightnessFilter.class), "brightness"), 0);
	}

	@Test
	public void cancellingAConfirmListBringsTheEarlierEffectsBack() {
		List<Class<?>> start = chainClasses();
		// A filter picked while the confirm list is open removes the overlay until the cancel.
		dispatch(ConfirmAction.SHOW_CONFIRM_FILTER_LIST, new FilterEvent(new LutConfig(), "Cold"));
		assertNull(filter(OverlayImageEffect.class));
		dispatch(ConfirmAction.CANCEL_CONFIRM_FILTER_LIST);
		assertEquals(start, chainClasses());
		// A power event with no list shown is still undone by CANCEL_CONFIRM_EFFECT_LIST.
		dispatch(new EffectPowerEvent(EffectType.TYPE_CONTRAST));
		assertEquals(1.0f, value(filter(GPUImageContrastFilter.class), "contrast"), 0);
		dispatch(ConfirmAction.CANCEL_CONFIRM_EFFECT_LIST);
		assertEquals(start, chainClasses());
	}

	private BitmapFactory.Options save(Action... before) {
		// A one-element array lets the anonymous callback hand the path out, since it can only
		// capture effectively final locals.
		final String[] path = new String[1];
		dispatch(before);
		// The callback runs while dispatch idles the looper, so path[0] is set before it is read.
		dispatch(new SaveNameEvent(new Callback<String>() {
			@Override
			public void onResult(String result) {
				path[0] = result;
			}
		}));
		File file = new File(path[0]);
		// The saved file must have a fourteen-digit name with a .jpg extension and sit directly in
		// a DCIM folder.
		assertTrue(file.getName().matches("\\d{14}\\.jpg"));
		assertEquals("DCIM", file.getParentFile().getName());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the header, giving size and MIME type without decoding pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		return options;
	}

	@Test
	public void savingWritesAJpegToDcimAtThePreviewSizeOnlyWhenAsked() throws IOException {
		// With the default preference, false, the save is 120 wide, the picture's own size.
		assertEquals(120, save().outWidth);
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("save_original", true).commit();
		// Restarting is what picks up the new preference, because MainActivity reads it only in
		// onCreate.
		start();
		View picture = activity.findViewById(R.id.picture_view);
		BitmapFactory.Options preview = save();
		// With the preference true, the save matches the picture view's laid-out size.
		assertEquals(picture.getWidth(), preview.outWidth);
		assertEquals(picture.getHeight(), preview.outHeight);
		// With the confirm list shown, the save is 80 high, the picture's own height.
		assertEquals(80, save(ConfirmAction.SHOW_CONFIRM_FILTER_LIST).outHeight);
	}
}
