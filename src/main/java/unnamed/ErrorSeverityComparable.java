/*
 * Orders every instance the same by comparing Severity.ERROR with itself.
 */
package unnamed;

public final class ErrorSeverityComparable implements Comparable {
    @Override
    public final int compareTo(Object o) {
        Severity error = Severity.ERROR;
        ((ErrorSeverityComparable) o).getClass();
        return error.compareTo(error);
    }
}
