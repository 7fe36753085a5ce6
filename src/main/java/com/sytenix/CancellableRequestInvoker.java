package com.sytenix;

import unnamed.NoArgAction;

/**
 * Delegates to CancellableRequest.create on every invocation.
 */
public final class CancellableRequestInvoker implements NoArgAction {
	@Override
	public final Object invoke() {
		return LoadableImplWithData.ResponseFetcher.CancellableRequest.create();
	}
}
