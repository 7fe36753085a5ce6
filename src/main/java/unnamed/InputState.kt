package unnamed

/** A view's input state holder (the compass's touch input, an editor connection's state). */
class InputState
