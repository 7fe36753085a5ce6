/*
 * Ties one job to two lifecycle events. startEvent passes a new CoroutineTask over flow and block
 * to m45.q with scope and keeps the returned value in jobRef.a. stopEvent calls b(null) on that
 * stored job and clears it, and ON_DESTROY resumes continuation.
 */
package unnamed;

public final class LifecycleCollector implements f73 {
    public final u63 startEvent;
    public final gp4 jobRef;
    public final eu0 scope;
    public final u63 stopEvent;
    public final v90 continuation;
    public final xr3 flow;
    public final g12 block;

    public LifecycleCollector(u63 startEvent, gp4 jobRef, eu0 scope, u63 stopEvent, v90 continuation, xr3 flow, g12 block) {
        this.startEvent = startEvent;
        this.jobRef = jobRef;
        this.scope = scope;
        this.stopEvent = stopEvent;
        this.continuation = continuation;
        this.flow = flow;
        this.block = block;
    }

    @Override
    public final void a(i73 owner, u63 event) {
        gp4 jobRef = this.jobRef;
        if (event == this.startEvent) {
            CoroutineTask task = new CoroutineTask(this.flow, this.block, null, (byte) 6);
            jobRef.a = m45.q(this.scope, null, null, task, 3);
            return;
        }
        // The stop branch does not return, so if stopEvent is ON_DESTROY one call clears the job
        // and resumes the continuation. The start branch returns early and never reaches the
        // destroy check.
        if (event == this.stopEvent) {
            jn2 job = (jn2) jobRef.a;
            if (job != null) {
                job.b(null);
            }
            jobRef.a = null;
        }
        if (event == u63.ON_DESTROY) {
            this.continuation.resumeWith(z36.a);
        }
    }
}
