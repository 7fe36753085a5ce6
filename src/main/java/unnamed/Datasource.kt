package unnamed

/**
 * One data source of a facility type, as the data-source service lists it: its title, the
 * provider, the link to the data set and when it was published ("yyyy-MM-dd HH:mm:ss", so that
 * the text sorts by time).
 */
class Datasource(
    @JvmField val Title: String,
    @JvmField val Provider: String,
    @JvmField val Link: String,
    @JvmField val CreatedDatetime: String
)
