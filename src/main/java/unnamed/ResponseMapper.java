/*
 * Maps a Request2 to a Response2 through a single transform call.
 */
package unnamed;

public interface ResponseMapper {
   Response2 transform(final Request2 request);
}
