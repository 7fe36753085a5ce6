/*
 * Three constants: used in a measure block, used in a layout block, or not used.
 */
package unnamed;

public enum MeasureUsage {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed;

    MeasureUsage() {
    }
}
