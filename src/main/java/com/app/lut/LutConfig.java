/*
 * Immutable description of one LUT square to load and how strongly to apply it. In the tests, a
 * config with size 16 and index 2 cuts the square starting at x = 32.
 */
package com.app.lut;

/**
 * Where a LUT lies: square number index, size by size pixels, of the image at asset path name,
 * whose squares stand side by side. The no-arg form is the shipped identity LUT.
 */
public class LutConfig {
	public final String name;
	public final int size;
	public final int index;
	public final float intensity;

	public LutConfig() {
		this("lut/identity.png", 64, 0, 1.0f);
	}

	public LutConfig(String name, int size, int index, float intensity) {
		this.name = name;
		this.size = size;
		this.index = index;
		this.intensity = intensity;
	}
}
