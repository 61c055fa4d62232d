/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

/** Saturation filter. */
public class l extends e {
	public float saturation;

	public void a(float saturation) {
		this.saturation = saturation;
	}
}
