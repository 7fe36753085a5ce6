package unnamed

/** The days of a walk stretch's opening hours, in the order of the route service's oh_0..oh_7 slots. */
enum class Weekday {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY, HOLIDAY
}
