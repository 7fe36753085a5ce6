package unnamed

/** The route service could not be reached; the message is the text the user is shown. */
class ServiceUnavailableException(message: String) : Exception(message)
