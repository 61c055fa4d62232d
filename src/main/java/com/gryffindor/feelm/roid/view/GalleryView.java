/*
 * A plain FrameLayout with the two-argument constructor that layout inflation calls; it adds no
 * behaviour of its own.
 */
package com.gryffindor.feelm.roid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The gallery's content, faded in and out by GalleryController.
 */
public class GalleryView extends FrameLayout {
	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
