/*
 * Provides internal access to a transportation network dataset as a native element, built anew on
 * each read.
 */
@file:JvmName("TransportationNetworkDatasetKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val TransportationNetworkDataset.coreElementForTransportationNetworkDataset: CoreElement
    get() = CoreElement.fromTransportationNetworkDataset(coreTransportationNetworkDataset)
