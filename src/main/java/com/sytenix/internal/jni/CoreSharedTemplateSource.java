package com.sytenix.internal.jni;

/**
 * Marks wrappers of native objects that share feature templates with their tables.
 */
public interface CoreSharedTemplateSource {
}
