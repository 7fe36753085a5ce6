/*
 * Runs Loader.load for one package as a Callable, with the kind byte choosing how payload becomes
 * the list argument. Kind 0 wraps a single Tag in an unmodifiable one-element list and lets
 * failures propagate from call. Any other kind passes payload as an ArrayList and turns any
 * Throwable into a LoadResult.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class BatchCallable implements Callable {
    public final byte kind;
    public final Context context;
    public final int observedVersion;
    public final String packageName;
    public final Object payload;

    public BatchCallable(String packageName, Context context, Object payload, int observedVersion,
            byte kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.context = context;
        this.payload = payload;
        this.observedVersion = observedVersion;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                Object[] objArr = {(Tag) this.payload};
                ArrayList newArrayList = new ArrayList(1);
                Object obj = objArr[0];
                // A null Tag fails here with NullPointerException before Loader is called.
                Objects.requireNonNull(obj);
                newArrayList.add(obj);
                return Loader.load(this.packageName, this.context,
                        Collections.unmodifiableList(newArrayList), this.observedVersion);
            default: {
                LoadResult loadResult;
                try {
                    loadResult = Loader.load(this.packageName, this.context,
                            (ArrayList) this.payload, this.observedVersion);
                } catch (Throwable th) {
                    // Errors, and a payload that is not an ArrayList (the cast is inside the try),
                    // are returned as a LoadResult built with -3 instead of being thrown.
                    loadResult = new LoadResult(-3);
                }
                return loadResult;
            }
        }
    }
}
