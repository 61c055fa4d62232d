/*
 * Groups the navigation values dispatched as actions; GalleryReducer switches visibility on the
 * two gallery values.
 */
package com.app.ui;

import com.app.redux.Action;

/**
 * Moves between the filter screen, the editor and the gallery.
 */
public class FilterNavigation {
	public enum Navigation implements Action {
		MOVE_TO_EDIT,
		RETURN_FROM_EDIT_DONE,
		MOVE_TO_GALLERY,
		RETURN_FROM_GALLERY
	}
}
