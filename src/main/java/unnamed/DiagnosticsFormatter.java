/*
 * Builds a plain-text diagnostics table with one tab-separated line per work record. For each
 * record it runs three blocking database reads (the system job id, the unique names and the tags)
 * and appends them after the record's id, worker class and state name. An empty record list yields
 * only the header line.
 */
package unnamed;

import java.util.List;

/**
 * Formatter for the diagnostics data
 */

public abstract class DiagnosticsFormatter {

    public static final String TAG = LogTags.create("DiagnosticsWrkr");


    public static final String buildDiagnosticsReport(WorkNameStore mWorkNameDao, WorkTagStore mWorkTagDao, SystemIdStore mSystemIdInfoDao, List<WorkRecord> allWorkSpecs) {
        StringBuilder headerBuilder = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");

        for (WorkRecord ws : allWorkSpecs) {
            WorkStatusHolder wi = DeferredFactory.statusOf(ws);
            String workName = ws.id;
            Integer jobId = null;
            // The job id lookup keys on the status holder's id and generation, not on the record
            // itself; when no row matches, jobId stays null and is appended as the text null.
            String jobIdStoreId = wi.workSpecId;
            int jobIdgeneration = wi.generation;
            SystemIdRecord systemIdInfo = (SystemIdRecord) DatabaseCalls.performBlocking(mSystemIdInfoDao.db, true, false, new SystemIdQuery(jobIdStoreId, jobIdgeneration, (byte) 0));
            if (systemIdInfo != null) {
                jobId = systemIdInfo.systemId;
            }
            List<String> names = (List<String>) DatabaseCalls.performBlocking(mWorkNameDao.db, true, false, new WorkIdQuery(workName, (byte) 5));
            String namesCsv = CollectionUtils.joinToString(names, ",", null, null, null, 62);
            List<String> tags = (List<String>) DatabaseCalls.performBlocking(mWorkTagDao.db, true, false, new WorkIdQuery(workName, (byte) 14));
            String tagsCsv = CollectionUtils.joinToString(tags, ",", null, null, null, 62);
            headerBuilder.append(StringTemplates.builderOf("\n", workName, "\t ").append(ws.workerClassName).append("\t ").append(jobId).append("\t ").append(ws.state.name()).append("\t ").append(namesCsv).append("\t ").append(tagsCsv).append('\t').toString());
        }
        return headerBuilder.toString();
    }
}
