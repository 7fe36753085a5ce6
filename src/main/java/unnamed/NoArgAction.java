package unnamed;

public interface NoArgAction extends FunctionMarker {
    Object invoke();
}
