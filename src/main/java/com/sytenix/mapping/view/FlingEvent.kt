/*
 * Holds a fling gesture's velocity as a pair of x and y components.
 */
package com.sytenix.mapping.view

public data class FlingEvent(val velocity: DoubleXY)
