/*
 * Runs one SQL statement against the tracking_points table on the connection passed to invoke,
 * with the operation byte choosing the statement. In each case the statement is prepared,
 * sportModeId and referenceId are bound as parameters 1 and 2, and it is stepped once. It is then
 * closed in finally, even when binding or stepping throws.
 */
package unnamed;

public final class TrackingPointsSqlJob implements OneArgFunction {

    // 0: copy the points of referenceId to sportModeId; otherwise mark the point after referenceId as a segment start
    public final byte operation;
    public final long sportModeId;
    public final long referenceId;

    public TrackingPointsSqlJob(byte operation, long sportModeId, long referenceId) {
        this.operation = operation;
        this.sportModeId = sportModeId;
        this.referenceId = referenceId;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlDatabase conn = (SqlDatabase) obj;
        SqlCursor cursor;
        switch (this.operation) {
            case 0:
                // duplicateTrackingPointsFrom
                cursor = conn.prepare("\n        INSERT INTO tracking_points (\n            sportModeId, latitude, longitude, altitude, \n            bearing, speed, accuracy, timestamp, isSegmentStart\n        ) \n        SELECT \n            ?, latitude, longitude, altitude, \n            bearing, speed, accuracy, timestamp, isSegmentStart \n        FROM tracking_points \n        WHERE sportModeId = ?\n        ORDER BY timestamp ASC, id ASC\n    ");
                // Each point of referenceId is copied as a new row owned by sportModeId, keeping
                // its fields including isSegmentStart. The copies are inserted in
                // timestamp-then-id order, and the result is the value of lastInsertedRowId on
                // this connection.
                try
                {
                    SqlCursor t = cursor;
                    t.bindLong(1, this.sportModeId);
                    t.bindLong(2, this.referenceId);
                    t.step();
                    return DeferredFactory.lastInsertedRowId(conn);
                }
                finally
                {
                    cursor.close();
                }
            default:
                // setTrackingPointSegmentStart
                cursor = conn.prepare("\n        UPDATE tracking_points SET isSegmentStart = 1\n        WHERE id = (\n            SELECT MIN(id) FROM tracking_points\n            WHERE sportModeId = ? AND id > ?\n        )\n    ");
                // Flags the first point of sportModeId whose id is greater than referenceId. For
                // example, ids 5, 8 and 9 with referenceId 5 flag id 8. If no such point exists,
                // MIN yields NULL and no row changes.
                try
                {
                    SqlCursor t = cursor;
                    t.bindLong(1, this.sportModeId);
                    t.bindLong(2, this.referenceId);
                    t.step();
                    return z36.a;
                }
                finally
                {
                    cursor.close();
                }
        }
    }
}
