package unnamed;

/** A function of no arguments: Kotlin's Function0 as the compiled code calls it. */
public interface NoArgAction extends kotlin.jvm.functions.Function0<Object> {
    Object invoke();
}
