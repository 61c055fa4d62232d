/*
 * SeekBar whose range is fixed at 0 to 1000 in the constructor, so setPower maps a 0 to 1 power
 * onto it.
 */
package com.gryffindor.feelm.roid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The power slider: a power from 0 to 1 shows as progress out of 1000.
 */
public class PowerScrollView extends SeekBar {
	public PowerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMax(1000);
	}

	public void setPower(float power) {
		// Rounds to the nearest step, for example 0.456 becomes 456; powers above 1 map past the
		// maximum.
		setProgress(Math.round(power * 1000));
	}
}
