/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

/** Brightness filter. */
public class c extends e {
	public float brightness;

	public void a(float brightness) {
		this.brightness = brightness;
	}
}
