/*
 * Clickable node that turns pointer and hardware-key input into press interactions on an
 * InteractionChannel and exposes click semantics. Pointer events go to a PointerInputNode created
 * on first use, while key-down and key-up pairs are tracked per key in keyPresses and end in
 * onKeyClick. A focus indicator node is built from interactionSourceFactory, either at attach or,
 * when no channel was supplied, on first input, and the channel in use is shared with
 * focusableNode. updateCommon applies new parameters, clearing presses and rebuilding delegates as
 * needed, and subclasses hook in through onKeyPress, onKeyClick, onDrawContent and onReset.
 */
package unnamed;

import android.view.KeyEvent;

public abstract class BaseInteractiveNode extends ModifierNodeBase implements KeyInputModifier, PointerInputModifier, SelectionListener, FocusTarget {
    /**
     * One key object shared by every instance, so getKey returns the same value for all nodes of
     * this class.
     */
    public static final AlertDialogHelper DEFAULT_KEY = new AlertDialogHelper((byte) 25);
    public final AlertDialogHelper key;
    /**
     * The channel the caller last supplied, possibly null; interactionSource may instead hold a
     * channel this node created itself.
     */
    public InteractionChannel lastInteractionSource;
    public SemanticRole role;
    public NoArgAction onClick;
    public String label;
    public boolean enabled;
    public InteractionChannel interactionSource;
    public InteractionSourceFactory interactionSourceFactory;
    public InteractionHandle focusNode;
    public PointerInputNode pointerNode;

    /**
     * Pending key presses keyed by the value from KeyEventHelper.keyOf; an entry lives from
     * key-down until key-up or clearing.
     */
    public final PressInteractionMap keyPresses;
    public long pointerPosition;
    public PressStartInteraction pressInteraction;
    public SuspendCallback pendingCallback;
    /**
     * True when no channel was supplied but a factory was, which defers creating the focus
     * indicator until the first pointer or key event.
     */
    public boolean interactionSourceSet;

    public final SessionStarter focusableNode;

