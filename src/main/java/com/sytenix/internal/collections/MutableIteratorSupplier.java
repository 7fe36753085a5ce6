/*
 * A deferred action that, when invoked, passes its target to one of two static computations chosen
 * by the mode byte.
 */
package com.sytenix.internal.collections;

import unnamed.MutableTarget;
import unnamed.NoArgAction;

public final class MutableIteratorSupplier implements NoArgAction {
	public final byte mode;

	public final MutableTarget target;

	public MutableIteratorSupplier(MutableTarget target, byte mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		// Mode 0 needs a MutableDictionaryImpl target and any other mode needs a
		// MutableIteratorImpl, or the cast throws ClassCastException.
		switch (mode) {
			case 0:
				return MutableDictionaryImpl.MutableSetImpl.MutableIteratorImpl.computeCoreKeys((MutableDictionaryImpl) target);
			default:
				return MutableDictionaryImpl.MutableSetImpl.MutableIteratorImpl.computeCoreKeysSize((MutableDictionaryImpl.MutableSetImpl.MutableIteratorImpl) target);
		}
	}
}
