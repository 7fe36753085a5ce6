package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads the tracks of a GPX document: one GpxTrack per trk, one TrackSegment per trkseg, one
 * GpxPoint per trkpt (lat, lon, ele, time). A trkpt without lat or lon, or a document that is not
 * well-formed XML, fails the whole parse.
 */
public final class GpxParser {

    public final List<GpxTrack> parse(InputStream inputStream) throws IOException, XmlPullParserException {
        XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
        newInstance.setNamespaceAware(true);
        XmlPullParser newPullParser = newInstance.newPullParser();
        newPullParser.setInput(new InputStreamReader(inputStream));
        // Moves onto the root element so the outer loop walks its direct children.
        newPullParser.nextTag();
        ArrayList<GpxTrack> tracks = new ArrayList<>();
        // Each loop reads the children of the current element until its own end tag. Elements
        // that are not recognised are skipped whole with GpxParser.skip, so their children are
        // never mistaken for trk, trkseg or trkpt.
        while (newPullParser.next() != XmlPullParser.END_TAG) {
            if (newPullParser.getEventType() == XmlPullParser.START_TAG) {
                if (Objects.equals(newPullParser.getName(), "trk")) {
                    ArrayList<TrackSegment> segments = new ArrayList<>();
                    String name = null;
                    while (newPullParser.next() != XmlPullParser.END_TAG) {
                        if (newPullParser.getEventType() == XmlPullParser.START_TAG) {
                            String tagName = newPullParser.getName();
                            if (Objects.equals(tagName, "name")) {
                                String nameTag = newPullParser.getName();
                                nameTag.getClass();
                                name = readText(newPullParser, nameTag);
                            } else if (Objects.equals(tagName, "trkseg")) {
                                ArrayList<GpxPoint> points = new ArrayList<>();
                                while (newPullParser.next() != XmlPullParser.END_TAG) {
                                    if (newPullParser.getEventType() == XmlPullParser.START_TAG) {
                                        if (Objects.equals(newPullParser.getName(), "trkpt")) {
                                            newPullParser.require(XmlPullParser.START_TAG, null, "trkpt");
                                            String latValue = newPullParser.getAttributeValue(null, "lat");
                                            // lat and lon are required. A trkpt without either
                                            // attribute throws here, and the whole parse fails
                                            // out of parse.
                                            latValue.getClass();
                                            Double latitude = StringsKt.toDoubleOrNull(latValue);
                                            String lonValue = newPullParser.getAttributeValue(null, "lon");
                                            lonValue.getClass();
                                            Double longitude = StringsKt.toDoubleOrNull(lonValue);
                                            String time = null;
                                            Double elevation = null;
                                            while (newPullParser.next() != XmlPullParser.END_TAG) {
                                                if (newPullParser.getEventType() == XmlPullParser.START_TAG) {
                                                    String childName = newPullParser.getName();
                                                    if (Objects.equals(childName, "ele")) {
                                                        String eleTag = newPullParser.getName();
                                                        eleTag.getClass();
                                                        elevation = StringsKt.toDoubleOrNull(readText(newPullParser, eleTag));
                                                    } else if (Objects.equals(childName, "time")) {
                                                        String timeTag = newPullParser.getName();
                                                        timeTag.getClass();
                                                        time = readText(newPullParser, timeTag);
                                                    } else {
                                                        skip(newPullParser);
                                                    }
                                                }
                                            }
                                            newPullParser.require(XmlPullParser.END_TAG, null, "trkpt");
                                            Date parsed;
                                            try {
                                                DateFormat dateFormat;
                                                // Picks the date format from the timestamp itself. A
                                                // missing or empty time uses the plain ISO format.
                                                // Otherwise the run of digits between '.' and 'Z' is
                                                // counted: "12:00:00.123Z" gives 3 digits and the
                                                // pattern "yyyy-MM-dd'T'HH:mm:ss.SSSX".
                                                if ((time == null ? "" : time).isEmpty()) {
                                                    dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
                                                } else {
                                                    String timeText = time == null ? "" : time;
                                                    Pattern pattern = Pattern.compile("\\.(\\d{1,10})Z");
                                                    Matcher matcher = pattern.matcher(timeText);
                                                    int digits;
                                                    if (matcher.find()) {
                                                        String fraction = (matcher.group(1) + "00").substring(0, 3);
                                                        time = timeText.substring(0, matcher.start(1)) + fraction + timeText.substring(matcher.end(1));
                                                        digits = fraction.length();
                                                    } else {
                                                        digits = 0;
                                                    }
                                                    // the fraction is cut or padded to three digits, read as milliseconds; a time without a fraction (as
                                                    // writeTrackSegment writes it) has no '.' either
                                                    dateFormat = new SimpleDateFormat(digits == 0 ? "yyyy-MM-dd'T'HH:mm:ssX" : "yyyy-MM-dd'T'HH:mm:ss." + "S".repeat(digits) + "X");
                                                }
                                                if (time == null) {
                                                    time = "";
                                                }
                                                parsed = dateFormat.parse(time);
                                            } catch (Throwable failure) {
                                                // Any parse failure, including an empty time, is replaced by the current time, so
                                                // every point gets a non-null Date.
                                                parsed = new Date();
                                            }
                                            points.add(new GpxPoint(latitude, longitude, elevation, parsed));
                                        } else {
                                            skip(newPullParser);
                                        }
                                    }
                                }
                                segments.add(new TrackSegment(points));
                            } else {
                                skip(newPullParser);
                            }
                        }
                    }
                    // One GpxTrack per trk element, in document order. The name stays
                    // null when a track has no name child, and the segments keep their
                    // order.
                    tracks.add(new GpxTrack(name, segments));
                } else {
                    skip(newPullParser);
                }
            }
        }
        // Empty when the root has no trk children. It is never null.
        return tracks;
    }

    /** The text of the current element, which must be the start tag named tag; ends on its end tag. */
    public static String readText(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, tag);
        String text = "";
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, null, tag);
        return text;
    }

    /** Skips the current element with all its children. */
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                default:
                    break;
            }
        }
    }
}
