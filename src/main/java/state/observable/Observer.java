/*
 * Callback an Observable calls with its value on subscribe and on every setValue.
 */
package state.observable;

/**
 * Told each value an Observable takes.
 */
public interface Observer<T> {
	void onChanged(T value);
}
