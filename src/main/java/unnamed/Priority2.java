/*
 * Four priority levels, with ordinals running from IMMEDIATE (0) to LOW (3).
 */
package unnamed;

public enum Priority2 {
	IMMEDIATE,
	HIGH,
	NORMAL,
	LOW,
}
