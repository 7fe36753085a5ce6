package com.sytenix;

import unnamed.NoArgAction;

/**
 * The empty function that CancellableRequest.onCancelRequest starts as: every invocation does
 * nothing and returns Unit.
 */
public final class CancellableRequestInvoker implements NoArgAction {
	@Override
	public final Object invoke() {
		return kotlin.Unit.INSTANCE;
	}
}
