/*
 * Writes GPX XML through an XmlSerializer onto the OutputStreamWriter held in writer.
 * writeGpxHeader must run first: it creates the serializer, stores it, binds it to writer,
 * declares the namespace prefixes, starts the document, opens gpx and writes the metadata name.
 * Each later writeTrackSegment call appends one trkseg to that same open document. Until the
 * header is written, serializer is null and every guarded step writes nothing.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a GPX 1.1 document to writer through serializer: the header with the metadata
 * name, then one trkseg per call with one trkpt (lat, lon, ele, time) per stored point. The
 * caller writes the trk elements and closes gpx and the document.
 */
public final class GpxWriter {
    /**
     * Must be set before writeGpxHeader, which binds the new serializer to it.
     */
    public OutputStreamWriter writer;
    /**
     * Stays null until writeGpxHeader runs; both methods read it before each step.
     */
    public XmlSerializer serializer;

    public void writeGpxHeader(String name) throws IOException {
        // Throws NullPointerException for a null name before anything is written.
        name.getClass();
        XmlSerializer serializer = Xml.newSerializer();
        // It is kept in this.serializer so writeTrackSegment continues the same document. writer
        // must be the OutputStreamWriter it writes to.
        this.serializer = serializer;
        if (serializer != null) {
            serializer.setOutput(this.writer);
        }
        XmlSerializer xml = this.serializer;
        if (xml != null) {
            // Prefixes bound before startTag gpx are declared on that root element; the xsi
            // binding is what lets schemaLocation below be written as xsi:schemaLocation.
            xml.setPrefix("gpxtpx", "http://www.garmin.com/xmlschemas/TrackPointExtension/v1");
        }
        xml = this.serializer;
        if (xml != null) {
            xml.setPrefix("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        }
        xml = this.serializer;
        if (xml != null) {
            // Boolean.FALSE writes standalone='no' in the XML declaration.
            xml.startDocument("UTF-8", Boolean.FALSE);
        }
        xml = this.serializer;
        if (xml != null) {
            xml.startTag(null, "gpx");
            xml.attribute(null, "xmlns", "http://www.topografix.com/GPX/1/1");
            xml.attribute(null, "version", "1.1");
            xml.attribute(null, "creator", "GpxWriter");
        }
        xml = this.serializer;
        if (xml != null) {
            // Attributes are only accepted right after startTag gpx, so this must come before the
            // metadata child is opened.
            xml.attribute("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd http://www.garmin.com/xmlschemas/TrackPointExtension/v1 http://www.garmin.com/xmlschemas/TrackPointExtensionv1.xsd");
        }
        xml = this.serializer;
        if (xml != null) {
            xml.startTag(null, "metadata");
        }
        xml = this.serializer;
        if (xml != null) {
            xml.startTag(null, "name");
        }
        xml = this.serializer;
        if (xml != null) {
            xml.text(name);
        }
        xml = this.serializer;
        if (xml != null) {
            xml.endTag(null, "name");
        }
        xml = this.serializer;
        if (xml != null) {
            // Only metadata is closed here; gpx stays open for the track segments.
            xml.endTag(null, "metadata");
        }
    }

    /**
     * An empty list still writes an empty trkseg element.
     */
    public final void writeTrackSegment(List<TrackPoint> list) {
        try {
            XmlSerializer xml = this.serializer;
            if (xml != null) {
                xml.startTag(null, "trkseg");
            }
            for (TrackPoint record : list) {
                xml = this.serializer;
                if (xml != null) {
                    xml.startTag(null, "trkpt");
                }
                xml = this.serializer;
                if (xml != null) {
                    xml.attribute(null, "lat", String.valueOf(record.getLatitude()));
                }
                xml = this.serializer;
                if (xml != null) {
                    xml.attribute(null, "lon", String.valueOf(record.getLongitude()));
                }
                xml = this.serializer;
                if (xml != null) {
                    xml.startTag(null, "ele");
                }
                xml = this.serializer;
                if (xml != null) {
                    xml.text(String.valueOf(record.getAltitude()));
                }
                xml = this.serializer;
                if (xml != null) {
                    xml.endTag(null, "ele");
                }
                xml = this.serializer;
                if (xml != null) {
                    xml.startTag(null, "time");
                }
                xml = this.serializer;
                if (xml != null) {
                    // The timestamp is unboxed, so a null timestamp throws NullPointerException
                    // mid-segment.
                    Long time = record.getTimestamp();
                    long millis = time;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(millis);
                    Date date = calendar.getTime();
                    // Whole seconds only: a timestamp of 1500 ms is written as
                    // 1970-01-01T00:00:01Z.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    // Without UTC the device's zone would be used while the literal Z still
                    // claimed UTC.
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formatted = format.format(date);
                    xml.text(formatted);
                }
                xml = this.serializer;
                if (xml != null) {
                    xml.endTag(null, "time");
                }
                xml = this.serializer;
                if (xml != null) {
                    xml.endTag(null, "trkpt");
                }
            }
            xml = this.serializer;
            if (xml != null) {
                xml.endTag(null, "trkseg");
            }
        } catch (IOException e) {
            // rethrow never returns; it throws e itself, so callers get the original IOException
            // unchecked.
            throw rethrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so thrown passes out unchanged with no
        // ClassCastException.
        throw (T) thrown;
    }
}
