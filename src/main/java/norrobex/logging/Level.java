/*
 * Severities in declaration order; ordinal comparison filters messages, while ALL and OFF serve
 * only as thresholds.
 */
package norrobex.logging;

public enum Level {
	
	ALL,
	DEBUG,
	INFO,
	WARN,
	ERROR,
	FATAL,
	OFF;
	
	public int intLevel() {
		return ordinal();
	}
	
	public boolean isTechnical() {
		return this == Level.ALL || this == Level.OFF;
	}
	
}
