/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

/** Highlight/shadow filter. */
public class g extends e {
	public float highlights;
	public float shadows;

	public void a(float highlights) {
		this.highlights = highlights;
	}

	public void b(float shadows) {
		this.shadows = shadows;
	}
}
