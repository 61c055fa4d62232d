/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

/** Lookup (LUT) filter. */
public class i extends k {
	public float intensity;

	public void a(float intensity) {
		this.intensity = intensity;
	}
}
