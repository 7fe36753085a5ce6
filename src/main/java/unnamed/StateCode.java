/*
 * Wraps a small state number as a byte, with five shared constants for 0 to 4; two instances are
 * equal only with the same class and value.
 */
package unnamed;

import java.util.Arrays;

public final class StateCode {
	public static final StateCode ZERO = new StateCode(0);
	public static final StateCode ONE = new StateCode(1);
	public static final StateCode TWO = new StateCode(2);
	public static final StateCode THREE = new StateCode(3);
	public static final StateCode FOUR = new StateCode(4);
	public final byte value;

	public StateCode(int value) {
		// The cast keeps only the low eight bits, so 256 becomes 0 and equals ZERO.
		this.value = (byte) value;
	}

	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj == null || StateCode.class != obj.getClass() || this.value != ((StateCode) obj).value) {
				return false;
			}
		}
		return true;
	}

	public final int hashCode() {
		// A one-element Arrays.hashCode gives 31 plus the value, so TWO hashes to 33.
		return Arrays.hashCode(new Object[]{Integer.valueOf(this.value)});
	}
}
