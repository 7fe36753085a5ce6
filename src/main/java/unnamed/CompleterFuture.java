package unnamed;

/**
 * Completes a wrapped future from callback code and fails it if this object is collected first.
 */
public final class CompleterFuture {

	public CompleterHandle completer;

	public FutureHolder future;

	public Object tag;

	/**
	 * Set once completion was attempted. If it never was, the cancellation future is completed when this object is
	 * finalized.
	 */
	public boolean setCalled;

	/**
	 * Finish the wrapped future normally, with the given result.
	 *
	 * @param result the result value
	 */
	public final void complete(Object result) {
		setCalled = true;
		final CompleterHandle completer = this.completer;
		if (completer != null && completer.resultFuture.set(result)) {
			this.completer = null;
			this.tag = null;
			this.future = null;
		}
	}

	/**
	 * Finish the wrapped future with an exception.
	 *
	 * @param th the failure
	 */
	public final void completeExceptionally(Throwable th) {
		setCalled = true;
		final CompleterHandle completer = this.completer;
		if (completer != null && completer.resultFuture.setException(th)) {
			this.completer = null;
			this.tag = null;
			this.future = null;
		}
	}

	@Override
	public final void finalize() {
		if (completer != null) {
			final ResultFuture cf = completer.resultFuture;
			if (!cf.isDone()) {
				cf.setException(new FutureException(
						"The completer object was garbage collected - this future would otherwise never complete. The tag was: "
								+ tag, (byte) 1));
			}
		}
		if (!setCalled && future != null) {
			future.set(null);
		}
	}

}
