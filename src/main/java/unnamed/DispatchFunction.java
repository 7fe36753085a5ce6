/*
 * Pairs a target object with a case number and, on invoke, runs the body for that case against the
 * target and the argument. The bodies are unrelated: printing collection elements and map entries,
 * rotation updates, edit-command descriptions, theme switching, runner shutdown, serializer hooks
 * and helper forwarding. Side-effect cases return z36.a, and the rest return a string or a
 * helper's result.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import androidx.appcompat.widget.SearchView;

import com.sytenix.httpcore.authentication.OAuthUserSignIn;
import com.sytenix.internal.io.LockableStringSerializer;
import com.sytenix.internal.io.SerializersKt;
import com.sytenix.mapping.PortalItem;
import com.sytenix.mapping.view.MapView;
import com.sytenix.mapping.view.SceneView;
import com.sytenix.portal.Portal;
import com.sytenix.portal.PortalItemType;
import com.sytenix.portal.PortalQueryParameters;
import com.sytenix.toolkit.authentication.OAuthAuthenticatorKt;
import com.sytenix.toolkit.authentication.UsernamePasswordAuthenticatorKt;
import com.sytenix.toolkit.geoviewcompose.MapViewKt;
import com.sytenix.toolkit.geoviewcompose.SceneViewKt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * Runs one of many unrelated bodies picked by caseId (case 27, the previous tracks sheet's delete,
 * stands in TrackDeleteFunction). The type of target depends on caseId, so a
 * mismatched pair fails with ClassCastException when invoked.
 */
public final class DispatchFunction implements OneArgFunction {

    public final Object target;
    public final byte caseId;

