/*
 * Reads one page of tracking points for a sport mode. invoke runs a parameterized SELECT on the
 * given connection, ordered by id ascending and paged with limit and offset. Every row is mapped
 * to a TrackPoint, and the list is returned. Nullable columns come back as null boxed values, and
 * the statement is closed in finally, including when binding or reading fails.
 */
package unnamed;

import java.util.ArrayList;

public final class TrackingPointQuery implements OneArgFunction {
    public final int offset;
    public final long sportModeId;
    public final short limit;

    public TrackingPointQuery(int limit, int offset, long sportModeId) {
        this.sportModeId = sportModeId;
        // The cast keeps only the low 16 bits, so a limit is preserved only within -32768 to
        // 32767; for example, 40000 is stored as -25536.
        this.limit = (short) limit;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        DatabaseConnection database = (DatabaseConnection) p1;
        SqlCursor statement = database
                .query("SELECT * FROM tracking_points WHERE sportModeId = ? ORDER BY id ASC "
                        + "LIMIT ? OFFSET ?");
        try {
            // Bind indexes are 1-based and follow the placeholder order: sportModeId, limit,
            // offset. For example, limit 50 with offset 100 yields rows 101 to 150 of that mode's
            // points in id order.
            statement.bindLong(1, this.sportModeId);
            statement.bindLong(2, this.limit);
            statement.bindLong(3, this.offset);
            // Each column index is looked up by name once, before the loop, so the column order
            // produced by SELECT * does not matter.
            int columnIndexOfId =
                    CursorUtil.getColumnIndex(statement, "id");
            int columnIndexOfSportModeId = CursorUtil
                    .getColumnIndex(statement, "sportModeId");
            int columnIndexOfLatitude = CursorUtil
                    .getColumnIndex(statement, "latitude");
            int columnIndexOfLongitude = CursorUtil
                    .getColumnIndex(statement, "longitude");
            int columnIndexOfAltitude = CursorUtil
                    .getColumnIndex(statement, "altitude");
            int columnIndexOfBearing = CursorUtil
                    .getColumnIndex(statement, "bearing");
            int columnIndexOfSpeed = CursorUtil
                    .getColumnIndex(statement, "speed");
            int columnIndexOfAccuracy = CursorUtil
                    .getColumnIndex(statement, "accuracy");
            int columnIndexOfTimestamp = CursorUtil
                    .getColumnIndex(statement, "timestamp");
            int columnIndexOfIsSegmentStart = CursorUtil
                    .getColumnIndex(statement, "isSegmentStart");
            ArrayList resultList = new ArrayList();
            while (statement.moveToNext()) {
                Boolean segmentStartFlag = null;
                // id and sportModeId are read as plain longs. Every other field checks isNull
                // first, so an absent value stays null instead of becoming 0.
                long id = statement.getLong(columnIndexOfId);
                long sportId = statement.getLong(columnIndexOfSportModeId);
                Double latitude = statement.isNull(columnIndexOfLatitude) ? null
                        : Double.valueOf(statement.getDouble(columnIndexOfLatitude));
                Double longitude = statement.isNull(columnIndexOfLongitude) ? null
                        : Double.valueOf(statement.getDouble(columnIndexOfLongitude));
                Double altitude = statement.isNull(columnIndexOfAltitude) ? null
                        : Double.valueOf(statement.getDouble(columnIndexOfAltitude));
                // Bearing, speed and accuracy are read as double and narrowed to float, so digits
                // beyond float precision are lost.
                Float bearing = statement.isNull(columnIndexOfBearing) ? null
                        : Float.valueOf((float) statement.getDouble(columnIndexOfBearing));
                Float speed = statement.isNull(columnIndexOfSpeed) ? null
                        : Float.valueOf((float) statement.getDouble(columnIndexOfSpeed));
                Float accuracy = statement.isNull(columnIndexOfAccuracy) ? null
                        : Float.valueOf((float) statement.getDouble(columnIndexOfAccuracy));
                Long timestamp = statement.isNull(columnIndexOfTimestamp) ? null
                        : Long.valueOf(statement.getLong(columnIndexOfTimestamp));
                Integer segmentStartNumeric = statement.isNull(columnIndexOfIsSegmentStart) ? null
                        : Integer.valueOf((int) statement.getLong(columnIndexOfIsSegmentStart));
                // A null column stays null; otherwise non-zero means true.
                if (segmentStartNumeric != null) {
                    segmentStartFlag = segmentStartNumeric.intValue() != 0;
                }
                resultList.add(new TrackPoint(id, sportId, latitude, longitude, altitude, bearing, speed, accuracy, timestamp, segmentStartFlag));
            }
            // A query with no matching rows returns an empty list, never null.
            return resultList;
        } finally {
            statement.close();
        }
    }
}
