/*
 * Packs two untyped arguments and a case byte into one no-argument action, so a single class can
 * back many unrelated callbacks: search result drawers, update and connection dialogs, a store
 * link, sign-in helpers, subscription and network-callback cleanup, a slot table lookup, a JSON
 * alternative-name table and serial descriptor building. The constructor only stores the three
 * final fields, and all work happens in invoke, which casts first and second for the selected
 * case. Several cases pass work on by building further case-keyed objects, such as ClickAction,
 * LanguageChangeTask and DispatchFunction, each with its own selector byte. Cases 10 and the
 * default case change shared state only while holding a lock.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.httpcore.authentication.IapSignIn;
import com.sytenix.httpcore.authentication.IapSignOut;
import com.sytenix.httpcore.authentication.OAuthUserSignIn;
import com.sytenix.internal.collections.MutableListImpl;
import com.sytenix.internal.jni.CoreElement;
import com.sytenix.mapping.Viewpoint;
import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer;
import com.sytenix.toolkit.authentication.AuthenticatorKt;
import com.sytenix.toolkit.authentication.OAuthAuthenticatorKt;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.GihMapActivity;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackLocationPanel;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs one of 28 behaviours chosen by switchingField (cases 2 and 4, the map screen's what's-new and
 * IB20000-terms dialogs, stand in ResultPanelCallback; 24 and 25, the previous tracks sheet's
 * delete, in TrackDeleteAction). The runtime types of first and second depend
 * on the case, so a mismatched pair fails with ClassCastException. Any value outside 0 to 27 falls
 * through to the default case.
 */
public final class SwitchLambda implements NoArgAction {
    /**
     * Read once per invoke call to pick the case, and final, so one instance always runs the same
     * behaviour.
     */
    public final byte switchingField;
    /**
     * The expected type differs per case: an ArrayList for case 0, a Context for case 5, a
     * CollectionSet for case 26.
     */
    public final Object first;
    public final Object second;

