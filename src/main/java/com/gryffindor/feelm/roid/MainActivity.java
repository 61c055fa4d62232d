/*
 * Builds the filter screen. It decodes the picture from the intent's file path, registers the
 * filter, confirm and gallery reducers with one Store, and reads the save_original preference once
 * into an Observable. It then wires ConfirmPresenter and GalleryController to those states, the
 * FilterService and the window's views. dispatch only forwards to the Store, so observers react
 * after the main looper runs, not during the call.
 */
package com.gryffindor.feelm.roid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import state.observable.Observable;
import com.app.redux.Action;
import com.app.redux.Store;
import com.app.ui.confirm.ConfirmReducer;
import com.app.ui.confirm.ConfirmState;
import com.app.ui.export.ExportSettings;
import com.app.ui.filter.ConfirmPresenter;
import com.app.ui.filter.FilterReducer;
import com.app.ui.filter.FilterState;
import com.app.ui.gallery.GalleryController;
import com.app.ui.gallery.GalleryReducer;
import com.app.ui.gallery.GalleryState;
import com.gryffindor.gryffindor.feelm.roid.R;

/**
 * The filter screen on the picture named by the intent's data (a file: URI). Every action reaches
 * the reducers through dispatch.
 */
public class MainActivity extends Activity {
	private final Store store = new Store();
	/**
	 * Package-private, so tests in the same package can read the filter group through it.
	 */
	FilterService filterService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		View view = getWindow().getDecorView();
		// getData must be a file URI. decodeFile returns null for an unreadable file, and
		// FilterService then fails on the null picture.
		Bitmap picture = BitmapFactory.decodeFile(getIntent().getData().getPath());
		Observable<FilterState> filterState = store.add(new FilterReducer());
		Observable<ConfirmState> confirmState = store.add(new ConfirmReducer());
		Observable<GalleryState> galleryState = store.add(new GalleryReducer());
		// The preference is read only here, so a changed value takes effect only in a newly
		// created activity, which is why the save test restarts.
		Observable<ExportSettings> exportSettings = new Observable<>(new ExportSettings(
				PreferenceManager.getDefaultSharedPreferences(this).getBoolean("save_original", false)));
		// Created after the Observables and before the presenter, which receives it together with
		// the decor view.
		filterService = new FilterService(view, picture);
		new ConfirmPresenter(filterState, confirmState, exportSettings, filterService, view);
		new GalleryController(galleryState, view);
	}

	public void dispatch(Action action) {
		store.dispatch(action);
	}
}
