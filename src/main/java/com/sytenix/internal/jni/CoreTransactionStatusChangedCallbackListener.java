package com.sytenix.internal.jni;

/**
 * Receives the native TransactionStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTransactionStatusChangedCallbackListener {
  void transactionStatusChanged(boolean inTransaction);
}
