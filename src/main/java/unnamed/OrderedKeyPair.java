/*
 * Holds two ints and two non-null strings, and orders instances by major and then by minor. The
 * strings take no part in the comparison.
 */
package unnamed;

public final class OrderedKeyPair implements Comparable {
    public final int major;
    public final int minor;
    public final String name;
    public final String detail;

    public OrderedKeyPair(int first, String second, int third, String fourth) {
        second.getClass();
        fourth.getClass();
        this.major = first;
        this.minor = third;
        this.name = second;
        this.detail = fourth;
    }

    @Override
    public final int compareTo(Object o) {
        OrderedKeyPair cp = (OrderedKeyPair) o;
        cp.getClass();
        // For example, with (2, 5) against (2, 9), the majors tie, so the result is 5 - 9 = -4.
        int majorDiff = this.major - cp.major;
        return majorDiff != 0 ? majorDiff : this.minor - cp.minor;
    }
}