    public DispatchFunction(Object o, byte caseId) {
        this.caseId = caseId;
        this.target = o;
    }
    public DispatchFunction(Object target, Object fn, byte caseId) {
        this.caseId = caseId;
        this.target = target;
    }
    @Override
    public final Object invoke(Object o) {
        switch (caseId) {
            case 0: {
                // An element that is the target itself prints as "(this Collection)", so a
                // collection holding itself does not recurse into its own printing.
                return String.valueOf((o == (t0) target) ? "(this Collection)" : String.valueOf(o));
            }
            case 1: {
                dq2 fieldSerializer = (dq2) target;
                zo2 jSONEncoder = (zo2) o;
                // Calling getClass here only makes a null encoder throw NullPointerException
                // before any work is done; later cases use the same idiom on their arguments.
                jSONEncoder.getClass();
                String name = (String) ug0.Q(((dq2) target).a);
                fieldSerializer.L(name, jSONEncoder);
                return z36.a;
            }
            case 2: {
                g94 map = (g94) target;
                Map.Entry entry = (Map.Entry) o;
                entry.getClass();
                Object key = entry.getKey();
                // A key or value that is the map itself prints as "(this Map)"; key "a" with value
                // 1 gives "a=1".
                StringBuilder sb = new StringBuilder((key == map ? "(this Map)" : String.valueOf(key))).append('=');
                Object value = entry.getValue();
                return sb.append((value == map) ? "(this Map)" : String.valueOf(value)).toString();


            }
            case 3: {
                Double rotation = (Double) o;
                double d = rotation.doubleValue();
                // The new heading is stored as targetRotation before any check, so a skipped
                // update still leaves the latest value for the next requestUpdate.
                MapViewpointController function = (MapViewpointController) ((LocationCenterer) target).viewpointController.getValue();
                function.targetRotation = rotation;
                Double d2 = function.lastRotation;
                // Elapsed time is measured on the uptime clock, which does not jump when
                // wall-clock time is changed.
                long uptimeMillis = SystemClock.uptimeMillis() - function.lastUpdateTime;
                if (d2 != null) {
                    // Normalize the heading change to [-180, 180]
                    double currentTime = d - d2.doubleValue();
                    while (currentTime > 180) {
                        currentTime -= 360;
                    }
                    while (currentTime < -180) {
                        currentTime += 360;
                    }
                    // A wrapped change under one degree returns without an update: going from
                    // 359.5 to 0.2, the raw difference -359.3 becomes 0.7.
                    if (Math.abs(currentTime) < 1) {

                        return z36.a;
                    }
                }
                // An update is requested when there was no earlier rotation or at least 100 ms
                // have passed since lastUpdateTime; within 100 ms nothing is requested.
                if (d2 == null || uptimeMillis >= 100) {
                    function.requestUpdate(false);
                }
                return z36.a;


            }
            case 4: {
                jf1 bufferOperation = (jf1) o;
                // The " > " marker flags the command that is the target, and other lines are
                // padded with three spaces to the same width.
                String str = (jf1) target == bufferOperation ? " > " : "   ";
                if (bufferOperation instanceof ci0) {
                    StringBuilder builder = new StringBuilder("CommitTextCommand(text.length=");
                    builder.append(((ci0) bufferOperation).a.b.length());
                    builder.append(", newCursorPosition=");
                    // For commit and composing commands, only the text length and the new cursor
                    // position are printed, not the text itself.
                    return str + lk3.o(builder, ((ci0) bufferOperation).b, ')');
                } else if (bufferOperation instanceof x85) {
                    StringBuilder builder = new StringBuilder("SetComposingTextCommand(text.length=");
                    builder.append(((x85) bufferOperation).a.b.length());
                    builder.append(", newCursorPosition=");
                    return str + lk3.o(builder, ((x85) bufferOperation).b, ')');
                } else if (bufferOperation instanceof w85) {
                    // These four command types print through their own toString.
                    return str + (bufferOperation.toString());
                } else if (bufferOperation instanceof y41) {
                    return str + (bufferOperation.toString());
                } else if (bufferOperation instanceof z41) {
                    return str + (bufferOperation.toString());
                } else if (bufferOperation instanceof y85) {
                    return str + (bufferOperation.toString());
                } else if (bufferOperation instanceof er1) {
                    return str + ("FinishComposingTextCommand()");
                } else if (bufferOperation instanceof x41) {
                    return str + ("DeleteAllCommand()");
                }
                // Command types not listed fall back to their simple name from oq4, or "{anonymous
                // EditCommand}" when that name is null.
                Class<?> cls = bufferOperation.getClass();
                String simpleName = oq4.a.b(cls).f();
                String className = "Unknown EditCommand: " + (simpleName == null ? "{anonymous EditCommand}" : simpleName);
                return str + (className);

            }
            case 5: {
                MapActivity mapActivity = (MapActivity) this.target;
                boolean isDarkMode = (boolean) o;
                mapActivity.t().f(isDarkMode);
                SearchView searchView = mapActivity.searchView;
                // The SearchView may be unset, in which case only its styling step is skipped.
                if (searchView != null) {
                    om6.l(searchView, isDarkMode);
                }
                return z36.a;
            }
            case 6: {
                of owner = (of) this.target;
                la1 it = (la1) o;
                it.getClass();
                ((ml3) owner.d_2).k(new ResultPanelCallback(owner, it, (byte) 15));
                return z36.a;
            }
            case 7: {
                hw1 albumService = (hw1) target;
                x16 request = ((x16) o);
                ex1 apiVersion = request.b;
                boolean shared = request.c;
                char type = request.d;
                // A copy of the request goes to the service with its first component set to null
                // and the boolean mapped to 1 or 0, and field a of the result is returned.
                x16 result = new x16(null, apiVersion, (shared ? 1 : 0), type);
                return albumService.a(result).a;


            }
            case 8: {
                NatureViewModel natureViewModel = (NatureViewModel) this.target;
                Location point = (Location) o;
                long time = point != null ? point.getTime() : 0;
                // Only fixes newer than now minus 300000 ms replace locationJob with the result of
                // m45.q; a null Location has time 0 and never qualifies.
                long currentTime = System.currentTimeMillis() - 300000;
                if (time > currentTime) {
                    a31 dispatch = ia1.a;
                    natureViewModel.locationJob = m45.q(wn5.a(b21.b), null,
                            null, new LocationEmitter(point, natureViewModel, null, (byte) 1), 3);
                }
                return z36.a;


            }
            case 9: {
                ((ToolbarActivity) target).onHomeSelected((Integer) o);
                return z36.a;
            }
            case 10: {
                MapView mapView = (MapView) this.target;
                Context context = (Context) o;
                // Cases 10 and 21 hand the view and the Context to MapViewKt.e or SceneViewKt.f
                // and return whatever they build.
                return MapViewKt.e(mapView, context);


            }
            case 11: {
                yh3 processor = (yh3) this.target;
                Integer countTaskMeta = (Integer) o;
                return processor.e(countTaskMeta);
            }
            case 12: {
                xr3 mutex = (xr3) this.target;
                Throwable th = (Throwable) o;
                mutex.b(null);
                return z36.a;

            }
            case 13: {
                String temp = (String) o;
                OAuthUserSignIn oAuthUserSignIn = (OAuthUserSignIn) this.target;

                // Cases 13, 16, 17 and 23 and the default case only forward target and argument to
                // a static helper and return its result.
                return OAuthAuthenticatorKt.a(oAuthUserSignIn, temp);
            }
            case 14: {
                wx3 objectSerializer = (wx3) this.target;
                he0 objectMapper = (he0) o;
                objectMapper.getClass();
                List list = objectSerializer.b;
                list.getClass();
                // objectMapper.b now refers to the same list object as objectSerializer.b, so
                // later changes to one show in the other.
                objectMapper.b = list;
                return z36.a;
            }
            case 15: {
                ib4 descriptor = (ib4) target;
                int index = (Integer) o;
                // Formats as "name: element"; an index outside e throws
                // ArrayIndexOutOfBoundsException.
                return descriptor.e[index] + ": " + descriptor.h(index).a();

            }
            case 16: {
                LockableStringSerializer serializer = (LockableStringSerializer) o;
                PortalItem portalItem = (PortalItem) this.target;
                return PortalItem.b(portalItem, serializer);


            }
            case 17: {
                PortalItemType value = (PortalItemType) o;
                PortalQueryParameters portalQueryParameters = (PortalQueryParameters) this.target;
                return PortalQueryParameters.a(portalQueryParameters, value);


            }
            case 18: {
                ul0 pointerInteropFilter = (ul0) this.target;
                pointerInteropFilter.y(o);
                return z36.a;

            }
            case 19: {
                tn4 runner = (tn4) this.target;
                Throwable cancelled = (Throwable) o;
                CancellationException cancellationException = ny2.a("Recomposer effect job completed", cancelled);
                // Under runner.b's monitor: with a job in c, t.i receives ShuttingDown, the job
                // gets the cancellation through b, q is cleared and a ContinuationWrapper goes to
                // u; without one, the exception is kept in d_2 and t.i receives ShutDown directly.
                synchronized (runner.b) {
                    jn2 job = runner.c;
                    if (job != null) {
                        ci5 flow = runner.t;
                        qn4 recomposerState = qn4.ShuttingDown;
                        flow.getClass();
                        flow.i(null, recomposerState);
                        job.b(cancellationException);
                        runner.q = null;
                        job.u(new ContinuationWrapper(runner, cancelled, (byte) 9));
                    } else {
                        runner.d_2 = cancellationException;
                        ci5 flow2 = runner.t;
                        qn4 recomposerState2 = qn4.ShutDown;
                        flow2.getClass();
                        flow2.i(null, recomposerState2);
                    }
                }
                return z36.a;


            }
            case 20: {
                // Case 20 stores the argument in the target's field f, while case 6, with the same
                // target type, posts a ResultPanelCallback through d_2.
                of builder1 = (of) target;
                h02 sessionId = (h02) o;
                sessionId.getClass();
                builder1.f = sessionId;
                return z36.a;
            }
            case 21: {
                SceneView sceneView = (SceneView) target;
                Context context = (Context) o;
                return SceneViewKt.f(sceneView, context);


            }
            case 22: {
                k75 route = (k75) target;
                int routeIndex = ((Integer) o).intValue();
                // Same format as case 15 but taken from arrays f and g, which must both hold
                // routeIndex.
                return route.f[routeIndex] + ": " + route.g[routeIndex].a();
            }
            case 23: {
                Portal portal = (Portal) target;
                LockableStringSerializer name = (LockableStringSerializer) o;
                return SerializersKt.a(portal, name);
            }
            case 24: {
                cr3 state = (cr3) target;
                // An ni5 argument first gets c(4), and then state.a receives it; other arguments
                // are passed straight through.
                if (o instanceof ni5) {
                    ((ni5) o).c(4);
                }

                state.a(o);
                return z36.a;


            }
            case 25: {
                vd4 preferences = (vd4) target;
                Object newPreference = o;
                // Holding preferences.h, the value list is created on first use and then reused,
                // so c always receives a non-null list.
                synchronized (preferences.h) {
                    pe5 continuationAdapter = (pe5) preferences.j;
                    continuationAdapter.getClass();
                    Object key = continuationAdapter.b;
                    key.getClass();
                    int token = continuationAdapter.d;
                    qq3 valueList = continuationAdapter.c;
                    if (valueList == null) {
                        valueList = new qq3();
                        continuationAdapter.c = valueList;
                        // The new list is kept in the adapter's c and passed to f.m with the key,
                        // so later calls find it on the adapter directly.
                        continuationAdapter.f.m(key, valueList);
                    }
                    continuationAdapter.c(newPreference, token, key, valueList);
                }

                return z36.a;


            }
            case 26: {
                hg4 interceptor = (hg4) this.target;
                Object[] args = new Object[2];
                io entry = (io) o;
                int index = entry.a;
                InfoLogger logger = ju5.a;
                args[0] = index;
                args[1] = entry.b;
                logger.getClass();
                InfoLogger.info(args);
                // After logging the index and value, the interceptor gets t(-1) only when e11.o
                // returns an hc0 for that index; the cast to xb0 fails if the interceptor is not
                // one.
                if (e11.o(interceptor, entry.a) instanceof hc0) {
                    InfoLogger.j();
                    Integer position = -1;
                    ((xb0) interceptor).t(position);
                }
                return z36.a;
            }
            default: {
                mv1 tokenMuxerTask = (mv1) this.target;
                yw2 refreshResponse = (yw2) o;
                return UsernamePasswordAuthenticatorKt.a(tokenMuxerTask, refreshResponse);
            }
        }
    }
}
