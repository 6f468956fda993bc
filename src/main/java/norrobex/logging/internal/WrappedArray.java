package norrobex.logging.internal;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Iterates the wrapped array in order; the iterator cannot remove.
 */
public class WrappedArray<T> implements Iterable<T> {

	private final T[] array;

	public WrappedArray(T[] array) {
		this.array = array;
	}

	@Override
	public Iterator<T> iterator() {
		// The list is a view over the array itself, so later writes to it show through, and remove
		// throws UnsupportedOperationException.
		return Arrays.asList(array).iterator();
	}

}
