package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureTable

/**
 * A strongly-typed collection of feature data plus metadata such as the field definitions and schema for the table.
 *
 * The schema for the table includes information such as the table's name and description,
 * the fields and their types, field lengths, indexes, coded value field domains,
 * and the table's spatial reference.
 */
internal class FeatureTableImpl(
    coreFeatureTable: CoreFeatureTable,
    addToCache: Boolean
) : FeatureTable(coreFeatureTable, addToCache)