    public SwitchLambda(Object first, Object second,
            byte switchingField) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
    }

    /**
     * Cases that only act return Unit.a, while cases 3 and 5 return the created dialog, 12 a
     * collection, 18 a map, 23 and 27 a descriptor, and the delegating cases whatever their target
     * returns.
     */
    @Override
    public final Object invoke() {
        // Only case 12 sets this, and it stays null unless the slot search finds the instance.
        SlotLocation location = null;
        switch (this.switchingField) {
            case (byte) 0: {
                ArrayList results = (ArrayList) this.first;
                SearchHelper helper = (SearchHelper) this.second;
                // An empty result list shows a short toast (duration 0 is Toast.LENGTH_SHORT) and
                // leaves the drawer untouched.
                if (results.size() > 0) {
                    // The first result starts as the selection, and the holder is shared with the
                    // SearchResultCallback added below.
                    ValueHolder selected = new ValueHolder();
                    selected.value = results.get(0);
                    ResultHost host = helper.host;
                    ResultDrawer drawer = helper.drawer;
                    ResultListBuilder listBuilder = new SearchResultListBuilder(helper, host, drawer, (byte) 0);
                    listBuilder.showDetails = false;
                    drawer.setContentView(listBuilder.buildView(results, helper.options));
                    ResultDrawer.addCallback(drawer, new SearchResultCallback(selected, helper));
                    // Runs only after the content view and callback are in place.
                    ResultDrawer.setDrawerState(drawer, 3);
                } else {
                    Toast.makeText(helper.context, R.string.exception_no_record, 0).show();
                }
                return Unit.a;
            }
            case (byte) 1: {
                ResultPanelPresenter rpp = (ResultPanelPresenter) this.first;
                List list = (List) this.second;
                ResultDrawer drawer = rpp.drawer;
                ResultDrawer.addCallback(drawer, new ClearFilterAction(rpp));
                PanelLambda searchAction = new PanelLambda(rpp, (byte) 0);
                ImageView searchImageView = drawer.searchImageView;
                // 0 is View.VISIBLE, so the search icon appears before it gets its click action.
                searchImageView.setVisibility(0);
                View searchView = drawer.searchImageView;
                // A click runs PanelLambda case 0 through ClickAction case 20.
                searchView.setOnClickListener(new ClickAction(searchAction, (byte) 20));
                // The optional onResultsShown hook fires before applyResults, so it runs while the
                // old list is still shown.
                PanelCallback onShown = rpp.onResultsShown;
                if (onShown != null) {
                    onShown.invoke();
                }
                rpp.applyResults(list);
                return Unit.a;
            }
            case (byte) 3: {
                GihMapActivity activity = (GihMapActivity) this.first;
                SwitchLambda updateAction = (SwitchLambda) this.second;
                MessageDialog messageDialog = new MessageDialog(activity);
                ((DialogParams) messageDialog.params).cancelable = false;
                messageDialog.setTitle(R.string.version_title);
                messageDialog.setMessage(R.string.version_force_update_summary);
                // The second argument is itself a SwitchLambda, which runs when the positive
                // button is pressed.
                messageDialog.setPositiveButton(R.string.version_update_now, new VersionUpdateListener(updateAction, (byte) 0));
                return messageDialog.create();
            }
            case (byte) 5: {
                final Context fContext = (Context) this.first;
                NoArgAction retry = (NoArgAction) this.second;
                MessageDialog messageDialog = new MessageDialog(fContext);
                DialogParams params = (DialogParams) messageDialog.params;
                params.cancelable = true;
                messageDialog.setMessage(R.string.exception_no_connection);
                messageDialog.setPositiveButton(R.string.dialog_btn_ok, new ConnectionRetry(retry, (byte) 0));
                // Both OK and cancel are given the same retry action, so either way of leaving the
                // dialog leads to a retry.
                params.onCancelListener = new CancelListenerAdapter(retry);
                return messageDialog.create();
            }
            case (byte) 6: {
                DelayedActionHolder store = (DelayedActionHolder) this.first;
                GihMapAction gihMapAction = (GihMapAction) this.second;
                WarningActivity warningActivity = (WarningActivity) store.delayer;
                final Context fActivity = warningActivity.activity;
                try {
                    Intent market = new Intent("android.intent.action.VIEW");
                    market.setData(Uri.parse("https://play.google.com/store/apps/details?id=gis.android.map"));
                    // Setting the package limits the intent to the Play Store app, and when that
                    // app is absent startActivity throws ActivityNotFoundException.
                    market.setPackage("com.android.vending");
                    fActivity.startActivity(market);
                } catch (ActivityNotFoundException e) {
                    // Fallback with the same URL but no package, so any app that handles the link
                    // can open it.
                    Intent browser = new Intent("android.intent.action.VIEW");
                    browser.setData(Uri.parse("https://play.google.com/store/apps/details?id=gis.android.map"));
                    fActivity.startActivity(browser);
                }
                // Runs after either launch succeeds, but an exception from the fallback is not
                // caught, so that exception would skip this call.
                gihMapAction.invoke();
                return Unit.a;
            }
            // Cases 7 and 8 pass both arguments to AuthenticatorKt unchanged and return its
            // result.
            case (byte) 7:
                return AuthenticatorKt.d((OneArgFunction) this.first, (IapSignIn) this.second);
            case (byte) 8:
                return AuthenticatorKt.i((OneArgFunction) this.first, (IapSignOut) this.second);
            case (byte) 9:
                ((ListenerHolder) this.first).listener = (NoArgAction) this.second;
                return Unit.a;
            case (byte) 10: {
                SubscriptionHolder holder = (SubscriptionHolder) this.first;
                Subscriber subscriber = (Subscriber) this.second;
                StateTracker tracker = holder.tracker;
                synchronized (tracker.lock) {
                    // remove returns false for a subscriber that is absent, so a duplicate
                    // unsubscribe never stops tracking, and tracking stops only when the last
                    // listener leaves, with the lock keeping additions out between the check and
                    // the stop.
                    if (tracker.listeners.remove(subscriber) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking();
                    }
                }
                return Unit.a;
            }
            case (byte) 11: {
                WorkBundle bundle = (WorkBundle) this.first;
                UUID id = (UUID) this.second;
                TaskDatabase database = bundle.database;
                LanguageChangeTask task = new LanguageChangeTask(bundle, id, (byte) 3);
                // The transaction call returns before scheduling starts, so the scheduler runs
                // after the task's transaction.
                database.runInTransaction(new TransactionRunnable(task, (byte) 8));
                WorkScheduler.schedule(bundle.configuration, bundle.database, bundle.schedulers);
                return Unit.a;
            }
            case (byte) 12: {
                SlotLookup lookup = (SlotLookup) this.first;
                Object instance = this.second;
                ComposeState state = lookup.state;
                SlotTable table = state.slotTable;
                // Returned as-is when tracking is off or the instance is not found.
                Object result = EmptyListValue.instance;
                if (state.trackingEnabled) {
                    // The reader is closed in the finally block even if the scan throws.
                    SlotTableReader reader = table.openReader();
                    int group = 0;
                    try {
                        int nextGroup;
                        // Find the first group whose node or slot holds the instance
                        groupLoop:
                        for (; group < table.groupsSize; group = nextGroup) {
                            // A node group matches when its node is the instance or a
                            // RememberHolder wrapping it, and break nodeCheck leaves the block to
                            // scan that group's slots instead.
                            nodeCheck: {
                                if (reader.isNode(group)) {
                                    Object node = reader.node(group);
                                    if (node != instance) {
                                        RememberHolder holder;
                                        if (node instanceof RememberHolder) {
                                            holder = (RememberHolder) node;
                                        } else {
                                            holder = null;
                                        }
                                        if ((holder != null ? holder.wrapped : null) != instance) {
                                            break nodeCheck;
                                        }
                                    }
                                    location = new SlotLocation(group, null);
                                    // The unlabeled break leaves the group loop, since a match on
                                    // the node itself needs no slot index.
                                    break;
                                }
                            }
                            int[] groups = reader.groups;
                            int start = SlotTableUtils.dataIndex(groups, group);
                            nextGroup = group + 1;
                            // Each group takes five ints, and index 4 of the next group's entry is
                            // that group's data start, while the last group ends at slotsSize, so
                            // data starting at 10 with the next group's start at 14 gives 4 slots.
                            int slotCount = (nextGroup < reader.groupsCount ? groups[nextGroup * 5 + 4] : reader.slotsSize) - start;
                            int slot = 0;
                            while (slot < slotCount) {
                                Object value = reader.groupGet(group, slot);
                                // Compares by reference, not equals, and also matches a
                                // RememberHolder whose wrapped value is the instance.
                                if (value != instance) {
                                    RememberHolder holder;
                                    if (value instanceof RememberHolder) {
                                        holder = (RememberHolder) value;
                                    } else {
                                        holder = null;
                                    }
                                    if ((holder != null ? holder.wrapped : null) != instance) {
                                        slot++;
                                        continue;
                                    }
                                }
                                // Records both group and slot and leaves both loops at once.
                                location = new SlotLocation(group, slot);
                                break groupLoop;
                            }
                        }
                    } finally {
                        reader.close();
                    }
                    if (location != null) {
                        int locationGroup = location.group;
                        Integer locationIndex = location.index;
                        // trackingEnabled is checked again before the second reader is opened.
                        if (state.trackingEnabled) {
                            SlotTableReader traceReader = table.openReader();
                            try {
                                result = SlotReaderUtils.traceLocation(traceReader, locationGroup, locationIndex);
                            } finally {
                                traceReader.close();
                            }
                        }
                        // The state's own trace is appended after the located path, and this also
                        // happens when tracking is off at this point, leaving just the empty list
                        // plus the trace.
                        result = CollectionUtils.plus((Collection) result, (Iterable) state.getTrace());
                    }
                }
                return result;
            }
            case (byte) 13:
                return DoubleTapGestureRecognizer.a((MotionEvent) this.first, (DoubleTapGestureRecognizer) this.second);
            case (byte) 14: {
                MapActivity mapActivity = (MapActivity) this.first;
                String query = (String) this.second;
                new Handler().postDelayed(new LanguageChangeTask(mapActivity, query, (byte) 13), 500L);
                return Unit.a;
            }
            case (byte) 15:
                ((CategorySelectionHandler) this.first).updateCategorySelection((CategorySelection) this.second);
                return Unit.a;
            case (byte) 16: {
                final LocationArgs fArgs = (LocationArgs) this.first;
                final FeedbackLocationPanel fv = (FeedbackLocationPanel) this.second;
                int i2 = FeedbackLocationPanel.FLAG_NONE;
                Point point = new Point(fArgs.x, fArgs.y, new SpatialReference(2326));
                final Viewpoint targetViewpoint = new Viewpoint(point, fArgs.scale);
                LifecycleOwnerHolder owner = CoroutineUtils.findOwner(fv);
                if (owner != null) {
                    CoroutineLauncher.launch(AttributeUtils.lifecycleScope(owner), null, null, new TaggedSuspendLambda(fv, targetViewpoint, null, (byte) 8), 3);
                }
                return Unit.a;
            }
            case (byte) 17: {
                GihMapActivity activity = (GihMapActivity) this.first;
                String query = (String) this.second;
                int flag = GihMapActivity.DEFAULT_FLAG;
                new Handler().postDelayed(new LanguageChangeTask(activity, query, (byte) 15), 500L);
                return Unit.a;
            }
            case (byte) 18: {
                TypeDescriptor descriptor = (TypeDescriptor) this.first;
                JsonConfig json = (JsonConfig) this.second;
                Map map = new LinkedHashMap<>();
                // Validation runs before any name is collected.
                JsonNaming.validate(json, descriptor);
                int count = descriptor.getElementsCount();
                // Maps each alternative name to its element index, so element 0 with names a and b
                // and element 1 with b throws on b, naming elements 0 and 1.
                for (int i = 0; i < count; i++) {
                    Iterable annotations = (Iterable) descriptor.getElementAnnotations(i);
                    ArrayList found = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof AlternativeNames) {
                            found.add(annotation);
                        }
                    }
                    AlternativeNames alternativeNames = (AlternativeNames) CollectionUtils.singleOrNull(found);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String kind;
                                if (Intrinsics.areEqual(descriptor.getKind(), StructureKinds.ENUM)) {
                                    kind = "enum value";
                                } else {
                                    kind = "property";
                                }
                                // A name repeated within one element also throws, because
                                // containsKey does not check which index holds it.
                                if (map.containsKey(name)) {
                                    throw new JsonNameConflictException("The suggested name '" + name + "' for " + kind + " " + descriptor.getElementName(i)
                                            + " is already one of the names for " + kind + " "
                                            + descriptor.getElementName(((Number) MapUtils.getValue(name, map)).intValue()) + " in " + descriptor);
                                }
                                map.put(name, i);
                            }
                        }
                    }
                }
                // Returns the shared empty instance rather than an empty LinkedHashMap when no
                // element has alternative names.
                return map.isEmpty() ? EmptyMapValue.instance : map;
            }
            case (byte) 19: {
                CompoundButton rbBtn = (CompoundButton) this.first;
                AlertFragment alertFragment = (AlertFragment) this.second;
                // The button is unchecked before the settings are rebuilt.
                rbBtn.setChecked(false);
                MapSettingsViewModel mapSettingsViewModel = alertFragment.viewModel;
                int selectedIndex = mapSettingsViewModel.settings.selectedIndex;
                Logger logger = LogHolder.logger;
                Object[] logArgs = {Boolean.FALSE};
                Logger.log(logArgs);
                // Keeps the previous selected index and passes 0 and false for the other values.
                mapSettingsViewModel.settings = MapSettingsState.withValues(mapSettingsViewModel.settings, 0, false, selectedIndex, 15);
                return Unit.a;
            }
            case (byte) 20:
                // Cases 20, 21 and 22 delegate directly and return the callee's result.
                return MutableListImpl.o((MutableListImpl) this.first, (CoreElement) this.second);
            case (byte) 21:
                return OAuthAuthenticatorKt.c((OneArgFunction) this.first, (OAuthUserSignIn) this.second);
            case (byte) 22:
                return OAuthAuthenticatorKt.e((SignInCallback) this.first, (OAuthUserSignIn) this.second);
            case (byte) 23: {
                String str = (String) this.first;
                ObjectSerializer serializer = (ObjectSerializer) this.second;
                // Builds a descriptor with no element descriptors and hands the serializer over
                // through DispatchFunction case 14.
                return CoordinateUtils.buildDescriptor(str, KindRegistry.kind, new TypeDescriptor[0], new DispatchFunction(serializer, (byte) 14));
            }
            case (byte) 26: {
                CollectionSet collectionSet = (CollectionSet) this.first;
                ElementConsumer elementConsumer = (ElementConsumer) this.second;
                Object[] fKeys = collectionSet.elements;
                long[] fMetadata = collectionSet.metadata;
                // The final metadata word is never visited: with 3 words, last is 1, so only words
                // 0 and 1 are scanned.
                int last = fMetadata.length - 2;
                // Walk the metadata words and pass every occupied slot to the consumer
                if (last >= 0) {
                    int index = 0;
                    while (true) {
                        long isFull = fMetadata[index];
                        // Skips a whole word at once when every byte has its high bit set and its
                        // low bit clear.
                        if ((~isFull << 7 & isFull & 0x8080808080808080L) != -9187201950435737472L) {
                            // 8 for every word before last and 7 for the last one, because ~(index
                            // - last) >>> 31 is 1 only when index equals last.
                            int bitOffset = 8 - (~(index - last) >>> 31);
                            for (int i3 = 0; i3 < bitOffset; i3++) {
                                // A byte below 128, with its high bit clear, marks a full slot,
                                // whose element index is index * 8 plus the byte position.
                                if ((0xffL & isFull) < 128L) {
                                    elementConsumer.accept(fKeys[(index << 3) + i3]);
                                }
                                isFull >>= 8;
                            }
                            // Only the last word scans fewer than 8 bytes, so this ends the walk
                            // after it.
                            if (bitOffset != 8) {
                                break;
                            }
                        }
                        // Also ends the walk when the last word was skipped as fully empty.
                        if (index == last) {
                            break;
                        }
                        index++;
                    }
                }
                return Unit.a;
            }
            case (byte) 27: {
                String str = (String) this.first;
                EnumTypeSerializer serializer = (EnumTypeSerializer) this.second;
                // Same shape as case 23, but with the enum kind and a SerializerSupplier, so the
                // element descriptors are still empty.
                return CoordinateUtils.buildDescriptor(str, EnumKind.INSTANCE, new TypeDescriptor[0], new SerializerSupplier(serializer, (byte) 0));
            }
            default: {
                CallbackWrapper callbackWrapper = (CallbackWrapper) this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                // Holds the registry lock so removing the wrapper and unregistering the shared
                // callback happen together with respect to other threads using it.
                synchronized (NetworkCallbackRegistry.lock) {
                    Map callbacks = NetworkCallbackRegistry.callbacks;
                    callbacks.remove(callbackWrapper);
                    // Only the last removal unregisters the shared callback and clears the
                    // registered network and flag, so a later registration starts from a clean
                    // state.
                    if (callbacks.isEmpty()) {
                        LogManager.getLogger().log(LogTags.NETWORK, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(NetworkCallbackRegistry.sharedCallback);
                        NetworkCallbackRegistry.registeredNetwork = null;
                        NetworkCallbackRegistry.registered = false;
                    }
                }
                return Unit.a;
            }
        }
    }
}
