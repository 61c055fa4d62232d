package com.app.redux;

/**
 * Marker for everything that is dispatched to the reducers.
 */
public interface Action {
}
