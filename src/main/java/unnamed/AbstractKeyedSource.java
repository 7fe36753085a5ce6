/*
 * Abstract base for sources that write themselves to a CodedOutputStream; getDefault returns
 * BuilderFactory.create(), and the int constructor ignores its argument.
 */
package unnamed;

public abstract class AbstractKeyedSource implements Mergeable {
	public AbstractKeyedSource() {
	}

	public AbstractKeyedSource(int i) {
	}

	public abstract void bind(CodedOutputStream codedOutputStream);

	public MessageLiteBuilder getDefault() {
		return BuilderFactory.create();
	}

	public abstract int getType();

	public abstract MessageLiteBuilder getSource();
}
