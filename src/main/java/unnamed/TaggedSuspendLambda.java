/*
 * Packs many unrelated suspend blocks into one class, and the byte tag picks which block create,
 * invoke and invokeSuspend handle. A caller runs a block through invoke. invoke calls create to
 * build a fresh instance bound to the new completion, then calls invokeSuspend on that instance
 * with the unit value. create either keeps this instance's subject or takes the incoming value as
 * the new subject, and each of its branches carries argument over. The bodies update map views,
 * dialogs and state holders, read assets, files, content URIs and a suggestion URL, and launch
 * further tasks. Any throwable from a body leaves through rethrowUnchecked.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;

import com.sytenix.geometry.Envelope;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.location.Location;
import com.sytenix.mapping.Viewpoint;
import com.sytenix.mapping.view.GeoView;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.MapView;
import com.sytenix.mapping.view.SingleTapConfirmedEvent;
import com.google.gson.internal.Excluder;
import com.zqc.opencc.android.lib.ChineseConverter;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.crowdsource.upload.MainActivity;
import hk.gov.teldavia.mymaphk.keywordsearch.KeywordSearchRecentSuggestionsProvider;
import hk.gov.teldavia.mymaphk.map.GihMapActivity;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackConfirmPanel;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackLocationPanel;
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.util.RuntimeTypeAdapterFactory;
import hk.gov.teldavia.mymaphk.vo.AddressIdentifyVo;
import hk.gov.teldavia.mymaphk.vo.AddressVo;
import hk.gov.teldavia.mymaphk.vo.FaciIdentifyVo;
import hk.gov.teldavia.mymaphk.vo.LotIdentifyVo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The tag is set at construction, and create passes it unchanged to the copy for every listed tag,
 * so one chain of instances runs a single body. Tags with no case of their own, such as 15 and 22,
 * reach the default branches. There create casts subject to Context and argument to Uri, and the
 * copy gets tag 29 instead of the original tag.
 */
public final class TaggedSuspendLambda extends BaseSuspendLambda implements BinaryFunction {
    public final byte tag;
    /**
     * Captured input that the body reads; it is final, and create copies it into each new
     * instance.
     */
    public final Object argument;
    /**
     * Not final, because the one-argument constructor leaves it null and create then stores the
     * invocation value in it. For the other tags it holds captured state copied from this
     * instance, and the incoming value is ignored.
     */
    public Object subject;


    /**
     * Used where the body needs two captured objects, such as tag 0 with a popup holder and an
     * AddressVo. The value 2 and the completion go to the base class.
     */
    public TaggedSuspendLambda(Object subject, Object argument, CoroutineContinuation completion, byte tag) {
        super(2, completion);
        this.tag = tag;
        this.subject = subject;
        this.argument = argument;
    }

    /**
     * Leaves subject null. create assigns it right after construction, so an instance built this
     * way must not reach invokeSuspend before that assignment.
     */
    public TaggedSuspendLambda(Object argument, CoroutineContinuation completion, byte tag) {
        super(2, completion);
        this.tag = tag;
        this.argument = argument;
    }

