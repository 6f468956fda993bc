/*
 * Writes each line to an output stream as bytes in the platform default charset, followed by the
 * platform line separator, without flushing or closing the stream.
 */
package norrobex.logging.appenders;

import norrobex.logging.Appender;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class StreamAppender implements Appender {

	/**
	 * The separator bytes are computed once and shared by all instances.
	 */
	private static final byte[] LINE = System.lineSeparator().getBytes();

	private final OutputStream out;

	public StreamAppender(OutputStream out) {
		this.out = Objects.requireNonNull(out);
	}

	@Override
	public void log(String msg) throws IOException {
		out.write(msg.getBytes());
		out.write(LINE);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

}
