package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

// Wrappers that map between public objects and their core element forms.
fun toPublicItem(element: CoreElement): Any = convertToPublic445(element)

/**
 * The parameter is Any, so nothing is type-checked at compile time; a wrong public object still
 * compiles, and the result depends entirely on convertToElement76.
 */
fun toElementItem(o: Any): CoreElement = convertToElement76(o)

/**
 * Parameters are non-null Any, so Kotlin callers cannot pass null here; any other failure comes
 * from the delegated converter, since these wrappers add no logic.
 */
fun toElementEntry(o: Any): CoreElement = convertToElement89(o)

fun toElementNode(o: Any): CoreElement = convertToElement93(o)

fun toElementRecord(o: Any): CoreElement = convertToElement36(o)

fun toElementValue(o: Any): CoreElement = convertToElement104(o)

/**
 * Each toPublic and toElement function sharing a suffix calls a separate converter, so changing
 * one direction leaves the other untouched; update both together when a mapping changes.
 */
fun toPublicEntry(element: CoreElement): Any = convertToPublic379(element)

fun toPublicNode(element: CoreElement): Any = convertToPublic440(element)

fun toPublicRecord(element: CoreElement): Any = convertToPublic268(element)

fun toPublicValue(element: CoreElement): Any = convertToPublic431(element)

fun toPublicTarget(element: CoreElement): Any = convertToPublic380(element)

fun toPublicSource(element: CoreElement): Any = convertToPublic361(element)

fun toElementTarget(o: Any): CoreElement = convertToElement162(o)

fun toPublicHandle(element: CoreElement): Any = convertToPublic470(element)

fun toElementSource(o: Any): CoreElement = convertToElement132(o)

fun toPublicBuffer(element: CoreElement): Any = convertToPublic356(element)

fun toElementHandle(o: Any): CoreElement = convertToElement83(o)

fun toElementBuffer(o: Any): CoreElement = convertToElement73(o)

fun toPublicWrapper(element: CoreElement): Any = convertToPublic481(element)

fun toPublicOption(element: CoreElement): Any = convertToPublic473(element)

fun toPublicResult(element: CoreElement): Any = convertToPublic329(element)

fun toElementWrapper(o: Any): CoreElement = convertToElement55(o)

fun toPublicState(element: CoreElement): Any = convertToPublic413(element)

fun toElementOption(o: Any): CoreElement = convertToElement220(o)

fun toPublicSlot(element: CoreElement): Any = convertToPublic363(element)

fun toPublicCell(element: CoreElement): Any = convertToPublic429(element)

fun toElementResult(o: Any): CoreElement = convertToElement120(o)

fun toPublicUnit(element: CoreElement): Any = convertToPublic295(element)

fun toElementState(o: Any): CoreElement = convertToElement64(o)

fun toElementSlot(o: Any): CoreElement = convertToElement65(o)

fun toPublicRef(element: CoreElement): Any = convertToPublic339(element)

fun toPublicKey(element: CoreElement): Any = convertToPublic282(element)

fun toElementUnit(o: Any): CoreElement = convertToElement169(o)

fun toElementCell(o: Any): CoreElement = convertToElement129(o)

fun toPublicTag(element: CoreElement): Any = convertToPublic465(element)

fun toPublicLabel(element: CoreElement): Any = convertToPublic291(element)

fun toPublicMark(element: CoreElement): Any = convertToPublic418(element)

fun toElementRef(o: Any): CoreElement = convertToElement194(o)

fun toElementKey(o: Any): CoreElement = convertToElement148(o)

fun toPublicLink(element: CoreElement): Any = convertToPublic366(element)
