/*
 * Groups a list of work requests under a WorkBundle and records each request's id as a string, in
 * list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuation {

    public final WorkBundle workBundle;
    public final List work;
    public final ArrayList ids;
    public final ArrayList allIds;
    public boolean enqueued;
    public static final String TAG = LogManager.makeTag("WorkContinuationImpl");

    public WorkContinuation(WorkBundle workBundle, List work) {
        this.workBundle = workBundle;
        this.work = work;
        this.ids = new ArrayList(work.size());
        this.allIds = new ArrayList();
        // Each id goes into both ids and allIds, so allIds starts out equal to ids.
        for (int i = 0; i < work.size(); i++) {
            String uuid = ((WorkRequest) work.get(i)).id.toString();
            this.ids.add(uuid);
            this.allIds.add(uuid);
        }
    }

    public static HashSet prerequisitesFor(WorkContinuation workContinuation) {
        HashSet hashSet = new HashSet();
        return hashSet;
    }
}
