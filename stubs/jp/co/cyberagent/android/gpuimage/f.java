/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

/** Filter group. */
public class f extends e {
	private final List<e> filters;
	private int width;
	private int height;

	public f(List<e> filters) {
		this.filters = filters;
	}

	/** The live list of filters. */
	public List<e> l() {
		return filters;
	}

	/** Updates the merged filter list; a renderer would flatten nested groups here. */
	public void n() {
	}

	public int i() {
		return width;
	}

	public int j() {
		return height;
	}

	/** Output size changed. */
	public void a(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
