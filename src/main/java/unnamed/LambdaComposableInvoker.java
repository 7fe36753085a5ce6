/*
 * Captures every argument of one content.render call so the call can be replayed with a new
 * composer argument.
 */
package unnamed;

/**
 * Two-argument lambda that calls the captured content again with the captured arguments.
 */
public final class LambdaComposableInvoker extends LambdaBase implements g12 {
    public final NodeKind content;
    public final boolean enabled;
    public final TaskRunner shape;
    public final Modifier2 brush;
    public final StrokeStyle stroke;
    public final ColorSpec textStyle;
    public final float paddingStart;
    public final float paddingEnd;
    public final int flags;
    public final short mode;

    public LambdaComposableInvoker(NodeKind content,
                                                      boolean enabled,
                                                      TaskRunner shape,
                                                      Modifier2 brush,
                                                      StrokeStyle stroke,
                                                      ColorSpec textStyle,
                                                      float paddingStart,
                                                      float paddingEnd,
                                                      int flags, int mode) {
        // The 2 matches the two parameters that invoke accepts.
        super(2);
        this.content = content;
        this.enabled = enabled;
        this.shape = shape;
        this.brush = brush;
        this.stroke = stroke;
        this.textStyle = textStyle;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.flags = flags;
        // Stored narrowed to short, so values outside -32768..32767 wrap; for example, 65536
        // becomes 0.
        this.mode = (short) mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Replays the captured arguments with the composer cast to ComposerHost. Bit 0 of flags is
        // forced on before adjustFlags, so captured flags 6 arrive as 7.
        content.render(
                enabled, shape, brush, stroke, textStyle,
                paddingStart, paddingEnd, (ComposerHost) composer,
                StringEncoder.adjustFlags(flags | 1),
                mode
        );
        return z36.a;
    }
}
