/*
 * Receives each finished log line and writes it to some output.
 */
package norrobex.logging;

import java.io.IOException;

public interface Appender {

	void log(String formattedMessage) throws IOException;

}
