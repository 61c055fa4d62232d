/*
 * Single-method result sink. FilterService.savePicture calls it with the written file's path.
 */
package com.app.redux;

/**
 * Receives the result of an asynchronous job.
 */
public interface Callback<T> {
	void onResult(T result);
}
