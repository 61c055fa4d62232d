/*
 * Holds one Observable per added reducer. On dispatch it posts one runnable to the main looper,
 * and that runnable folds the action through every entry in the order the reducers were added,
 * publishing each result to that entry's observers. Nothing is reduced inside dispatch itself, so
 * callers and tests must let the main looper run before reading state.
 */
package com.app.redux;

import android.os.Handler;
import android.os.Looper;

import state.observable.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each reducer's state in an Observable and hands every dispatched action to every reducer
 * on the main thread.
 */
public class Store {
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Entries keep add order, which is the order in which reducers see each action.
	 */
	private final List<Entry<?>> entries = new ArrayList<>();

	public <S> Observable<S> add(Reducer<S> reducer) {
		Entry<S> entry = new Entry<>(reducer);
		entries.add(entry);
		return entry.state;
	}

	public void dispatch(final Action action) {
		// Posting makes dispatch return at once; the reducers run after the current main-thread
		// message finishes.
		handler.post(new Runnable() {
			@Override
			public void run() {
				for(Entry<?> entry : entries) {
					entry.reduce(action);
				}
			}
		});
	}

	private static class Entry<S> {
		final Reducer<S> reducer;
		final Observable<S> state;

		Entry(Reducer<S> reducer) {
			this.reducer = reducer;
			this.state = new Observable<>(reducer.initialState);
		}

		void reduce(Action action) {
			// setValue runs even when the reducer hands back the same instance, so observers hear
			// every action.
			state.setValue(reducer.reduce(state.getValue(), action));
		}
	}
}
