/*
 * Holds one value and its observers. setValue stores the value and then calls every observer in
 * subscription order, even when the value is unchanged. subscribe calls the new observer at once
 * with the current value, and subscribing the same observer twice makes it hear everything twice.
 */
package state.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a value. A new subscriber is called at once with the current value, then on every new one.
 */
public class Observable<T> {
	private final List<Observer<T>> observers = new ArrayList<>();
	private T value;

	public Observable(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
		for(Observer<T> observer : observers) {
			observer.onChanged(value);
		}
	}

	public void subscribe(Observer<T> observer) {
		observers.add(observer);
		observer.onChanged(value);
	}
}
