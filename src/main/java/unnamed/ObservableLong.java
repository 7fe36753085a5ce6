/*
 * Calls callback with the new value wrapped in SizeMath only when SizeMath.isEqual finds it
 * differs from lastValue, then records it.
 */
package unnamed;

public final class ObservableLong extends TreeNode implements FocusModifier {
	public long lastValue;
	public OneArgFunction callback;

	@Override
	public final boolean isValid() {
		return true;
	}

	@Override
	public final void setValue(long j) {
		if (!SizeMath.isEqual(this.lastValue, j)) {
			this.callback.invoke(new SizeMath(j));
			this.lastValue = j;
		}
	}
}
