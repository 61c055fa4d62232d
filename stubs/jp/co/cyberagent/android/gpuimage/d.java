/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

/** Contrast filter. */
public class d extends e {
	public float contrast;

	public void a(float contrast) {
		this.contrast = contrast;
	}
}
