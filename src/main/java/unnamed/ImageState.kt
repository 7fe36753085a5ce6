package unnamed

/** The state of one attachment slot of the feedback form (ReportAttachmentImageView). */
enum class ImageState {
    READY_TO_ADD,
    ADDED,
    HIDDEN,
    READ_ONLY
}
