/* Stand-in for the GPU renderer library (GPUImage, obfuscated names): keeps what it is given, does no GL and draws nothing. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** Two-input filter base: the second input is a bitmap. */
public class k extends e {
	public Bitmap bitmap;

	public void a(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
