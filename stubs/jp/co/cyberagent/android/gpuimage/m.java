/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

/** Sharpen filter. */
public class m extends e {
	public float sharpness;

	public void a(float sharpness) {
		this.sharpness = sharpness;
	}
}
