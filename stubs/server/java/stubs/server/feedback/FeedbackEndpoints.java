/*
 * Stand-in: the app's feedback service (ApiConstants.FEEDBACK_URL) on the local server. A
 * submission (multipart: email, name, message, mapInfo, info, categoryId, and the files
 * fileMapScreen and fileAttach) is stored as received and answered with the body "true", which
 * the app reads as success; a submission without a message is answered "false".
 */
package stubs.server.feedback;

import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;

public final class FeedbackEndpoints implements LocalServer.Endpoints {

    /** The path of the feedback service below the base URL. */
    public static final String PATH = "/feedback";

    /** Submissions received, in order. */
    public static final List<FormData> received = new ArrayList<>();

    public static synchronized void clear() {
        received.clear();
    }

    @Override
    public void register(LocalServer server) {
        server.route("POST " + PATH, r -> {
            FormData form = FormData.parse(r);
            String message = form.fields.get("message");
            boolean ok = message != null && !message.trim().isEmpty();
            if (ok) {
                synchronized (FeedbackEndpoints.class) {
                    received.add(form);
                }
            }
            return LocalServer.Response.text(200, ok ? "true" : "false");
        });
    }
}
