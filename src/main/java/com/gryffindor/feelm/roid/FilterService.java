/*
 * Owns the GPUImage filter group that edits the picture and the views that report the current
 * filter, and gives presenter code methods to change both. The constructor builds the group with a
 * lookup filter at index 0 and sizes its output to the picture. It then follows the picture view's
 * layout, so the output size tracks the view. setLut always reaches for index 0, so anything that
 * rebuilds the chain must keep the lookup filter first. savePicture writes a JPEG and reports the
 * path through its callback on the calling thread.
 */
package com.gryffindor.feelm.roid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.redux.Callback;
import com.app.redux.Task;
import com.gryffindor.gryffindor.feelm.roid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * The screen's side of the renderer: a filter group whose first filter is the LUT filter, the
 * picture, and the views that show the filter's name, power and tools. Tasks run on the main
 * looper, which stands in for the render thread.
 */
public class FilterService {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Bitmap picture;
	private final GPUImageFilterGroup filterGroup;
	private final ImageView pictureView;
	private final TextView nameText;
	private final View menuView;
	private final View powerText;
	private final View powerScrollView;

	public FilterService(View activityView, Bitmap picture) {
		this.picture = picture;
		List<GPUImageFilter> filters = new ArrayList<>();
		filters.add(new GPUImageLookupFilter());
		filterGroup = new GPUImageFilterGroup(filters);
		// Runs the group's one-time init before its first output size is set.
		filterGroup.ifNeedInit();
		// The output starts at the picture's own size, for example 120 by 80 in the tests, until
		// the first layout pass.
		filterGroup.onOutputSizeChanged(picture.getWidth(), picture.getHeight());
		pictureView = activityView.findViewById(R.id.picture_view);
		nameText = activityView.findViewById(R.id.filter_name_text);
		menuView = activityView.findViewById(R.id.confirm_menu_list);
		powerText = activityView.findViewById(R.id.confirm_filter_power_percent_text);
		powerScrollView = activityView.findViewById(R.id.confirm_filter_power_scroll_view);
		// Each layout pass replaces the output size with the view's size, so a preview save scales
		// to the last laid-out size.
		pictureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
			                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
				filterGroup.onOutputSizeChanged(right - left, bottom - top);
			}
		});
	}

	public GPUImageFilterGroup getFilterGroup() {
		return filterGroup;
	}

	/**
	 * Cuts square index (size by size) from the LUT image at the asset path name and gives it,
	 * with the intensity, to the first filter.
	 */
	public void setLut(String name, int size, int index, float intensity) {
		// The cast holds only while index 0 is a GPUImageLookupFilter; anything else throws
		// ClassCastException.
		GPUImageLookupFilter lutFilter = (GPUImageLookupFilter) filterGroup.getFilters().get(0);
		// try-with-resources closes the asset stream, and a missing asset becomes an
		// IllegalArgumentException naming the path.
		try (InputStream in = pictureView.getContext().getAssets().open(name)) {
			// Squares sit side by side along x, so square index starts at index × size. For
			// example, size 16 and index 2 crops x 32 to 47 and y 0 to 15. A square that runs past
			// the image's width makes createBitmap throw.
			lutFilter.setBitmap(Bitmap.createBitmap(BitmapFactory.decodeStream(in), index * size, 0, size, size));
		} catch (IOException ex) {
			throw new IllegalArgumentException("No LUT at " + name, ex);
		}
		// Intensity is set only after a successful crop, so a failed load leaves both bitmap and
		// intensity as they were.
		lutFilter.setIntensity(intensity);
	}

	public void setLutName(String name) {
		nameText.setText(name);
	}

	public void showTool() {
		menuView.setVisibility(View.VISIBLE);
	}

	public void hideTool() {
		menuView.setVisibility(View.GONE);
	}

	/**
	 * Power text and slider always share one visibility; GONE also frees their layout space.
	 */
	public void setFilterVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		powerText.setVisibility(visibility);
		powerScrollView.setVisibility(visibility);
	}

	/**
	 * The task runs after the current main-thread message, and its return value is discarded.
	 */
	public void runTask(final Task<?> task) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				task.execute();
			}
		});
	}

	public void requestRender() {
		pictureView.setImageBitmap(picture);
	}

	/**
	 * Writes the picture as JPEG to the public folder dir, at the group's output size when
	 * isPreview, else at its own size, and hands the file's path to the callback.
	 */
	public void savePicture(String dir, String name, boolean isPreview, Callback<String> callback) {
		File folder = Environment.getExternalStoragePublicDirectory(dir);
		// An existing folder is fine. If the folder cannot be made, opening the file fails below
		// and surfaces as IllegalStateException.
		folder.mkdirs();
		File file = new File(folder, name);
		// The preview path scales with filtering to the group's output size, which is the view's
		// size after layout; otherwise the full picture is written.
		Bitmap bitmap = isPreview
				? Bitmap.createScaledBitmap(picture, filterGroup.getOutputWidth(), filterGroup.getOutputHeight(), true) : picture;
		try (OutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 95; the stream closes even if compress fails.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} catch (IOException ex) {
			throw new IllegalStateException("Cannot save " + file, ex);
		}
		// Reached only after a successful write, synchronously on the caller's thread.
		callback.onResult(file.getPath());
	}
}
