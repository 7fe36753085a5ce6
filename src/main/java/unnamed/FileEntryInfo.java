/*
 * Mutable entry record; offset starts at -1 until assigned.
 */
package unnamed;

public final class FileEntryInfo {
    public long offset = -1;
    public String title;
    public String mimeType;
    public int width;
    public int height;
}
