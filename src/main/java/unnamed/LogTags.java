/*
 * Holds one log tag string, computed once by oj3.M from this class.
 */
package unnamed;

public final class LogTags {
    public static final  String TAG = oj3.M(LogTags.class );
}
