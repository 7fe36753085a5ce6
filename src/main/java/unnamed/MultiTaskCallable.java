/*
 * Runs one of several deferred tasks chosen by the kind byte, with the three untyped fields
 * holding that task's arguments in order. Kind 0 submits a wrapped callable to a helper's
 * executor, kind 1 runs a text operation on three strings, kind 2 gathers rows for an id from a
 * work database, and any other kind calls an ACRA report interaction on a report file. The
 * constructor checks nothing, so arguments that do not match the kind surface as
 * ClassCastException inside call().
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.acra.ACRA;
import org.acra.interaction.ReportInteraction;

public final class MultiTaskCallable implements Callable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskCallable(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch(kind) {
            case 0: {
                OfflineMapHelper helper = (OfflineMapHelper)first;
                Callable callable = (Callable)second;
                DismissAction action = (DismissAction)third;
                // The value returned is the Future from submit, not the callable's result; the
                // callable itself runs later on the executor.
                return helper.executor.submit(new TaskWrapper(callable, action, (byte)12));
            }
            case 1: {
                return TextOperations.process(((String)first), ((String)second), ((String)third));
            }
            case 2: {
                WorkLookup lookup = (WorkLookup)first;
                ArrayList results = (ArrayList)second;
                String id = (String)third;
                WorkDatabase workDatabase = lookup.workDatabase;
                WorkQueryDao dao = workDatabase.A();
                dao.getClass();
                // A null id fails here with NullPointerException before the database is touched.
                id.getClass();
                // The first query's rows are appended to the caller's list as a side effect, while
                // the return value comes from a second query on the same id.
                results.addAll((List)DatabaseRunner.run(dao.database, true, false, new WorkIdQuery(id, (byte)14)));
                return workDatabase.z().query(id);
            }
            default: {
                Session2Holder session = (Session2Holder)first;
                ReportInteraction reportInteraction = (ReportInteraction)second;
                File reportFile = (File)third;
                if(ACRA.DEV_LOGGING) {
                    LoggerBase log = ACRA.log;
                    String tag = ACRA.LOG_TAG;
                    String message = "Calling ReportInteraction of class " + reportInteraction.getClass().getName();
                    ((PlatformBridge)log).getClass();
                    Log.d(tag, message);
                }
                // The session supplies both the Application and the report configuration passed to
                // the interaction.
                return reportInteraction.performInteraction(((Application)session.application), ((ReportConfig)session.tertiary), reportFile);
            }
        }
    }
}
