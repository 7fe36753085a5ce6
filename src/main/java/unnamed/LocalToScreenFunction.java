/*
 * Function1 that takes a matrix holder and, when the text field node's stored layout coordinates
 * exist and are attached, passes the holder's float values to transformToScreen. It returns Unit,
 * and otherwise does nothing.
 */
package unnamed;

public final class LocalToScreenFunction extends FunctionReferenceImpl implements Function1 {
   public final TextFieldModifierNode node;

   public LocalToScreenFunction(TextFieldModifierNode node) {
      // The super call describes a function reference with one argument, matching the single
      // parameter of invoke.
      super(1, ArrayUtils.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
      this.node = node;
   }

   @Override
   public final Object invoke(Object p0) {
      float[] matrix = ((Matrix4Utils) p0).values;
      NativeSpatialNode coordinates = (NativeSpatialNode) this.node.coordinatesState.getValue();
      // the matrix is only transformed while the coordinates are attached
      if (coordinates != null) {
         if (!coordinates.isAttached()) {
            coordinates = null;
         }
         if (coordinates != null) {
            coordinates.transformToScreen(matrix);
         }
      }
      return Unit.INSTANCE;
   }
}
