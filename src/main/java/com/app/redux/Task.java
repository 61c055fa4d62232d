/*
 * Work handed to FilterService.runTask, which runs execute on the main looper and drops its
 * result.
 */
package com.app.redux;

/**
 * A unit of work that is queued and run later.
 */
public interface Task<T> {
	T execute();
}
