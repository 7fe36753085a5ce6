package unnamed

/*
 * The feedback form's listener types: each panel of FeedbackMapActivity holds one and the
 * activity hands it a holder of itself (Holder, FeedbackHostHolder, ResultHolder, TaggedHolder);
 * the listeners of the panels read the activity back from the holder.
 */

/** The input panel's "next" step. */
interface NextListener

/** The confirm panel's submit. */
interface FeedbackNotifier

/** The location panel's host. */
interface LocationPanelListener

/** The input panel's media-permission request before the image picker. */
interface RequestPermissionListener

/** The input panel's image picker. */
interface StartActivityListener

/** The input panel's activity results (never set: the panel answers null). */
interface ActivityResultListener

/** The image selector's owner of its slots' operations. */
interface OnChildImageOperationListener
