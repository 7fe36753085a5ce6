/*
 * Four fixed constants; their declaration order sets their ordinal values from 0 to 3.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model

enum class AeCategory {
    C1,
    C2,
    C3,
    C4_5
}
