/*
 * Formats messages as [time][name][LEVEL]: text and writes each line to every appender of its
 * context, then to each ancestor context in turn. A per-logger threshold, initially ALL, drops
 * messages below it. The object overloads convert with toString; the string overloads go through
 * String.format. catching writes a throwable's text, its stack frames and its cause chain, each as
 * a raw line without the prefix. Write failures in log are dumped to a file named err in the
 * working directory.
 */
package norrobex.logging;

import norrobex.logging.internal.Misc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

class LoggerImpl implements Logger {

	/**
	 * The time instance prints only the time of day, in the default locale's style.
	 */
	private static final DateFormat dateFormat = DateFormat.getTimeInstance();

	private final String name;
	/**
	 * ALL has ordinal 0, so a new logger passes every real severity.
	 */
	private int level = Level.ALL.intLevel();

	private final LoggerContext context;

	public LoggerImpl(String name, LoggerContext context) {
		if (name == null || context == null) {
			throw new NullPointerException();
		}
		this.name = name;
		this.context = context;
	}

	public String getName() {
		return name;
	}

	/**
	 * Example: setLevel(Level.OFF) stores 6, which every severity is below, so the logger falls
	 * silent.
	 */
	public void setLevel(Level level) {
		this.level = level.intLevel();
	}

	public int getLevel() {
		return level;
	}

	@Override
	public void log(Level level, String msg, Object... args) {
		// String.format runs before the level check, and any format exception propagates to the
		// caller.
		log(level, String.format(msg, args));
	}

	@Override
	public void log(Level level, String msg) {
		// Example: with the threshold at WARN (3), INFO (2) is dropped and ERROR (4) is written;
		// ALL and OFF are never written as message levels.
		if (level.isTechnical() || level.intLevel() < getLevel()) {
			return;
		}
		try {
			StringBuilder b = new StringBuilder();
			String time;
			// DateFormat is not thread-safe, and all loggers share this one.
			synchronized (dateFormat) {
				time = dateFormat.format(new Date());
			}
			// Yields lines such as [12:00:00][app.Main][INFO]: started.
			b.append('[').append(time).append("][").append(name).append("][");
			b.append(level).append("]: ");
			// A null message leaves the text after the colon empty.
			if (msg != null) {
				b.append(msg);
			}
			// If one appender throws, later appenders and ancestor contexts do not receive the
			// line.
			write(b.toString());
		} catch (IOException e) {
			try {
				// The err file is overwritten on each failure.
				try (PrintStream err = new PrintStream(new File("err"))) {
					e.printStackTrace(err);
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void catching(Throwable t) {
		catching(t, null);
	}

	@Override
	public void catching(Throwable t, String message, Object... args) {
		// A threshold of FATAL (5) or OFF (6) is above ERROR (4), so throwables are then dropped.
		if (getLevel() > Level.ERROR.intLevel()) {
			return;
		}
		if (t == null) {
			// A null throwable is logged as an ERROR line with empty text.
			error(null);
			return;
		}
		try {
			if (message != null) {
				// Only this header line goes through log and gets the timestamp prefix; the trace
				// lines below are written raw.
				log(Level.ERROR, String.format(message, args));
			}
			write(Misc.toString(t));
			for (StackTraceElement frame : t.getStackTrace()) {
				write("\tat " + frame.toString());
			}
			// Each cause is printed with all of its frames; frames shared with the enclosing
			// throwable are not folded.
			t = t.getCause();
			while (t != null) {
				write("Caused by: " + t.toString());
				for (StackTraceElement frame : t.getStackTrace()) {
					write("\tat " + frame.toString());
				}
				t = t.getCause();
			}
		} catch (IOException e) {
			// A write failure goes to standard error, as the appenders would fail again.
			e.printStackTrace();
		} catch (Throwable e) {
			// Any other failure, even inside format, is reported by recursing with the new throwable.
			catching(e);
		}
	}

	private void write(String line) throws IOException {
		// The walk follows parents until it reaches a context whose parent is null, such as the
		// default root.
		LoggerContext context = this.context;
		while (context != null) {
			for (Appender appender : context.getAppenders()) {
				appender.log(line);
			}
			context = context.getParent();
		}
	}

	@Override
	public void info(Object msg) {
		// A null object becomes a null message, which log writes as empty text.
		log(Level.INFO, Misc.toString(msg));
	}

	@Override
	public void debug(Object msg) {
		log(Level.DEBUG, Misc.toString(msg));
	}

	@Override
	public void warn(Object msg) {
		log(Level.WARN, Misc.toString(msg));
	}

	@Override
	public void error(Object msg) {
		log(Level.ERROR, Misc.toString(msg));
	}

	@Override
	public void fatal(Object msg) {
		log(Level.FATAL, Misc.toString(msg));
	}

	@Override
	public void info(String msg, Object... args) {
		// A single String argument picks info(Object), so % is not interpreted; formatting happens
		// only when args are given.
		log(Level.INFO, msg, args);
	}

	@Override
	public void debug(String msg, Object... args) {
		log(Level.DEBUG, msg, args);
	}

	@Override
	public void warn(String msg, Object... args) {
		log(Level.WARN, msg, args);
	}

	@Override
	public void error(String msg, Object... args) {
		log(Level.ERROR, msg, args);
	}

	@Override
	public void fatal(String msg, Object... args) {
		log(Level.FATAL, msg, args);
	}

	@Override
	public final int hashCode() {
		return super.hashCode();
	}

	@Override
	public final boolean equals(Object obj) {
		return this == obj;
	}

	@Override
	public final String toString() {
		return super.toString();
	}

}
