/*
 * Maps native integer codes to relationship cardinalities. fromValue scans values() for a matching
 * code, so fromValue(1) returns ONETOMANY, and UNKNOWN's 0xffffffff matches -1.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreRelationshipCardinality {
	UNKNOWN(0xffffffff),
	MANYTOMANY(0x0),
	ONETOMANY(0x1),
	ONETOONE(0x2);

	private final int mValue;

	private CoreRelationshipCardinality(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	public static CoreRelationshipCardinality fromValue(int value) {
		CoreRelationshipCardinality returnEnum = null;
		for (CoreRelationshipCardinality enumElement : CoreRelationshipCardinality.values()) {
			if (value == enumElement.getValue()) {
				returnEnum = enumElement;
				break;
			}
		}
		if (returnEnum == null) {
			// Codes other than -1, 0, 1 and 2 go to ErrorReporter.throwUnsupported.
			ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreRelationshipCardinality.values()"));
		}
		return returnEnum;
	}
}
