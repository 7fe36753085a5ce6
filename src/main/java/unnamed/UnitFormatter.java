package unnamed;

/**
 * A figure's formatter: index holds the string resource of the figure's unit, formatValue writes
 * the figure.
 */
public abstract class UnitFormatter {
    public int index;

    public abstract String formatValue(Number number);
}
