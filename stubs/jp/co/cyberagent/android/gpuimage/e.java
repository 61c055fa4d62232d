/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

/** Filter base. */
public class e {
	/** Init: a renderer would compile its shaders here. */
	public void c() {
	}

	/** Destroy: a renderer would free its GL objects here. */
	public void d() {
	}
}