    /**
     * Builds the instance for one run. Tags 1, 4, 5, 9, 16, 18, 19, 20, 23, 25 and 27 use the
     * one-argument constructor and set subject to value; the other tags copy this.subject and
     * ignore value. A wrong type for subject or argument throws ClassCastException here rather
     * than inside the body. For example, with tag 5 and a value v, the copy has subject v,
     * argument this.argument and tag 5.
     */
    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        byte tag = this.tag;
        Object argument = this.argument;
        switch (tag) {
            case 0:
                AddressPopupHolder address = (AddressPopupHolder) this.subject;
                return new TaggedSuspendLambda(address, (AddressVo) argument, completion, (byte) 0);
            case 1:
                TaggedSuspendLambda tagged = new TaggedSuspendLambda((MapTapHandler) argument, completion, (byte) 1);
                tagged.subject = value;
                return tagged;
            case 2:
                LocationSearchCallback callback = (LocationSearchCallback) this.subject;
                return new TaggedSuspendLambda(callback, (ValueHolder) argument, completion, (byte) 2);
            case 3:
                RequestHolder redirect = (RequestHolder) this.subject;
                return new TaggedSuspendLambda(redirect, argument, completion, (byte) 3);
            case 4:
                TaggedSuspendLambda tagged2 = new TaggedSuspendLambda((JobHolder) argument, completion, (byte) 4);
                tagged2.subject = value;
                return tagged2;
            case 5:
                TaggedSuspendLambda tagged3 = new TaggedSuspendLambda((FlowResult) argument, completion, (byte) 5);
                tagged3.subject = value;
                return tagged3;
            case 6:
                LocationCenterer centerer = (LocationCenterer) this.subject;
                return new TaggedSuspendLambda(centerer, (ViewpointSnapshot) argument, completion, (byte) 6);
            case 7:
                FeedbackConfirmPanel panel = (FeedbackConfirmPanel) this.subject;
                return new TaggedSuspendLambda(panel, (Viewpoint) argument, completion, (byte) 7);
            case 8:
                FeedbackLocationPanel panel2 = (FeedbackLocationPanel) this.subject;
                return new TaggedSuspendLambda(panel2, (Viewpoint) argument, completion, (byte) 8);
            case 9:
                TaggedSuspendLambda tagged4 = new TaggedSuspendLambda((GihMapActivity) argument, completion, (byte) 9);
                tagged4.subject = value;
                return tagged4;
            case 10:
                InputStream input = (InputStream) this.subject;
                return new TaggedSuspendLambda(input, (GpxParser) argument, completion, (byte) 10);
            case 11:
                String input2 = (String) this.subject;
                return new TaggedSuspendLambda(input2, (Map) argument, completion, (byte) 11);
            case 12:
                DownloadCanceller canceller = (DownloadCanceller) this.subject;
                return new TaggedSuspendLambda(canceller, (String) argument, completion, (byte) 12);
            case 13:
                IdentifyPresenter presenter = (IdentifyPresenter) this.subject;
                return new TaggedSuspendLambda(presenter, (String) argument, completion, (byte) 13);
            case 14:
                KeywordSearchRecentSuggestionsProvider provider = (KeywordSearchRecentSuggestionsProvider) this.subject;
                return new TaggedSuspendLambda(provider, (String) argument, completion, (byte) 14);
            case 16:
                TaggedSuspendLambda tagged5 = new TaggedSuspendLambda((LifecycleBoundScope) argument, completion, (byte) 16);
                tagged5.subject = value;
                return tagged5;
            case 17:
                LotViewHolder holder = (LotViewHolder) this.subject;
                return new TaggedSuspendLambda(holder, (LayoutInflater) argument, completion, (byte) 17);
            case 18:
                TaggedSuspendLambda tagged6 = new TaggedSuspendLambda((MainActivity) argument, completion, (byte) 18);
                tagged6.subject = value;
                return tagged6;
            case 19:
                TaggedSuspendLambda tagged7 = new TaggedSuspendLambda((AlertFragment) argument, completion, (byte) 19);
                tagged7.subject = value;
                return tagged7;
            case 20:
                TaggedSuspendLambda tagged8 = new TaggedSuspendLambda((DownloadRunner) argument, completion, (byte) 20);
                tagged8.subject = value;
                return tagged8;
            case 21:
                PreferenceHolder holder2 = (PreferenceHolder) this.subject;
                return new TaggedSuspendLambda(holder2, (Map) argument, completion, (byte) 21);
            case 23:
                TaggedSuspendLambda tagged10 = new TaggedSuspendLambda((BinaryFunction) argument, completion, (byte) 23);
                tagged10.subject = value;
                return tagged10;
            case 24:
                ArrayList items = (ArrayList) this.subject;
                return new TaggedSuspendLambda(items, (Context) argument, completion, (byte) 24);
            case 25:
                TaggedSuspendLambda tagged11 = new TaggedSuspendLambda((String) argument, completion, (byte) 25);
                tagged11.subject = value;
                return tagged11;
            case 26:
                TrackingDataOwner owner = (TrackingDataOwner) this.subject;
                return new TaggedSuspendLambda(owner, (Location) argument, completion, (byte) 26);
            case 27:
                TaggedSuspendLambda tagged12 = new TaggedSuspendLambda((TrackingDataOwner) argument, completion, (byte) 27);
                tagged12.subject = value;
                return tagged12;
            case 28:
                File file = (File) this.subject;
                return new TaggedSuspendLambda(file, (OutputStream) argument, completion, (byte) 28);
            // Any tag not listed above, including 15 and 22, lands here, and the copy is given tag
            // 29 no matter what this instance's tag was.
            default:
                Context context = (Context) this.subject;
                return new TaggedSuspendLambda(context, (Uri) argument, completion, (byte) 29);
        }
    }


    /**
     * Runs a body once: create binds value and completion, then invokeSuspend gets the unit value
     * as its result. Tags 0, 4, 5, 10, 11, 13, 14, 17, 23, 24 and the default return what the body
     * returns. The rest discard it and return unit. The cast on value checks its type even for
     * tags whose create ignores value.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        byte tag = this.tag;
        UnitValue unit = UnitValue.INSTANCE;
        switch (tag) {
            case 0:
                TaggedSuspendLambda tagged = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged.invokeSuspend(unit);
            case 1:
                TaggedSuspendLambda tagged2 = (TaggedSuspendLambda) create((SingleTapConfirmedEvent) value, (CoroutineContinuation) completion);
                tagged2.invokeSuspend(unit);
                return unit;
            case 2:
                TaggedSuspendLambda tagged3 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged3.invokeSuspend(unit);
                return unit;
            case 3:
                TaggedSuspendLambda tagged4 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged4.invokeSuspend(unit);
                return unit;
            case 4:
                TaggedSuspendLambda tagged5 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged5.invokeSuspend(unit);
            case 5:
                TaggedSuspendLambda tagged6 = (TaggedSuspendLambda) create((FlowResult) value, (CoroutineContinuation) completion);
                return tagged6.invokeSuspend(unit);
            case 6:
                TaggedSuspendLambda tagged7 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged7.invokeSuspend(unit);
                return unit;
            case 7:
                TaggedSuspendLambda tagged8 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged8.invokeSuspend(unit);
                return unit;
            case 8:
                TaggedSuspendLambda tagged9 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged9.invokeSuspend(unit);
                return unit;
            case 9:
                TaggedSuspendLambda tagged10 = (TaggedSuspendLambda) create((UpdatePromptAction) value, (CoroutineContinuation) completion);
                tagged10.invokeSuspend(unit);
                return unit;
            case 10:
                TaggedSuspendLambda tagged11 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged11.invokeSuspend(unit);
            case 11:
                TaggedSuspendLambda tagged12 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged12.invokeSuspend(unit);
            case 12:
                TaggedSuspendLambda tagged13 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged13.invokeSuspend(unit);
                return unit;
            case 13:
                TaggedSuspendLambda tagged14 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged14.invokeSuspend(unit);
            case 14:
                TaggedSuspendLambda tagged15 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged15.invokeSuspend(unit);
            case 16:
                TaggedSuspendLambda tagged17 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged17.invokeSuspend(unit);
                return unit;
            case 17:
                TaggedSuspendLambda tagged18 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged18.invokeSuspend(unit);
            case 18:
                TaggedSuspendLambda tagged19 = (TaggedSuspendLambda) create((UploadState) value, (CoroutineContinuation) completion);
                tagged19.invokeSuspend(unit);
                return unit;
            case 19:
                TaggedSuspendLambda tagged20 = (TaggedSuspendLambda) create((AlertAction) value, (CoroutineContinuation) completion);
                tagged20.invokeSuspend(unit);
                return unit;
            case 20:
                TaggedSuspendLambda tagged21 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged21.invokeSuspend(unit);
                throw null;
            case 21:
                TaggedSuspendLambda tagged22 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged22.invokeSuspend(unit);
                return unit;
            case 23:
                TaggedSuspendLambda tagged24 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged24.invokeSuspend(unit);
            case 24:
                TaggedSuspendLambda tagged25 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged25.invokeSuspend(unit);
            case 25:
                TaggedSuspendLambda tagged26 = (TaggedSuspendLambda) create((SessionStorage) value, (CoroutineContinuation) completion);
                tagged26.invokeSuspend(unit);
                return unit;
            case 26:
                TaggedSuspendLambda tagged27 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged27.invokeSuspend(unit);
                return unit;
            case 27:
                TaggedSuspendLambda tagged28 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged28.invokeSuspend(unit);
                return unit;
            case 28:
                TaggedSuspendLambda tagged29 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                tagged29.invokeSuspend(unit);
                return unit;
            // Tags 15, 22 and 29 all end here, and because create hands them tag 29, they run the
            // Uri-reading body.
            default:
                TaggedSuspendLambda tagged30 = (TaggedSuspendLambda) create((TaskScope) value, (CoroutineContinuation) completion);
                return tagged30.invokeSuspend(unit);
        }
    }


    /**
     * Runs the body chosen by tag. Most bodies call ResultChecks.throwOnFailure(result) first; a
     * few read and cast fields before it. The getClass() calls whose result is dropped have one
     * effect: they throw NullPointerException when the value is null. The whole switch sits in one
     * try, so any Throwable, including the IOException that tag 28 and the default rethrow, leaves
     * through rethrowUnchecked unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte tag = this.tag;
            // Starts at 6, and only tag 1 reassigns it.
            int level = 6;
            UnitValue unit = UnitValue.INSTANCE;
            Object argument = this.argument;
            switch (tag) {
                case 0: {
                    ResultChecks.throwOnFailure(result);
                    MapView mapView = ((AddressPopupHolder) this.subject).mapView;
                    AddressInfoViewBuilder builder = new AddressInfoViewBuilder(mapView);
                    return builder.createView((AddressVo) argument);
                }
                case 1: {
                    // The tap event is cast from subject before the result check; nothing else
                    // happens ahead of that check.
                    SingleTapConfirmedEvent singleTapConfirmedEvent = (SingleTapConfirmedEvent) this.subject;
                    ResultChecks.throwOnFailure(result);
                    Point mapPoint = singleTapConfirmedEvent.getMapPoint();
                    // A tap with no map point does nothing at all, not even closing the result
                    // drawer.
                    if (mapPoint != null) {
                        MapTapHandler presenter = (MapTapHandler) argument;
                        ResultDrawer resultDrawer = presenter.resultDrawer;
                        // The drawer is reset and hidden before the grid test, so a tap outside
                        // the valid grid still clears earlier results.
                        ResultDrawer.postAnchorReset(resultDrawer, 2);
                        resultDrawer.hide();
                        // Both coordinates are truncated to int for the validity test and for the
                        // grid code, so x 835123.9 is handled as 835123.
                        if (MapUtils.isValidGrid((int) mapPoint.getX(), (int) mapPoint.getY())) {
                            String grid = MapUtils.toGridCode((int) mapPoint.getX(), (int) mapPoint.getY());
                            double doubleValue = ((Number) presenter.mapView.getMapScale().getValue()).doubleValue();
                            // coarser scales keep fewer characters of the grid code
                            level = doubleValue > 9028.0d ? 2 : (doubleValue <= 9028.0d && doubleValue > 565.0d) ? 4 : 6;
                            // The scale picks how much of the grid code is used. A scale of 20000
                            // gives level 2, 2000 gives 4, and 565 or less gives 6. The
                            // comparisons are strict at the top, so exactly 9028 gives 4 and
                            // exactly 565 gives 6. The range from clamp selects characters
                            // range.start through range.end inclusive, which is why substring adds
                            // 1 to the end.
                            IndexRange range = BackoffUtils.clamp(0, level);
                            // Only a found item is shown, wrapped as a one-element list; a miss
                            // leaves the drawer hidden and empty.
                            HashMap item = presenter.findGridItem(grid.substring(range.start, range.end + 1));
                            if (item != null) {
                                presenter.showResults(CollectionsHelper.singletonListOf(item));
                            }
                        }
                    }
                    return unit;
                }
                case 2: {
                    ResultChecks.throwOnFailure(result);
                    ((LocationSearchCallback) this.subject).handle(((ValueHolder) argument).value);
                    return unit;
                }
                case 3: {
                    ResultChecks.throwOnFailure(result);
                    ((RequestHolder) this.subject).handle(argument);
                    return unit;
                }
                case 4: {
                    ResultChecks.throwOnFailure(result);
                    TaskScope coroutineScope = (TaskScope) this.subject;
                    JobHolder jobHolder = (JobHolder) argument;
                    // Takes the current job and clears the slot in one atomic step. The old handle
                    // goes into the new JobSwapTask, so the launched task receives it even though
                    // the slot no longer holds it.
                    JobHandle andSet = (JobHandle) jobHolder.job.getAndSet(null);
                    AtomicReference atomicReference = jobHolder.job;
                    // The task is launched before it is stored, so it may already be running when
                    // the compare-and-set below happens.
                    ScheduledTask task = CoroutineSupport.createStateHolderWithDefaults(coroutineScope, null, null, new JobSwapTask(andSet, jobHolder, null, (byte) 1), 3);
                    // Returns true once the task is stored into an empty slot. Returns false if
                    // another value is already there. The loop repeats only when the compare fails
                    // but the slot then reads null, which happens if another thread changes the
                    // slot between the two reads.
                    while (true) {
                        if (atomicReference.compareAndSet(null, task)) {
                            return true;
                        }
                        if (atomicReference.get() != null) {
                            return false;
                        }
                    }
                }
                case 5: {
                    ResultChecks.throwOnFailure(result);
                    FlowResult flowResult = (FlowResult) this.subject;
                    // Returns a Boolean. It is true only when subject is a ValueResult whose
                    // priority is not above the argument's. For example, priorities 2 against 3
                    // give true and 4 against 3 give false. Any other FlowResult subtype gives
                    // false regardless of priority.
                    return (flowResult instanceof ValueResult) && flowResult.priority <= ((FlowResult) argument).priority;
                }
                case 6: {
                    ResultChecks.throwOnFailure(result);
                    LocationCenterer centerer = (LocationCenterer) this.subject;
                    GeoView geoView = centerer.geoView;
                    ViewpointSnapshot snapshot = (ViewpointSnapshot) argument;
                    // A new Viewpoint is built from the snapshot's center, scale and rotation,
                    // with the remaining constructor arguments fixed as null, 8 and null.
                    geoView.setViewpoint(new Viewpoint(snapshot.center, snapshot.scale, snapshot.rotation, null, 8, null));
                    Assertions instance = CrashLogHolder.logger;
                    // Logs with an empty argument array; the getClass call only requires the
                    // logger to be non-null.
                    Object[] logArgs = new Object[0];
                    instance.getClass();
                    Assertions.log(logArgs);
                    CoordinatePointerView pointer = (CoordinatePointerView) centerer.pointerRef.view;
                    // The pointer view is optional. Without it the viewpoint still changes, but no
                    // coordinate refresh happens.
                    if (pointer != null) {
                        int mode = CoordinatePointerView.DEFAULT_MODE;
                        pointer.refreshCoordinates(false);
                    }
                    return unit;
                }
                case 7: {
                    ResultChecks.throwOnFailure(result);
                    GeoView geoView2 = ((FeedbackConfirmPanel) this.subject).getMapView();
                    // Tags 7 and 8 differ only in where the map view comes from: a getter here, a
                    // field in tag 8. In both, a null map view skips the update instead of
                    // failing.
                    if (geoView2 != null) {
                        geoView2.setViewpoint((Viewpoint) argument);
                    }
                    return unit;
                }
                case 8: {
                    ResultChecks.throwOnFailure(result);
                    GeoView geoView3 = ((FeedbackLocationPanel) this.subject).mapView;
                    if (geoView3 != null) {
                        geoView3.setViewpoint((Viewpoint) argument);
                    }
                    return unit;
                }
                case 9: {
                    GihMapActivity gihMapActivity = (GihMapActivity) argument;
                    UpdatePromptAction action = (UpdatePromptAction) this.subject;
                    ResultChecks.throwOnFailure(result);
                    // Only the first UpdatePromptAction constant does any work; every other
                    // ordinal falls to the default and the body returns unit.
                    switch (action.ordinal()) {
                        case 0: {
                            PrefsWrapper prefsWrapper = gihMapActivity.prefsWrapper;
                            // prefsWrapper is a late-set field. Reading it before assignment
                            // throws, so this branch must not run before the activity has set it.
                            if (prefsWrapper == null) {
                                RuntimeChecks.throwUninitializedPropertyAccessException("prefsWrapper");
                                throw null;
                            }
                            // The shown flag is written with apply(), which saves asynchronously,
                            // and this happens before any permission request starts. The prompt is
                            // therefore marked as shown whatever the request later does.
                            SharedPreferences.Editor edit = prefsWrapper.prefs.edit();
                            edit.putBoolean("update-dialog-shown", true);
                            edit.apply();
                            UpdateChecker updateChecker = gihMapActivity.updateChecker;
                            DefaultValueProvider updateValueProvider = new DefaultValueProvider((byte) 20);
                            GihMapAction gihMapAction = new GihMapAction(gihMapActivity, (byte) 14);
                            GihMapActivity checkerActivity = (GihMapActivity) updateChecker.activity;
                            ChainedAction action2 = new ChainedAction(updateChecker, gihMapAction, (byte) 6);
                            // With an update available, the permission request gets a
                            // ChainedAction wrapping action2. Otherwise it gets a ResultCallback
                            // holding action2 and a fallback built from updateValueProvider. In
                            // both cases the request is made for the activity read from
                            // updateChecker.
                            if (updateChecker.isUpdateAvailable()) {
                                LocationPermissionHelper.INSTANCE.request(checkerActivity, new ChainedAction(checkerActivity, action2, (byte) 3));
                                break;
                            }
                            LocationPermissionHelper permissionHelper = LocationPermissionHelper.INSTANCE;
                            DefaultValueProvider action3 = new DefaultValueProvider(updateValueProvider, (byte) 6);
                            permissionHelper.request(checkerActivity, new ResultCallback(checkerActivity, action2, action3, (byte) 1));
                            break;
                        }
                        default:
                            break;
                    }
                    return unit;
                }
                case 10: {
                    ResultChecks.throwOnFailure(result);
                    // The GPX parse (trk, trkseg, trkpt) is GpxParser.parse.
                    return ((GpxParser) argument).parse((InputStream) this.subject);
                }
                case 11: {
                    ResultChecks.throwOnFailure(result);
                    return CursorUtil.buildQuery((String) this.subject, (Map) argument);
                }
                case 12: {
                    ResultChecks.throwOnFailure(result);
                    DownloadCanceller canceller = (DownloadCanceller) this.subject;
                    String path = (String) argument;
                    // Both conditions must hold. With no listener, or with an empty path string,
                    // the completion steps are skipped and only unit is returned.
                    if (((ListenerWrapper) canceller.listener) != null && path.length() != 0) {
                        ListenerWrapper wrapper = (ListenerWrapper) canceller.listener;
                        wrapper.getClass();
                        Log.d("ib20000", "completed ib20000 download");
                        DownloadIB20000Service service = (DownloadIB20000Service) wrapper.service;
                        // The service is asked to stop before the finish notification is posted
                        // and the broadcast is sent. The static downloadRunning flag is cleared
                        // between those two steps.
                        service.stopSelf();
                        DownloadIB20000Service ownerService = (DownloadIB20000Service) wrapper.owner;
                        NotificationNotifier notificationNotifier = new NotificationNotifier(ownerService);
                        NotificationBuilder builder2 = service.createNotificationBuilder(R.string.offline_map_download_finish);
                        builder2.setProgress(0, false, 0);
                        boolean wasRunning = DownloadIB20000Service.downloadRunning;
                        notificationNotifier.post(builder2.build());
                        DownloadIB20000Service.downloadRunning = false;
                        // Receivers of this completion action find the status extra set to 1.
                        Intent intent = new Intent("ib20000-download-completed");
                        intent.putExtra("ib20000_download_status", 1);
                        Annotations.getInstance(service).sendBroadcast(intent);
                    }
                    return unit;
                }
                case 13: {
                    ResultChecks.throwOnFailure(result);
                    IdentifyPresenter presenter2 = (IdentifyPresenter) this.subject;
                    // The context comes from the presenter's map view, which is cast to MapView
                    // and must be non-null.
                    Context context = ((MapView) presenter2.mapView).getContext();
                    context.getClass();
                    Object[] logArgs2 = new Object[1];
                    String filename = (String) argument;
                    logArgs2[0] = filename;
                    CrashLogHolder.logger.getClass();
                    Assertions.log(logArgs2);
                    // The asset name comes from argument. A null result and an empty string both
                    // yield a new empty ArrayList, so those paths return an empty list rather than
                    // null.
                    String readAsset = AssetReader.readAsset(context, filename);
                    List identifyResults;
                    if (readAsset != null) {
                        if ("".equals(readAsset)) {
                            identifyResults = new ArrayList();
                        } else {
                            ListTypeToken typeToken = new ListTypeToken();
                            // The type factory registers the labels LOT, FACI and ADDRESS against
                            // the three identify VO classes, and it is the only entry in
                            // factories.
                            RuntimeTypeAdapterFactory runtimeTypeAdapterFactory = new RuntimeTypeAdapterFactory();
                            runtimeTypeAdapterFactory.registerSubtype("LOT", LotIdentifyVo.class);
                            runtimeTypeAdapterFactory.registerSubtype("FACI", FaciIdentifyVo.class);
                            runtimeTypeAdapterFactory.registerSubtype("ADDRESS", AddressIdentifyVo.class);
                            Excluder excluder = Excluder.c;
                            HashMap typeAdapters = new HashMap();
                            ArrayList factories = new ArrayList();
                            ArrayList hierarchyFactories = new ArrayList();
                            LineFormat lineFormat = com.google.gson.a.h;
                            int dateStyle = com.google.gson.a.j;
                            int timeStyle = com.google.gson.a.k;
                            ArrayDeque filters = new ArrayDeque();
                            factories.add(runtimeTypeAdapterFactory);
                            // With one factory and no hierarchy factories, allFactories is sized 0
                            // + 1 + 3 = 4 and holds just the runtime factory. Reversing it leaves
                            // it unchanged, and the reversed hierarchy list adds nothing.
                            ArrayList allFactories = new ArrayList(hierarchyFactories.size() + factories.size() + 3);
                            allFactories.addAll(factories);
                            Collections.reverse(allFactories);
                            ArrayList reversedHierarchy = new ArrayList(hierarchyFactories);
                            Collections.reverse(reversedHierarchy);
                            allFactories.addAll(reversedHierarchy);
                            boolean sqlFlag = com.google.gson.internal.sql.a.a;
                            HashMap adaptersCopy = new HashMap(typeAdapters);
                            new ArrayList(factories);
                            new ArrayList(hierarchyFactories);
                            ArrayList filtersCopy = new ArrayList(filters);
                            // The gson instance is built from the excluder, the copied adapter
                            // map, the line format, the date and time styles read from static
                            // fields, the combined factory list and the copied filters.
                            com.google.gson.a gson = new com.google.gson.a(excluder, 1, adaptersCopy, lineFormat, allFactories, dateStyle, timeStyle, filtersCopy);
                            // gson.d is given the asset text and the list token's type. Its result
                            // must be non-null and a List, or a NullPointerException or
                            // ClassCastException follows.
                            Object parsed = gson.d(readAsset, typeToken.type);
                            parsed.getClass();
                            identifyResults = (List) parsed;
                        }
                    } else {
                        identifyResults = new ArrayList();
                    }
                    return identifyResults;
                }
                case 14: {
                    // The provider is cast before the result check. Its context is read twice
                    // below, and each read must be non-null.
                    ContentProvider contentProvider = (KeywordSearchRecentSuggestionsProvider) this.subject;
                    ResultChecks.throwOnFailure(result);
                    try {
                        Context context2 = contentProvider.getContext();
                        context2.getClass();
                        // The keyword from argument is passed to ChineseConverter.a with the value
                        // 5, and the text that comes back must not be null.
                        String convert = ChineseConverter.a(context2, 5, (String) argument);
                        convert.getClass();
                        Context context3 = contentProvider.getContext();
                        context3.getClass();
                        StringBuilder sb = new StringBuilder();
                        sb.append(ApiConstants.SUGGESTION_URL);
                        // URLEncoder escapes the converted text for a query string, so a space
                        // becomes + and each non-ASCII character becomes its UTF-8 bytes as %XX.
                        // The result is appended straight after SUGGESTION_URL with no separator
                        // added here.
                        sb.append(URLEncoder.encode(convert, "UTF-8"));
                        String url = sb.toString();
                        Type type = new StringListTypeToken().type;
                        type.getClass();
                        // JsonFetcher receives the context, the URL and a list-of-strings type.
                        // The cast only checks that the result is a List.
                        return (List) JsonFetcher.fetch(context3, url, type);
                    } catch (UnsupportedEncodingException e) {
                        // Only an encoding failure returns null. Errors from the converter or the
                        // fetch pass out through the outer catch.
                        return null;
                    }
                }
                case 16: {
                    ResultChecks.throwOnFailure(result);
                    TaskScope coroutineScope2 = (TaskScope) this.subject;
                    LifecycleBoundScope lifecycleScope = (LifecycleBoundScope) argument;
                    StateHolder stateHolder = lifecycleScope.lifecycle;
                    // The scope is added as an observer only when the lifecycle state is
                    // INITIALIZED or later. An earlier state cancels the job in this coroutine's
                    // context instead.
                    if (((LifecycleHolder) stateHolder).state.compareTo(LifecycleStates.INITIALIZED) >= 0) {
                        stateHolder.addObserver(lifecycleScope);
                    } else {
                        TypeUtils.cancelJobInContext(coroutineScope2.getCoroutineContext(), null);
                    }
                    return unit;
                }
                case 17: {
                    ResultChecks.throwOnFailure(result);
                    LotViewHolder lotViewHolder = (LotViewHolder) this.subject;
                    // Returns the view that the holder builds from the inflater, with null as the
                    // second argument.
                    return lotViewHolder.createView((LayoutInflater) argument, null);
                }
                case 18: {
                    MainActivity mainActivity = (MainActivity) argument;
                    UploadState uploadState = (UploadState) this.subject;
                    ResultChecks.throwOnFailure(result);
                    // The upload state's ordinal picks the UI. 1 shows progress, 2 shows the
                    // success dialog, and 3 shows the retry-or-quit dialog. Ordinal 0 or any value
                    // above 3 only dismisses the current dialog.
                    int ordinal = uploadState.ordinal();
                    if (ordinal == 1) {
                        mainActivity.showProgressDialog();
                    } else if (ordinal != 2) {
                        if (ordinal != 3) {
                            Dialog dialog = mainActivity.currentDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Every branch except ordinal 1 dismisses the current dialog and
                            // clears the field before doing anything else.
                            mainActivity.currentDialog = null;
                        } else {
                            int defaultValue = MainActivity.DEFAULT_VALUE;
                            Dialog dialog2 = mainActivity.currentDialog;
                            if (dialog2 != null) {
                                dialog2.dismiss();
                            }
                            mainActivity.currentDialog = null;
                            // Retry gets the listener built with 1 and quit the one built with 2;
                            // each is wrapped in a DialogCallback with its own tag.
                            UploadDialogListener retryAndQuit = new UploadDialogListener(mainActivity, (byte) 1);
                            UploadDialogListener quitListener = new UploadDialogListener(mainActivity, (byte) 2);
                            ThemedDialogBuilder builder3 = new ThemedDialogBuilder(mainActivity, 0);
                            ((AlertParams) builder3.params).cancelable = true;
                            builder3.setTitle(R.string.title_error);
                            builder3.setMessage(R.string.exception_upload_error_retry);
                            builder3.create();
                            builder3.setNegativeButton(R.string.btn_quit, new DialogCallback(quitListener, (byte) 2));
                            builder3.setPositiveButton(R.string.btn_retry, new DialogCallback(retryAndQuit, (byte) 6));
                            builder3.show();
                        }
                    } else {
                        int defaultValue2 = MainActivity.DEFAULT_VALUE;
                        Dialog dialog3 = mainActivity.currentDialog;
                        if (dialog3 != null) {
                            dialog3.dismiss();
                        }
                        mainActivity.currentDialog = null;
                        // The success dialog has a single OK button wired to the listener built
                        // with 0. params.message is cleared before the success text is set.
                        UploadDialogListener okListener = new UploadDialogListener(mainActivity, (byte) 0);
                        ThemedDialogBuilder builder4 = new ThemedDialogBuilder(mainActivity, 0);
                        AlertParams params = (AlertParams) builder4.params;
                        params.cancelable = true;
                        builder4.setTitle(R.string.title_error);
                        params.message = null;
                        builder4.setMessage(R.string.msg_upload_success);
                        builder4.create();
                        builder4.setPositiveButton(R.string.btn_ok, new DialogCallback(okListener, (byte) 1));
                        builder4.show();
                    }
                    return unit;
                }
                case 19: {
                    AlertAction alertAction = (AlertAction) this.subject;
                    ResultChecks.throwOnFailure(result);
                    AlertFragment alertFragment = (AlertFragment) argument;
                    MapSettingsViewModel mapSettingsViewModel = alertFragment.viewModel;
                    if (mapSettingsViewModel == null) {
                        RuntimeChecks.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    MutableStateHolder stateFlow = mapSettingsViewModel.state;
                    // Maps the action ordinal 0 to STARTED_1ST, 1 to ALERT, 2 to STARTED_LOOP and
                    // 3 to STOP. Any other ordinal calls BranchErrors.noMatch and, if that
                    // returns, yields null without touching the state.
                    int ordinal2 = alertAction.ordinal();
                    AlertState alertState;
                    if (ordinal2 == 0) {
                        alertState = AlertState.STARTED_1ST;
                    } else if (ordinal2 == 1) {
                        alertState = AlertState.ALERT;
                    } else if (ordinal2 == 2) {
                        alertState = AlertState.STARTED_LOOP;
                    } else if (ordinal2 == 3) {
                        alertState = AlertState.STOP;
                    } else {
                        BranchErrors.noMatch();
                        return null;
                    }
                    stateFlow.getClass();
                    // The new state is written with null as the expected value, and then the
                    // action and the state read back from the view model are logged.
                    stateFlow.compareAndSetValue(null, alertState);
                    Assertions instance5 = CrashLogHolder.logger;
                    MapSettingsViewModel currentViewModel = alertFragment.viewModel;
                    // The view model is read from the field again rather than reused from the
                    // local, so it is checked for null a second time.
                    if (currentViewModel == null) {
                        RuntimeChecks.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Object[] logArgs3 = {alertAction, currentViewModel.state.getValue()};
                    instance5.getClass();
                    Assertions.log(logArgs3);
                    return unit;
                }
                case 20: {
                    ResultChecks.throwOnFailure(result);
                    TaskScope scope = (TaskScope) this.subject;
                    throw null;
                }
                case 21: {
                    ResultChecks.throwOnFailure(result);
                    PreferenceHolder preferenceHolder = (PreferenceHolder) this.subject;
                    MapView mapView2 = preferenceHolder.mapView;
                    GraphicsOverlay graphicsOverlay = preferenceHolder.overlay;
                    // Nothing is drawn or zoomed unless extentEnabled is set; the body then just
                    // returns unit.
                    if (preferenceHolder.extentEnabled) {
                        // The argument map must hold an extent map whose minx, miny, maxx and maxy
                        // are Numbers. A missing key throws NullPointerException and a non-number
                        // throws ClassCastException, both leaving through the outer catch.
                        Object extentValue = ((Map) argument).get("extent");
                        extentValue.getClass();
                        Map extentMap = TypeCasts.asMutableMap(extentValue);
                        // Both corners share spatial reference 2326. For example, an extent with
                        // minx 1, miny 2, maxx 3 and maxy 4 gives the envelope from (1, 2) to (3,
                        // 4).
                        SpatialReference spatialReference = new SpatialReference(2326);
                        Object minX = extentMap.get("minx");
                        minX.getClass();
                        double doubleValue2 = ((Number) minX).doubleValue();
                        Object minY = extentMap.get("miny");
                        minY.getClass();
                        Point point = new Point(doubleValue2, ((Number) minY).doubleValue(), spatialReference);
                        Object maxX = extentMap.get("maxx");
                        maxX.getClass();
                        double doubleValue3 = ((Number) maxX).doubleValue();
                        Object maxY = extentMap.get("maxy");
                        maxY.getClass();
                        Envelope envelope = new Envelope(point, new Point(doubleValue3, ((Number) maxY).doubleValue(), spatialReference));
                        MapSettingsHolder holder = preferenceHolder.symbols;
                        Graphic graphic = new Graphic(envelope, holder.fill);
                        // The overlay is emptied first, so after each run it holds only the one
                        // extent graphic.
                        graphicsOverlay.getGraphics().clear();
                        graphicsOverlay.getGraphics().add(graphic);
                        // The overlay is added to the map only when absent, so repeated runs reuse
                        // it instead of stacking copies.
                        if (!mapView2.getGraphicsOverlays().contains(graphicsOverlay)) {
                            mapView2.getGraphicsOverlays().add(graphicsOverlay);
                        }
                        // The zoom step runs only when the overlay is on the map and reports an
                        // extent. It is launched in the map view's scope using tag 21 of
                        // GihIntentSuspendLambda.
                        if (mapView2.getGraphicsOverlays().contains(graphicsOverlay)) {
                            Envelope extent = graphicsOverlay.getExtent();
                            if (extent != null) {
                                CoroutineSupport.createStateHolderWithDefaults(ViewScopes.scopeOf(mapView2), null, null, new GihIntentSuspendLambda(extent, preferenceHolder, null, (byte) 21), 3);
                            }
                        }
                    }
                    return unit;
                }
                case 23: {
                    ResultChecks.throwOnFailure(result);
                    // The interceptor in this scope's context must be present and must be an
                    // EventLoopDispatcher, or the getClass check or the cast throws.
                    MapEntry mapEntry = ((TaskScope) this.subject).getCoroutineContext().get(ContextKeys.INTERCEPTOR);
                    mapEntry.getClass();
                    EventLoopDispatcher dispatcher = (EventLoopDispatcher) mapEntry;
                    Object outcome = dispatcher;
                    DeferredResult deferred = DeferredFactory.create();
                    BinaryFunction block = (BinaryFunction) argument;
                    // The block from argument is wrapped together with the deferred, then started
                    // on the dispatcher with StartMode.UNDISPATCHED.
                    CoroutineLambdaImpl lambda = new CoroutineLambdaImpl(deferred, block, null, (byte) 1);
                    CoroutineSupport.createStateHolder(DispatcherSet.main, dispatcher, StartMode.UNDISPATCHED, lambda);
                    // While the deferred's state is a SearchControl, Sync.runBlocking is called
                    // with the dispatcher and a continuation over the deferred, and its result is
                    // returned at once. An InterruptedException restarts the loop and tests the
                    // state again. If the first test already finds another state, the completed
                    // value is read directly.
                    while (deferred.getState() instanceof SearchControl) {
                        try {
                            // lets the checked InterruptedException be caught below
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            outcome = Sync.runBlocking(dispatcher, new SuspendingTaskContinuation(deferred, null, (byte) 26));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return outcome;
                    }
                    outcome = deferred.getCompleted();
                    return outcome;
                }
                case 24: {
                    ResultChecks.throwOnFailure(result);
                    // Joining with || lets translation run once on the whole list. For example,
                    // [A, B] becomes A||B and splits back into two entries. An item that itself
                    // contains || comes back as extra entries.
                    String joinToString = CollectionUtils.joinToString((ArrayList) this.subject, "||", null, null, null, 62);
                    Context context4 = (Context) argument;
                    context4.getClass();
                    // Translation happens only when the language code is exactly sc; otherwise the
                    // joined text is split unchanged.
                    if ("sc".equals(LocaleUtils.getLanguageCode(context4))) {
                        joinToString = TextTranslator.translate(context4, joinToString);
                    }
                    return ((Collection) StringUtils.split(joinToString, new String[]{"||"})).toArray(new String[0]);
                }
                case 25: {
                    ResultChecks.throwOnFailure(result);
                    SessionStorage sessionStorage = (SessionStorage) this.subject;
                    String sessionId = (String) argument;
                    sessionStorage.getClass();
                    SessionKey sessionKey = CoroutineSupport.SESSION_ID_KEY;
                    sessionKey.getClass();
                    // The session id from argument is stored under SESSION_ID_KEY in the storage
                    // passed as the invocation value; both the storage and the key must be
                    // non-null.
                    sessionStorage.put(sessionKey, sessionId);
                    return unit;
                }
                case 26: {
                    ResultChecks.throwOnFailure(result);
                    TrackingDataOwner trackingDataOwner = (TrackingDataOwner) this.subject;
                    // The sink gets the location before the tracker snapshot is taken and stored
                    // into the state holder with null as the expected value.
                    trackingDataOwner.locationSink.accept((Location) argument);
                    trackingDataOwner.state.compareAndSetValue(null, trackingDataOwner.tracker.snapshot());
                    return unit;
                }
                case 27: {
                    TaskScope coroutineScope4 = (TaskScope) this.subject;
                    ResultChecks.throwOnFailure(result);
                    TrackingDataOwner trackingDataOwner2 = (TrackingDataOwner) argument;
                    // The first task is launched every time. The second is launched only when the
                    // current settings value, an AlarmEvent, has enabled set, and it runs on the
                    // background dispatcher with 2 passed in place of 3.
                    CoroutineSupport.createStateHolderWithDefaults(coroutineScope4, null, null, new CoroutineTaskLambda(trackingDataOwner2, null, (byte) 2), 3);
                    if (((AlarmEvent) trackingDataOwner2.settings.getValue()).enabled) {
                        CoroutineSupport.createStateHolderWithDefaults(coroutineScope4, DispatcherHolder.background, null, new ActivityTaskRunner(trackingDataOwner2, null, (byte) 7), 2);
                    }
                    return unit;
                }
                case 28: {
                    ResultChecks.throwOnFailure(result);
                    File file = (File) this.subject;
                    // Opening the file is outside the try, so a missing file is thrown to the
                    // caller. An IOException during the copy is logged and thrown to the caller.
                    FileInputStream fis = new FileInputStream(file);
                    BufferedInputStream bufferedInputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        bufferedInputStream = new BufferedInputStream(fis);
                        bufferedOutputStream = new BufferedOutputStream((OutputStream) argument);
                        // Copies in chunks of up to 1024 bytes. A 2500-byte file, for example, is
                        // read as 1024, 1024 and 452 bytes, and then read returns -1 and the loop
                        // ends.
                        byte[] buffer = new byte[1024];
                        int readByte = bufferedInputStream.read(buffer);
                        while (readByte != -1) {
                            bufferedOutputStream.write(buffer, 0, readByte);
                            readByte = bufferedInputStream.read(buffer);
                        }
                    } catch (IOException e) {
                        CrashLogHolder.logger.getClass();
                        Assertions.logError();
                        throw e;
                    } finally {
                        // Closing the buffered output stream flushes what is left in its buffer
                        // and also closes the OutputStream passed as argument, so the caller's
                        // stream is closed afterwards. Closing the buffered input stream closes
                        // the file stream. Errors while closing are logged and not thrown.
                        try {
                            if (bufferedInputStream != null) {
                                bufferedInputStream.close();
                            }
                            if (bufferedOutputStream != null) {
                                bufferedOutputStream.close();
                            }
                        } catch (IOException e) {
                            CrashLogHolder.logger.getClass();
                            Assertions.logError();
                        }
                    }
                    return unit;
                }
                // Reached by tag 29 and by any tag that create sent here.
                default: {
                    ResultChecks.throwOnFailure(result);
                    InputStream openInputStream = null;
                    ByteArrayOutputStream byteArrayOutputStream = null;
                    byte[] bytes = null;
                    try {
                        // The resolver's stream for the Uri must be non-null. A null stream throws
                        // NullPointerException, which is not an IOException, so it skips the
                        // logging catch and still leaves after the finally block.
                        openInputStream = ((Context) this.subject).getContentResolver().openInputStream((Uri) argument);
                        openInputStream.getClass();
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] buffer2 = new byte[1024];
                        int readByte2 = openInputStream.read(buffer2);
                        while (readByte2 != -1) {
                            byteArrayOutputStream.write(buffer2, 0, readByte2);
                            readByte2 = openInputStream.read(buffer2);
                        }
                    } catch (IOException e) {
                        CrashLogHolder.logger.getClass();
                        Assertions.logError();
                        throw e;
                    } finally {
                        try {
                            if (openInputStream != null) {
                                openInputStream.close();
                            }
                            if (byteArrayOutputStream != null) {
                                // The bytes are taken before the buffer is closed. An IOException
                                // while reading is logged and thrown after the streams are closed.
                                bytes = byteArrayOutputStream.toByteArray();
                            }
                            if (byteArrayOutputStream != null) {
                                byteArrayOutputStream.close();
                            }
                        } catch (IOException e) {
                            CrashLogHolder.logger.getClass();
                            Assertions.logError();
                        }
                    }
                    // bytes holds the full content after a successful read. It is set inside the
                    // finally block before the buffer is closed.
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns normally; the throw here only tells the compiler that
            // this path ends.
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable, checked or
        // not, is thrown as it is.
        throw (T) thrown;
    }

}
