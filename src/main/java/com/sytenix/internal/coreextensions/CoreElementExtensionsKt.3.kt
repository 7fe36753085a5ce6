package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

// Wrappers that map between public objects and their core element forms.
fun toPublicItem(element: CoreElement): Any = element.convertToPublic<Any>()!!

/**
 * The parameter is Any, so nothing is type-checked at compile time; a wrong public object still
 * compiles, and the result depends entirely on convertToElement76.
 */
fun toElementItem(o: Any): CoreElement = o.coreElement

/**
 * Parameters are non-null Any, so Kotlin callers cannot pass null here; any other failure comes
 * from the delegated converter, since these wrappers add no logic.
 */
fun toElementEntry(o: Any): CoreElement = o.coreElement

fun toElementNode(o: Any): CoreElement = o.coreElement

fun toElementRecord(o: Any): CoreElement = o.coreElement

fun toElementValue(o: Any): CoreElement = o.coreElement

/**
 * Each toPublic and toElement function sharing a suffix calls a separate converter, so changing
 * one direction leaves the other untouched; update both together when a mapping changes.
 */
fun toPublicEntry(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicNode(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicRecord(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicValue(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicTarget(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicSource(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementTarget(o: Any): CoreElement = o.coreElement

fun toPublicHandle(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementSource(o: Any): CoreElement = o.coreElement

fun toPublicBuffer(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementHandle(o: Any): CoreElement = o.coreElement

fun toElementBuffer(o: Any): CoreElement = o.coreElement

fun toPublicWrapper(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicOption(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicResult(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementWrapper(o: Any): CoreElement = o.coreElement

fun toPublicState(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementOption(o: Any): CoreElement = o.coreElement

fun toPublicSlot(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicCell(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementResult(o: Any): CoreElement = o.coreElement

fun toPublicUnit(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementState(o: Any): CoreElement = o.coreElement

fun toElementSlot(o: Any): CoreElement = o.coreElement

fun toPublicRef(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicKey(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementUnit(o: Any): CoreElement = o.coreElement

fun toElementCell(o: Any): CoreElement = o.coreElement

fun toPublicTag(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicLabel(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicMark(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementRef(o: Any): CoreElement = o.coreElement

fun toElementKey(o: Any): CoreElement = o.coreElement

fun toPublicLink(element: CoreElement): Any = element.convertToPublic<Any>()!!
