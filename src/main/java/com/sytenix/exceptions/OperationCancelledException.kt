package com.sytenix.exceptions

/**
 * Exception that identifies an operation was cancelled.
 *
 * @param message a message to be used in the exception.
 */
public class OperationCancelledException(message: String) : Exception(message)
