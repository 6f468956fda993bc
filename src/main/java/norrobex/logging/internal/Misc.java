/*
 * Helpers for the logging package: reading the calling classes from the current stack through a
 * SecurityManager subclass, converting objects to strings while tolerating null, and opening a log
 * file after creating its directories.
 */
package norrobex.logging.internal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class Misc {

	public static Class<?>[] getClassContext() {
		// the first two entries are ClassContextGetter and Misc itself
		Class<?>[] src = ClassContextGetter.instance.getClassContext();
		// Dropping two entries makes the result start at the class that called getClassContext.
		Class<?>[] dest = new Class<?>[src.length - 2];
		System.arraycopy(src, 2, dest, 0, src.length - 2);
		return dest;
	}

	public static Class<?> getCaller(int index) {
		// Example: getCaller(0) returns the class that called getCaller, and getCaller(1) returns
		// that class's caller.
		return ClassContextGetter.instance.getClassContext()[index + 2];
	}

	/**
	 * The subclass only exposes the protected stack query; the instance is never installed as the
	 * security manager.
	 */
	private static class ClassContextGetter extends SecurityManager {

		public static final ClassContextGetter instance = new ClassContextGetter();

		@Override
		protected Class<?>[] getClassContext() {
			return super.getClassContext();
		}

	}

	public static String toString(Object msg) {
		return (msg != null) ? msg.toString() : null;
	}

	public static FileOutputStream openStream(File file) {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			// If directory creation fails, the FileOutputStream constructor below reports it as a
			// FileNotFoundException.
			parent.mkdirs();
		}
		try {
			// Opening without append mode truncates an existing file.
			return new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

}
