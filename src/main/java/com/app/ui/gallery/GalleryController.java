/*
 * Fades the gallery layout in or out when the observed GalleryState's visible flag changes. The
 * subscriber remembers the last state and acts only on a change from false to true or from true to
 * false, so repeated states with the same flag cause no animation. Both fades last 300 ms.
 */
package com.app.ui.gallery;

import android.view.View;
import android.view.animation.AlphaAnimation;

import state.observable.Observable;
import state.observable.Observer;
import com.gryffindor.feelm.roid.view.GalleryView;
import com.gryffindor.gryffindor.feelm.roid.R;

public class GalleryController {
	private final GalleryView galleryView;
	private final View galleryLayout;

	public GalleryController(Observable<GalleryState> galleryState, View activityView) {
		galleryView = activityView.findViewById(R.id.gallery_view);
		galleryLayout = activityView.findViewById(R.id.gallery_layout);
		galleryState.subscribe(new Observer<GalleryState>() {
			// Starts from a default GalleryState, so the first emission is compared with that
			// state's visible flag.
			GalleryState state = new GalleryState();

			@Override
			public void onChanged(GalleryState newState) {
				if(!state.visible && newState.visible) {
					showGallery();
				} else if(state.visible && !newState.visible) {
					hideGallery();
				}
				state = newState;
			}
		});
	}

	private void showGallery() {
		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setDuration(300);
		galleryLayout.setVisibility(View.VISIBLE);
		galleryLayout.startAnimation(alphaAnim);
	}

	private void hideGallery() {
		AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim.setDuration(300);
		galleryLayout.setVisibility(View.GONE);
		galleryLayout.startAnimation(alphaAnim);
	}
}