    public BaseInteractiveNode(InteractionChannel interactionSource, InteractionSourceFactory interactionSourceFactory, boolean enabled, String label, SemanticRole role, NoArgAction onClick) {
        this.interactionSource = interactionSource;
        this.interactionSourceFactory = interactionSourceFactory;
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
        this.focusableNode = new SessionStarter(interactionSource, 0, new FocusChangeReference(1, this, BaseInteractiveNode.class, "onFocusChange", "onFocusChange(Z)V", 0, (byte) 0));
        int i = ConstantHolder.value;
        this.keyPresses = new PressInteractionMap(6);
        this.pointerPosition = 0L;
        this.lastInteractionSource = this.interactionSource;
        this.interactionSourceSet = interactionSource == null && interactionSourceFactory != null;
        this.key = DEFAULT_KEY;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final boolean isHighlighted() {
        return true;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final boolean shouldDrawRipple() {
        return false;
    }

    @Override
    public final void onPointerEvent(PointerEventData pointerEvent, PointerPassKind pointerEventPass, long size) {
        // Centre of the node's size, stored as a packed float offset.
        long center = size >> 33 << 32 | size << 32 >> 33 & 0xffffffffL;
        // Example: width 100 and height 40 give the integer centre 50, 20, stored here as the
        // floats 50.0 and 20.0; key presses start at this point.
        this.pointerPosition = (long) Float.floatToRawIntBits((int) (center >> 32)) << 32
                | Float.floatToRawIntBits((int) (center & 0xffffffffL)) & 0xffffffffL;
        // An event may be the first use of a deferred channel, so the focus indicator is created
        // before anything is emitted.
        ensureFocusNode();
        // Only an enabled node on the Main pass launches these coroutines; event types other than
        // 4 and 5 launch nothing here.
        if (this.enabled && pointerEventPass == PointerPassKind.Main) {
            byte b = pointerEvent.eventType;
            if (b == 4) {
                CoroutineLauncher.launch(coroutineScope(), null, null, new PressLambda(this, null, (byte) 0), 3);
            } else if (b == 5) {
                CoroutineLauncher.launch(coroutineScope(), null, null, new PressLambda(this, null, (byte) 1), 3);
            }
        }
        PointerInputNode pointerInputNode = this.pointerNode;
        // The gesture node is created on the first event, delegated to this node, and reused for
        // every later event on every pass.
        if (pointerInputNode == null) {
            PointerInputHandler handler = new PointerInputHandler(this, (byte) 0);
            PointerEventData emptyEvent = PointerDefaults.EMPTY;
            pointerInputNode = new PointerInputNode(null, null, handler);
            delegate(pointerInputNode);
            this.pointerNode = pointerInputNode;
        }
        pointerInputNode.onPointerEvent(pointerEvent, pointerEventPass, size);
    }

    public void onDrawContent(SemanticsReceiver receiver) {
    }

    public Object pointerInputSuspend(PointerHandlerScope pointerScope, SuspendContinuation continuation) {
        CollectSuspendLambda pressGestureScopeImpl = new CollectSuspendLambda(this, null, (byte) 1);
        InteractionHandler suspendLambda = new InteractionHandler(this, (byte) 9);
        CoroutineContextElement coroutineContextElement = CoroutineDefaults.DEFAULT;
        // A suspended result is passed back unchanged so the caller suspends; otherwise Unit is
        // returned.
        Object result = DispatcherProvider.runInScope(new LotTypeListTask(pointerScope, pressGestureScopeImpl, null, null, suspendLambda, null), continuation);
        UnitValue unit = UnitValue.INSTANCE;
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }

    /**
     * Default click action; onKeyDown calls it only on a key-up that matches a tracked key-down.
     */
    public void onKeyClick(KeyEvent keyEvent) {
        this.onClick.invoke();
    }

    /**
     * Hook consulted on every qualifying key-down; returning true marks the event consumed even
     * for a key already held.
     */
    public boolean onKeyPress(KeyEvent keyEvent) {
        return false;
    }

    /**
     * Ends each press still open on the channel, then forgets them; with no channel nothing is
     * emitted but the state is still cleared.
     */
    public final void clearPressInteractions() {
        InteractionChannel source = this.interactionSource;
        if (source != null) {
            PressStartInteraction pressInteraction = this.pressInteraction;
            if (pressInteraction != null) {
                source.emit(new ReleasePressInteraction(pressInteraction));
            }
            SuspendCallback suspendCallback = this.pendingCallback;
            if (suspendCallback != null) {
                source.emit(new CancelPressInteraction(suspendCallback));
            }
            // Release every key press still tracked in the map.
            PressInteractionMap pressInteractionMap = this.keyPresses;
            // Each long of metadata holds eight one-byte slot markers; a marker below 128 means
            // the matching entry in values holds a press.
            Object[] values = pressInteractionMap.values;
            long[] metadata = pressInteractionMap.metadata;
            int length = metadata.length - 2;
            if (length >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // A group is skipped only when each of its eight bytes has the top bit set and
                    // the lowest bit clear, so none of its markers is below 128.
                    if ((((~slots) << 7) & slots & (-9187201950435737472L)) != -9187201950435737472L) {
                        // Groups before the last scan 8 slots and the last scans 7, then the loop
                        // ends; for a metadata length of 3, length is 1, group 0 scans 8 and group
                        // 1 scans 7.
                        int slotCount = 8 - (~(group - length) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((255 & slots) < 128) {
                                PressStartInteraction press = (PressStartInteraction) values[(group << 3) + slot];
                                source.emit(new ReleasePressInteraction(press));
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == length) {
                        break;
                    }
                    group++;
                }
            }
        }
        this.pressInteraction = null;
        this.pendingCallback = null;
        this.keyPresses.clear();
    }

    /**
     * Returns early once a focus node exists or when no factory is set, so the calls made on each
     * event cost little.
     */
    public final void ensureFocusNode() {
        if (this.focusNode != null || this.interactionSourceFactory == null) {
            return;
        }
        InteractionChannel source = this.interactionSource;
        // A channel is made only when none is held; it must exist before factory.create, which
        // receives it.
        if (source == null) {
            source = new InteractionChannel();
            this.interactionSource = source;
        }
        this.focusableNode.setInteractionSource(source);
        InteractionSourceFactory factory = this.interactionSourceFactory;
        InteractionHandle focusIndicatorNode = factory.create(this.interactionSource);
        delegate(focusIndicatorNode);
        this.focusNode = focusIndicatorNode;
    }

    public void onReset() {
    }

    /**
     * Cancels only the pending callback and resets the gesture node; the current pointer press and
     * key presses stay tracked.
     */
    @Override
    public final void resetInteractions() {
        InteractionChannel source = this.interactionSource;
        if (source != null) {
            SuspendCallback suspendCallback = this.pendingCallback;
            if (suspendCallback != null) {
                source.emit(new CancelPressInteraction(suspendCallback));
            }
        }
        this.pendingCallback = null;
        PointerInputNode pointerInputNode = this.pointerNode;
        if (pointerInputNode != null) {
            pointerInputNode.resetInteractions();
        }
    }

    public final void updateCommon(InteractionChannel interactionSource, InteractionSourceFactory interactionSourceFactory, boolean enabled, String label, SemanticRole role, NoArgAction onClick) {
        int needsUpdate = 0;
        // Compares with the caller's last channel, not interactionSource, so a self-created
        // channel is not taken for a change; presses are cleared first so their releases reach the
        // old channel.
        if (!EqualityUtils.areEqual(this.lastInteractionSource, interactionSource)) {
            clearPressInteractions();
            this.lastInteractionSource = interactionSource;
            this.interactionSource = interactionSource;
            needsUpdate = 1;
        }
        if (!EqualityUtils.areEqual(this.interactionSourceFactory, interactionSourceFactory)) {
            this.interactionSourceFactory = interactionSourceFactory;
            needsUpdate = 1;
        }
        // Enabling attaches focusableNode; disabling detaches it and ends open presses; both
        // invalidate semantics.
        if (this.enabled != enabled) {
            if (enabled) {
                delegate(this.focusableNode);
            } else {
                undelegate(this.focusableNode);
                clearPressInteractions();
            }
            RoomFlowFactory.invalidateSemantics(this);
            this.enabled = enabled;
        }
        if (!EqualityUtils.areEqual(this.label, label)) {
            this.label = label;
            RoomFlowFactory.invalidateSemantics(this);
        }
        if (!EqualityUtils.areEqual(this.role, role)) {
            this.role = role;
            RoomFlowFactory.invalidateSemantics(this);
        }
        this.onClick = onClick;
        boolean wasSet = this.interactionSourceSet;
        boolean shouldBeSet = this.lastInteractionSource == null && this.interactionSourceFactory != null;
        if (wasSet != shouldBeSet) {
            this.interactionSourceSet = shouldBeSet;
            // When the deferred state flips, a rebuild is forced only if deferral ends and no
            // focus node exists yet; otherwise needsUpdate keeps its value.
            needsUpdate = (shouldBeSet || this.focusNode != null) ? needsUpdate : 1;
        }
        // Example: with a factory set and the source changed from A to null, needsUpdate is 1, so
        // an existing indicator is undelegated and rebuilt on a new channel; with no indicator and
        // deferral on, creation waits for input.
        if (needsUpdate != 0) {
            InteractionHandle focusIndicatorNode = this.focusNode;
            if (focusIndicatorNode == null) {
                if (!shouldBeSet) {
                    this.focusNode = null;
                    ensureFocusNode();
                }
            } else {
                undelegate(focusIndicatorNode);
                this.focusNode = null;
                ensureFocusNode();
            }
        }
        // Runs on every update so focusableNode always points at the current channel, including
        // one just created.
        SessionStarter selectionNode = this.focusableNode;
        InteractionChannel source = this.interactionSource;
        selectionNode.setInteractionSource(source);
    }

    @Override
    public final void onAttach() {
        // With deferral the indicator waits for the first input; otherwise it is built at attach.
        if (!this.interactionSourceSet) {
            ensureFocusNode();
        }
        if (this.enabled) {
            delegate(this.focusableNode);
        }
    }

    @Override
    public final void onDetachNode() {
        clearPressInteractions();
        // Drops the channel only when this node created it, so a fresh one is made after
        // reattaching; a caller-supplied channel is kept.
        if (this.lastInteractionSource == null) {
            this.interactionSource = null;
        }
        InteractionHandle focusIndicatorNode = this.focusNode;
        if (focusIndicatorNode != null) {
            undelegate(focusIndicatorNode);
        }
        this.focusNode = null;
    }

    @Override
    public final void onResultSelected(SemanticsReceiver receiver) {
        SemanticRole role = this.role;
        if (role != null) {
            SemanticsHelpers.setRole(receiver, role.value);
        }
        String label = this.label;
        VoidAction clickAction = new VoidAction(this, (byte) 0);
        PropertyRef[] properties = SemanticsHelpers.PROPERTIES;
        SemanticsKey clickKey = ActionKeys.CLICK;
        LabeledAction labeledAction = new LabeledAction(label, clickAction);
        // The receiver must be a SemanticsSettings, or the cast throws ClassCastException.
        SemanticsSettings semanticsSettings = (SemanticsSettings) receiver;
        semanticsSettings.set(clickKey, labeledAction);
        // The click action is set either way; an enabled node then adds the focusable node's
        // semantics, a disabled one is marked disabled instead.
        if (this.enabled) {
            this.focusableNode.onResultSelected(receiver);
        } else {
            semanticsSettings.set(PropertyKeys.DISABLED, UnitValue.INSTANCE);
        }
        // Subclass hook, run last so it can add to what was set above.
        onDrawContent(receiver);
    }

    @Override
    public final boolean onKeyDown(KeyEvent keyEvent) {
        int i;
        ensureFocusNode();
        long pressedKey = KeyEventHelper.keyOf(keyEvent);
        // Key-down branch: a key-down for a key already in keyPresses starts no new press, so each
        // held key has at most one press.
        if (this.enabled && KeyEventHelper.typeOf(keyEvent) == 2 && androidx.compose.foundation.a.g(keyEvent)) {
            if (!this.keyPresses.containsKey(pressedKey)) {
                PressStartInteraction press = new PressStartInteraction(this.pointerPosition);
                this.keyPresses.put(pressedKey, press);
                if (this.interactionSource != null) {
                    // The press is always recorded but emitted only when a channel exists.
                    CoroutineLauncher.launch(coroutineScope(), null, null, new FlowForwarder(this, press, null, (byte) 1), 3);
                }
                i = 1;
            } else {
                i = 0;
            }
            // onKeyPress runs first, so the hook sees every qualifying key-down even when a new
            // press already makes the result true.
            return onKeyPress(keyEvent) || i != 0;
        }
        if (!this.enabled || KeyEventHelper.typeOf(keyEvent) != 1 || !androidx.compose.foundation.a.g(keyEvent)) {
            return false;
        }
        // Removing the entry ends the press; a key-up with no tracked key-down neither clicks nor
        // consumes the event.
        PressStartInteraction interaction = (PressStartInteraction) this.keyPresses.remove(pressedKey);
        if (interaction != null) {
            if (this.interactionSource != null) {
                CoroutineLauncher.launch(coroutineScope(), null, null, new FlowForwarder(this, interaction, null, (byte) 2), 3);
            }
            onKeyClick(keyEvent);
        }
        return interaction != null;
    }
}
