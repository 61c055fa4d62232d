/*
 * Runs MainActivity under Robolectric on a picture chosen with a system property and prints the
 * power text, the filter name and the class of each filter in the chain. It asserts nothing, so it
 * passes whenever the activity starts.
 */
package com.gryffindor.feelm.roid;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.gryffindor.gryffindor.feelm.roid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity on the picture file named by -Dpicture and prints what the screen shows:
 * mvn -B test -Dtest=Launcher -Dpicture=photo.jpg
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() {
		// With no picture property, new File throws NullPointerException before the activity is
		// built.
		Intent intent = new Intent(Intent.ACTION_MAIN, Uri.fromFile(new File(System.getProperty("picture"))));
		// setup drives the activity through create, start and resume.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Draining the main looper runs the Runnables posted during start-up before anything is
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("power: " + ((TextView) activity.findViewById(R.id.confirm_filter_power_percent_text)).getText());
		System.out.println("filter name: " + ((TextView) activity.findViewById(R.id.filter_name_text)).getText());
		// filterService is package-private, which this same-package class relies on.
		for(GPUImageFilter filter : activity.filterService.getFilterGroup().getFilters()) {
			System.out.println("filter: " + filter.getClass().getName());
		}
	}
}
