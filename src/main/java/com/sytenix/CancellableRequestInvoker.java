package com.sytenix;

import kotlin.jvm.functions.Function0;

/**
 * The empty function that CancellableRequest.onCancelRequest starts as: every invocation does
 * nothing and returns Unit.
 */
public final class CancellableRequestInvoker implements Function0<Object> {
	@Override
	public final Object invoke() {
		return kotlin.Unit.INSTANCE;
	}
}
