/*
 * Passes a float through the state's deltaConsumer and records the sign of the result in the
 * controller's two flags.
 */
package unnamed;

public final class ClampedFloatMapper implements FloatMapper {
    public final ScrollableController state;

    public ClampedFloatMapper(ScrollableController scrollableController) {
        this.state = scrollableController;
    }

    @Override // unnamed.FloatMapper
    public final float map(float f) {
        // NaN maps to 0 without calling the consumer or changing either flag.
        if (Float.isNaN(f)) {
            return 0.0f;
        }
        ScrollableController scrollableController = this.state;
        float floatValue = ((Number) scrollableController.deltaConsumer.invoke(Float.valueOf(f))).floatValue();
        // A positive result sets isAnimating, a negative one sets isInteracting, and exactly 0
        // clears both.
        scrollableController.isAnimating.setValue(Boolean.valueOf(floatValue > 0.0f));
        scrollableController.isInteracting.setValue(Boolean.valueOf(floatValue < 0.0f));
        return floatValue;
    }
}
