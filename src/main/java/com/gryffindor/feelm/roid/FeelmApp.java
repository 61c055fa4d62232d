/*
 * Stores the Application instance in a static field during onCreate so code without a Context can
 * reach it. getContext returns null until onCreate has run.
 */
package com.gryffindor.feelm.roid;

import android.app.Application;
import android.content.Context;

/**
 * The application; hands its context to code that has none.
 */
public class FeelmApp extends Application {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
