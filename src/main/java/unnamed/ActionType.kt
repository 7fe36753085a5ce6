package unnamed

/**
 * The Legislative Council election of an LC map (the LC_YEAR extra of LcMapActivity and
 * LcOptionActivity); the ordinal picks the year's option list (0: 2020, 1: 2021).
 */
enum class ActionType {
    LC2020,
    LC2021,
    LC2025
}
