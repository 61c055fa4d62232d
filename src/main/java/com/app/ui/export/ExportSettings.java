/*
 * Immutable export options; MainActivity reads the preference once at creation and wraps it in an
 * Observable.
 */
package com.app.ui.export;

/**
 * Export options: saveOriginal is the "save_original" preference.
 */
public class ExportSettings {
	public final boolean saveOriginal;

	public ExportSettings(boolean saveOriginal) {
		this.saveOriginal = saveOriginal;
	}
}
