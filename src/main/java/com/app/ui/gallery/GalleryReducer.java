/*
 * Reduces gallery visibility. A new GalleryState is built for the two gallery navigation values,
 * and the unchanged instance is returned for every other action.
 */
package com.app.ui.gallery;

import com.app.redux.Action;
import com.app.redux.Reducer;
import com.app.ui.FilterNavigation;

/**
 * MOVE_TO_GALLERY shows the gallery, RETURN_FROM_GALLERY hides it.
 */
public class GalleryReducer extends Reducer<GalleryState> {
	public GalleryReducer() {
		super(new GalleryState());
	}

	@Override
	public GalleryState reduce(GalleryState state, Action action) {
		// Identity comparison works because Navigation values are enum constants; repeated moves
		// still build fresh states.
		if(FilterNavigation.Navigation.MOVE_TO_GALLERY == action) {
			return new GalleryState(true);
		} else if(FilterNavigation.Navigation.RETURN_FROM_GALLERY == action) {
			return new GalleryState(false);
		} else {
			return state;
		}
	}
}
