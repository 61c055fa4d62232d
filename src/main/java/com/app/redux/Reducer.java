/*
 * Base for reducers. It holds the start state that the Store seeds each Observable with, and
 * declares reduce, which returns the next state.
 */
package com.app.redux;

/**
 * Turns the current state and an action into the next state.
 */
public abstract class Reducer<S> {
	public final S initialState;

	public Reducer(S initialState) {
		this.initialState = initialState;
	}

	public abstract S reduce(S state, Action action);
}
