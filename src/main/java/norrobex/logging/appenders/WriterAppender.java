/*
 * Writes each line to a Writer followed by the platform line separator. There is no flush, so
 * buffered writers show output only when flushed elsewhere.
 */
package norrobex.logging.appenders;

import norrobex.logging.Appender;

import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public class WriterAppender implements Appender {

	private final Writer writer;

	public WriterAppender(Writer writer) {
		this.writer = Objects.requireNonNull(writer);
	}

	@Override
	public void log(String formattedMessage) throws IOException {
		writer.write(formattedMessage);
		writer.write(System.lineSeparator());
	}

}
