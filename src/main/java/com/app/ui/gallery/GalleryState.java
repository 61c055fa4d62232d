/*
 * Immutable gallery visibility; the no-arg form, hidden, seeds GalleryReducer.
 */
package com.app.ui.gallery;

/**
 * Whether the gallery is shown.
 */
public class GalleryState {
	public final boolean visible;

	public GalleryState() {
		this(false);
	}

	public GalleryState(boolean visible) {
		this.visible = visible;
	}
}
