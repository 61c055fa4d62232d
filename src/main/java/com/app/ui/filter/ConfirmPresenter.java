/*
 * Applies each new FilterState to the confirm screen and to the FilterService's GPUImage filter
 * group. The subscriber keeps the last state it saw and compares it with each new one, so only
 * fields whose values or references changed cause work. A change to the effects rebuilds the group
 * in place: the lookup filter stays at position 0 and the other filters follow in EffectType
 * order. The presenter then refreshes the menu's enabled flags and the power label and slider from
 * effect 0. Confirm and export state are read but not watched, so they matter only at the moment a
 * filter change arrives.
 */
package com.app.ui.filter;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import state.observable.Observable;
import state.observable.Observer;
import com.app.redux.Callback;
import com.app.redux.Task;
import com.app.lut.LutConfig;
import com.app.text.TimeTextEffect;
import com.app.ui.confirm.ConfirmState;
import com.app.ui.filter.effect.BreakColorEffect;
import com.app.ui.filter.effect.NoiseEffect;
import com.app.ui.filter.effect.OverlayImageEffect;
import com.app.ui.export.ExportSettings;
import com.gryffindor.feelm.roid.FeelmApp;
import com.gryffindor.feelm.roid.FilterService;
import com.gryffindor.feelm.roid.menu.ToolMenu;
import com.gryffindor.feelm.roid.view.ConfirmBottomMenuView;
import com.gryffindor.feelm.roid.view.PowerScrollView;
import com.gryffindor.gryffindor.feelm.roid.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class ConfirmPresenter {
	/**
	 * Blend images picked by FilterState.randomBlendIndex. The reducer draws that index below this
	 * array's length, so a usable index is 0 to length - 1.
	 */
	public final static int[] BLEND_DRAWABLES = new int[]{
			R.drawable.blend_01,
			R.drawable.blend_02,
			R.drawable.blend_03,
			R.drawable.blend_04,
			R.drawable.blend_05
	};
	private final FilterService filterService;
	private final ConfirmBottomMenuView menuView;
	private final TextView powerText;
	private final PowerScrollView powerScrollView;

	/**
	 * The three views must exist in activityView, because applyChanges writes to them whenever the
	 * effects change.
	 */
	public ConfirmPresenter(final Observable<FilterState> filterState,
	                        final Observable<ConfirmState> confirmState,
	                        final Observable<ExportSettings> exportSettings,
	                        FilterService filterService, View activityView) {
		this.filterService = filterService;
		menuView = activityView.findViewById(R.id.confirm_menu_list);
		powerText = activityView.findViewById(R.id.confirm_filter_power_percent_text);
		powerScrollView = activityView.findViewById(R.id.confirm_filter_power_scroll_view);
		filterState.subscribe(new Observer<FilterState>() {
			// Starts from a default FilterState, so the first emission is compared with the
			// defaults. Flags equal to their default values cause no call, while arrays and
			// objects held by a different reference do.
			FilterState state = new FilterState();

			@Override
			public void onChanged(FilterState newState) {
				applyChanges(state, newState, confirmState.getValue(), exportSettings.getValue());
				// The stored state is replaced only after applyChanges returns, so each call
				// compares against the state applied just before it.
				state = newState;
			}
		});
	}

	private void onIndexChanged(int index) {
		// Does nothing
	}

	/**
	 * Names the file from the current time as yyyyMMddHHmmss plus .jpg, which is 14 digits at
	 * one-second resolution, so two saves in the same second produce the same name. Locale.ENGLISH
	 * keeps the digits ASCII whatever the device locale is. The string returned by filterService
	 * is passed unchanged to the caller's callback.
	 */
	private void savePhoto(final Callback<String> callback, boolean isPreview) {
		final long date = System.currentTimeMillis();
		final Date dateTaken = new Date(date);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
		String filename = dateFormat.format(dateTaken) + ".jpg";
		filterService.savePicture(Environment.DIRECTORY_DCIM, filename, isPreview, new Callback<String>(){

			@Override
			public void onResult(String s) {
				callback.onResult(s);
			}
		});
	}

	/**
	 * A new LutConfig reference pushes its name, size, index and intensity to the service in a
	 * single call.
	 */
	private void applyLut(LutConfig lutConfig) {
		filterService.setLut(lutConfig.name, lutConfig.size, lutConfig.index, lutConfig.intensity);
	}

	/**
	 * lutConfig, lutName, saveCallback and effectSettings are compared by reference, not by
	 * content. The reducer must therefore supply a new array or object for a change to be applied,
	 * and a new reference with equal content is applied again anyway.
	 */
	private void applyChanges(FilterState oldState, final FilterState state,
	                          ConfirmState confirmState, ExportSettings exportSettings) {
		if(oldState.selectedEffect != state.selectedEffect) {
			onIndexChanged(state.selectedEffect);
		}
		if(oldState.menuVisible != state.menuVisible) {
			setToolVisible(state.menuVisible);
		}
		if(oldState.toolVisible != state.toolVisible) {
			setFilterVisible(state.toolVisible);
		}
		if(oldState.lutConfig != state.lutConfig) {
			applyLut(state.lutConfig);
		}
		if(oldState.lutName != state.lutName) {
			applyLutName(state.lutName);
		}
		if(oldState.saveCallback != state.saveCallback) {
			// Each new callback reference starts exactly one save. isPreview is true only when the
			// export settings ask to save the original and the confirm list is hidden; for
			// example, saveOriginal true with listShown false gives true.
			savePhoto(state.saveCallback, exportSettings.saveOriginal && !confirmState.listShown);
		}
		// Toggling dateTextEnabled alone also rebuilds the chain, because the overlay bitmap
		// depends on it. A new randomBlendIndex reaches the chain only through this branch.
		// BlendSelectAction always comes with a cloned settings array, so it lands here as well.
		if(oldState.effectSettings != state.effectSettings || oldState.dateTextEnabled != state.dateTextEnabled) {
			applyEffectChain(state.effectSettings, state.randomBlendIndex,
					state.dateTextEnabled, state.dateTextVisible);
			updateEffectEnabled(state.effectSettings);
			updatePowerText(state.effectSettings);
			updatePower(state.effectSettings);
		}
		if(oldState.randomBlendIndex != state.randomBlendIndex) {
			onRandomChanged(state.randomBlendIndex);
		}
		// A change to dateTextVisible is applied directly to the existing TimeTextEffect instead
		// of rebuilding the chain.
		if(oldState.dateTextVisible != state.dateTextVisible) {
			setDateTextEnabled(state.dateTextVisible);
		}
	}

	private void applyLutName(String lutName) {
		filterService.setLutName(lutName);
	}

	private void setToolVisible(boolean visible) {
		if(visible) {
			filterService.showTool();
		} else {
			filterService.hideTool();
		}
	}

	/**
	 * Precondition: effectSettings has at least ToolMenu.TOOL_DRAWABLE_SET.length entries, because
	 * menu item i maps to the effect with ordinal i.
	 */
	private void updateEffectEnabled(EffectSetting[] effectSettings) {
		for(int i = 0; i < ToolMenu.TOOL_DRAWABLE_SET.length; i++) {
			menuView.setItemEnabled(i, effectSettings[i].enabled);
		}
	}

	/**
	 * Edits the group's filter list inside a task handed to filterService. Power p maps to filter
	 * values as follows: brightness 0.5·p (p = 1 gives 0.5), contrast 1 + 0.5·p (p = 0 gives 1.0,
	 * no change), sharpness 2·p, shadows 0.5·p, saturation 1 + 0.5·p (p = 1 gives 1.5). Break
	 * color takes p unchanged.
	 */
	private void applyEffectChain(final EffectSetting[] effectSettings, final int randomBlendIndex,
	                              final boolean dateTextEnabled, final boolean dateTextVisible) {

		filterService.runTask(new Task<Object>() {
			@Override
			public Object execute() {

				GPUImageFilterGroup gpuFilter = filterService.getFilterGroup();

				// The group's own list is edited directly, so adds and removes below change the
				// group. updateMergedFilters afterwards rebuilds what is actually drawn.
				List<GPUImageFilter> filters = gpuFilter.getFilters();

				// filters[0] takes the power of effect 0; the other effects follow from index 1
				if(filters.size() > 0 && filters.get(0) instanceof GPUImageLookupFilter) {
					((GPUImageLookupFilter) filters.get(0)).setIntensity(effectSettings[0].power);
				}
				// index walks the chain in EffectType order. A filter of the expected type at
				// index is updated and kept. Otherwise an enabled effect gets a new filter
				// inserted there. A disabled one has destroy() called and is removed, so later filters
				// shift down into index.
				int index = 1;
				// Example: the chain is [lookup, brightness, sharpen] and contrast is now enabled.
				// Brightness matches at 1 and is kept. Contrast is missing at 2, so a new contrast
				// filter is inserted there. Sharpen shifts to 3 and is kept.
				for(int i = 1; i < effectSettings.length; i++) {
					boolean enabled = effectSettings[i].enabled;
					float power = effectSettings[i].power;
					if(EffectType.TYPE_BRIGHTNESS.ordinal() == i) {
						if(index < filters.size()
								&& filters.get(index) instanceof GPUImageBrightnessFilter) {
							if(enabled) {
								((GPUImageBrightnessFilter) filters.get(index)).setBrightness(0.5f * power);
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								GPUImageBrightnessFilter filter = new GPUImageBrightnessFilter();
								filter.setBrightness(0.5f * power);
								// A new filter is initialized with its values already set, before
								// it enters the list. Filters that are reused only receive new
								// values.
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if(EffectType.TYPE_CONTRAST.ordinal() == i) {
						if(index < filters.size()
								&& filters.get(index) instanceof GPUImageContrastFilter) {
							if(enabled) {
								((GPUImageContrastFilter) filters.get(index)).setContrast(1.0f + power * 0.5f);
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								GPUImageContrastFilter filter = new GPUImageContrastFilter();
								filter.setContrast(1.0f + power * 0.5f);
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if(EffectType.TYPE_SHARPEN.ordinal() == i) {
						if(index < filters.size()
								&& filters.get(index) instanceof GPUImageSharpenFilter) {
							if(enabled) {
								((GPUImageSharpenFilter) filters.get(index)).setSharpness(power * 2.0f);
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								GPUImageSharpenFilter filter = new GPUImageSharpenFilter();
								filter.setSharpness(power * 2.0f);
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if (EffectType.TYPE_HIGHLIGHT.ordinal() == i) {
						// Highlight is inverted: power 0 gives 1.0 and power 1 gives 0. The filter found here
						// may be the shadow filter, so its shadows go back to 0.
						if(index < filters.size()
								&& filters.get(index) instanceof GPUImageHighlightShadowFilter) {
							if(enabled) {
								((GPUImageHighlightShadowFilter) filters.get(index)).setHighlights(1.0f - power);
								((GPUImageHighlightShadowFilter) filters.get(index)).setShadows(0.0f);
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								GPUImageHighlightShadowFilter filter = new GPUImageHighlightShadowFilter();
								filter.setHighlights(1.0f - power);
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if (EffectType.TYPE_SHADOW.ordinal() == i) {
						// If the highlight filter was kept or inserted, index has already moved
						// past it. A highlight-shadow filter found here is then a second one, and
						// only its shadows are set.
						if(index < filters.size()
								&& filters.get(index) instanceof GPUImageHighlightShadowFilter) {
							if(enabled) {
								((GPUImageHighlightShadowFilter) filters.get(index)).setShadows(power * 0.5f);
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								GPUImageHighlightShadowFilter filter = new GPUImageHighlightShadowFilter();
								filter.setShadows(power * 0.5f);
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if (EffectType.TYPE_SATURATION.ordinal() == i) {
						if(index < filters.size() && filters.get(index) instanceof GPUImageSaturationFilter) {
							if(enabled) {
								((GPUImageSaturationFilter) filters.get(index)).setSaturation(power * 0.5f + 1f);
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								GPUImageSaturationFilter filter = new GPUImageSaturationFilter();
								filter.setSaturation(power * 0.5f + 1f);
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if (EffectType.TYPE_BREAK_COLOR.ordinal() == i) {
						if(index < filters.size() && filters.get(index) instanceof BreakColorEffect) {
							if(enabled) {
								((BreakColorEffect) filters.get(index)).setPower(power);
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								BreakColorEffect filter = new BreakColorEffect();
								filter.setPower(power);
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if (EffectType.TYPE_NOISE.ordinal() == i) {
						// The noise bitmap is decoded from resources on every rebuild while noise
						// is enabled, even for a filter that is already in place.
						int overlayDrawableResId = R.drawable.default_noise_exclusion;
						if(index < filters.size()
								&& filters.get(index) instanceof NoiseEffect) {
							if(enabled) {
								((NoiseEffect) filters.get(index)).setBitmap(
										BitmapFactory.decodeResource(FeelmApp.getContext().getResources(), overlayDrawableResId));
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								NoiseEffect filter = new NoiseEffect();
								filter.setBitmap(
										BitmapFactory.decodeResource(FeelmApp.getContext().getResources(),
												overlayDrawableResId));
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if (EffectType.TYPE_BLEND.ordinal() == i) {
						if(index < filters.size()
								&& filters.get(index) instanceof GPUImageLightenBlendFilter) {
							// Blend stays only with an enabled setting and an index inside
							// BLEND_DRAWABLES. A randomBlendIndex of -1 removes the filter even
							// when blend is enabled.
							if(enabled && randomBlendIndex >= 0 && randomBlendIndex < BLEND_DRAWABLES.length) {
								((GPUImageLightenBlendFilter) filters.get(index)).setBitmap(
										BitmapFactory.decodeResource(FeelmApp.getContext().getResources(),
												BLEND_DRAWABLES[randomBlendIndex]));
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							// The same range check applies here: with -1, no blend filter is
							// created.
							if(enabled && randomBlendIndex >= 0 && randomBlendIndex < BLEND_DRAWABLES.length) {
								GPUImageLightenBlendFilter filter = new GPUImageLightenBlendFilter();
								filter.setBitmap(
										BitmapFactory.decodeResource(FeelmApp.getContext().getResources(),
												BLEND_DRAWABLES[randomBlendIndex]));
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if (EffectType.TYPE_OVERLAY_IMAGE.ordinal() == i) {
						int overlayDrawableResId;
						// The overlay image depends on dateTextEnabled, which is why toggling that
						// flag alone rebuilds the chain.
						if(dateTextEnabled) {
							overlayDrawableResId = R.drawable.overlay_ratio1;
						} else {
							overlayDrawableResId = R.drawable.overlay_ratio2;
						}
						if(index < filters.size()
								&& filters.get(index) instanceof OverlayImageEffect) {
							if(enabled) {
								((OverlayImageEffect) filters.get(index)).setBitmap(
										BitmapFactory.decodeResource(FeelmApp.getContext().getResources(), overlayDrawableResId));
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								OverlayImageEffect filter = new OverlayImageEffect();
								filter.setBitmap(
										BitmapFactory.decodeResource(FeelmApp.getContext().getResources(), overlayDrawableResId));
								filter.ifNeedInit();
								filters.add(index, filter);
								index++;
							}
						}
					} else if (EffectType.TYPE_TIME_TEXT.ordinal() == i) {
						if(index < filters.size()
								&& filters.get(index) instanceof TimeTextEffect) {
							if(enabled) {
								((TimeTextEffect) filters.get(index)).setHidden(!dateTextVisible);
								index++;
							} else {
								filters.get(index).destroy();
								filters.remove(index);
							}
						} else {
							if(enabled) {
								TimeTextEffect filter = new TimeTextEffect();
								filter.ifNeedInit();
								// Hidden follows dateTextVisible. setDateTextEnabled also updates
								// it later without a rebuild.
								filter.setHidden(!dateTextVisible);
								filters.add(index, filter);
								index++;
							}
						}
					}
				}
				// Rebuilds the group's merged list from the edited filters. Without this, inserts
				// and removals would not be drawn.
				gpuFilter.updateMergedFilters();
				// Re-sends the current output size so that filters added in this pass get it and
				// the group resizes its framebuffers.
				gpuFilter.onOutputSizeChanged(gpuFilter.getOutputWidth(), gpuFilter.getOutputHeight());
				// Requests a new frame so the edited chain becomes visible.
				filterService.requestRender();
				return true;
			}
		});

	}

	private void onRandomChanged(int randomBlendIndex) {
		// Does nothing
	}

	private void setFilterVisible(boolean visible) {
		filterService.setFilterVisible(visible);
	}

	private void updatePowerText(EffectSetting[] effectSettings) {
		float power = effectSettings[0].power;
		// Shows effect 0's power as a percent with a plus sign, rounded by adding 0.5 before
		// truncating. 0.734 gives 73.9, which truncates to 73, so the label reads "+73%". 0.05
		// gives "+05%" from the %02d padding, and 1.0 gives "+100%".
		powerText.setText(String.format(Locale.ENGLISH, "+%02d%%", (int) (power * 100 + 0.5)));
	}

	/**
	 * Updates the menu at once and changes the TimeTextEffect inside a filter task. The scan
	 * starts at 1 because position 0 holds the lookup filter, and only the first TimeTextEffect
	 * found is changed. With none in the chain, only the menu changes.
	 */
	private void setDateTextEnabled(final boolean enabled) {
		menuView.setIsDateTextEnabled(enabled);
		filterService.runTask(new Task<Object>() {
			@Override
			public Object execute() {
				List<GPUImageFilter> filters = filterService.getFilterGroup().getFilters();
				for(int i = 1; i < filters.size(); i++) {
					if(filters.get(i) instanceof TimeTextEffect) {
						TimeTextEffect timeTextFilter = (TimeTextEffect) filters.get(i);
						timeTextFilter.setHidden(!enabled);
						break;
					}
				}
				return true;
			}
		});
	}

	/**
	 * Moves the power slider to effect 0's power, the same value the label shows.
	 */
	private void updatePower(EffectSetting[] effectSettings) {
		float power = effectSettings[0].power;
		powerScrollView.setPower(power);
	}


}
