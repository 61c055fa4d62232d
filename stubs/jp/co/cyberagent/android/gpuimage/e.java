/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

/** Filter base. */
public class e {
	public boolean initialized;

	/** Init. */
	public void c() {
		initialized = true;
	}

	/** Destroy. */
	public void d() {
		initialized = false;
	}
}
