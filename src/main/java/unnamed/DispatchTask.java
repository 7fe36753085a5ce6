/*
 * A no-argument action whose behaviour is picked by the kind byte given at construction; invoke()
 * switches on it and casts the inherited receiver to the type that branch expects, so kind and
 * receiver must be paired or a ClassCastException follows. Kind 0 prepares a view's content
 * capture session, and kinds 1 to 3 test the calling thread. Kind 4 settles the statuses of a node
 * traversal's pending nodes and then clears its bookkeeping. Any other kind shuts down a
 * connection owner, and every throwable raised inside leaves through sneakyThrow.
 */
package unnamed;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.io.Closeable;

public final class DispatchTask extends FunctionReferenceBase implements NoArgAction {

    /**
     * Selects the branch of invoke(); values 0 to 4 have their own branch and every other value
     * runs the connection shutdown.
     */
    public final byte kind;

    public DispatchTask(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        // checked exceptions from close() are passed on unchanged
        try {
            switch (kind) {
                case 0:
                    View view = (View) this.receiver;
                    // The two version checks are independent, so on API 29 the session lookup runs
                    // without the API 30 enable step.
                    if (Build.VERSION.SDK_INT >= 30) {
                        ContentCaptureApi30.enableContentCapture(view);
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentCaptureSession session = ContentCaptureApi29.getSession(view);
                        if (session != null) {
                            // The holder wraps the session and view with 7 as its byte tag; below
                            // API 29, or when the view has no session, the result is null.
                            return new TypedHolder3(session, view, (byte) 7);
                        }
                    }
                    return null;
                case 1:
                    ThreadGuard threadGuard = (ThreadGuard) this.receiver;
                    // getClass() serves only as a null check on the receiver; the answer depends
                    // on the calling thread alone.
                    threadGuard.getClass();
                    String name = Thread.currentThread().getName();
                    name.getClass();
                    // True when the current thread's name begins with this prefix, so the result
                    // changes with the thread that calls invoke().
                    return Boolean.valueOf(StringChecks.startsWith(name, "Firebase Background Thread #", false));
                case 2:
                    ThreadGuard threadGuard2 = (ThreadGuard) this.receiver;
                    threadGuard2.getClass();
                    String name2 = Thread.currentThread().getName();
                    name2.getClass();
                    return Boolean.valueOf(StringChecks.startsWith(name2, "Firebase Blocking Thread #", false));
                case 3:
                    ThreadGuard threadGuard3 = (ThreadGuard) this.receiver;
                    threadGuard3.getClass();
                    // True on any thread other than the main looper's thread.
                    return Boolean.valueOf(!Looper.getMainLooper().isCurrentThread());
                case 4:
                    NodeTraversal nodeTraversal = (NodeTraversal) this.receiver;
                    CollectionSet collectionSet = nodeTraversal.attached;
                    CollectionSet collectionSet2 = nodeTraversal.pending;
                    NodeOwner host = nodeTraversal.owner;
                    NodeImpl head = host.head;
                    // With no head node nothing can be reached, so every pending node is marked
                    // inactive.
                    if (head == null) {
                        // walk every occupied slot of the pending set and mark it inactive
                        Object[] elements = collectionSet2.elements;
                        long[] metadata = collectionSet2.metadata;
                        // lastIndex is the last group scanned, one less than the metadata length
                        // minus one; with fewer than two longs nothing is scanned.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // Each long packs eight one-byte slot entries; a group is examined
                                // only when this bit test differs from the constant, otherwise all
                                // eight slots are skipped together.
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // count is 8 for every group before lastIndex and 7 for
                                    // lastIndex: with group 2 and lastIndex 5, ~(-3) is 2 and
                                    // 2>>>31 is 0; with group 5, ~0 is -1 and -1>>>31 is 1.
                                    int count = 8 - (~(group - lastIndex) >>> 31);
                                    for (int j = 0; j < count; j++) {
                                        // A low byte below 128 marks an occupied slot whose
                                        // element sits at group*8 + j, so group 2, slot 5 is
                                        // element 21; the shift then brings the next slot's byte
                                        // down.
                                        if ((slots & 0xffL) < 128L) {
                                            ((StatusNode) elements[(group << 3) + j]).setStatus(NodeStatus.Inactive);
                                        }
                                        slots >>= 8;
                                    }
                                    // Only the last group yields a count of 7, so the scan ends
                                    // there.
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastIndex) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (head.attached) {
                        // A head still recorded in the attached set is detached first; its status
                        // is then read and copied to the pending nodes found above it.
                        if (collectionSet.contains(head)) {
                            head.detach();
                        }
                        NodeStatus status = head.getStatus();
                        // The ancestor walk needs the head's tree node to be attached; otherwise
                        // Checks.fail is called with this message.
                        if (!head.node.attached) {
                            Checks.fail("visitAncestors called on an unattached node");
                        }
                        TreeNode treeNode2 = head.node;
                        AutofillHost findHost = NodeLookup.findHost(head);
                        int i = 0;
                        // Walks host by host toward the root, scanning the first host from the
                        // head's own node and each later host from its chain's child, following
                        // next links.
                        while (findHost != null) {
                            // A host is scanned only if its chain head's aggregate mask shares a
                            // bit with 5120, that is 1024 or 4096; otherwise all its nodes are
                            // passed over.
                            if ((((TreeNode) findHost.chain.head).aggregateMask & 5120) != 0) {
                                while (treeNode2 != null) {
                                    int i2 = treeNode2.kindMask;
                                    if ((i2 & 5120) != 0) {
                                        // i counts the nodes carrying bit 1024 met so far on the
                                        // way up, the head's own node included if it has that bit.
                                        if ((i2 & 1024) != 0) {
                                            i++;
                                        }
                                        if (treeNode2 instanceof StatusNode) {
                                            StatusNode statusNode = (StatusNode) treeNode2;
                                            if (collectionSet2.contains(statusNode)) {
                                                // A pending node takes the head's status while at
                                                // most one node with bit 1024 has been counted,
                                                // itself included; once i reaches 2 it becomes
                                                // ActiveParent.
                                                if (i <= 1) {
                                                    statusNode.setStatus(status);
                                                } else {
                                                    statusNode.setStatus(NodeStatus.ActiveParent);
                                                }
                                                // Removing the node keeps the sweep below from
                                                // marking it inactive and stops a second update from
                                                // a later host.
                                                collectionSet2.remove(statusNode);
                                            }
                                        }
                                    }
                                    treeNode2 = treeNode2.next;
                                }
                            }
                            findHost = findHost.getParent();
                            if (findHost != null) {
                                ModifierChain chain = findHost.chain;
                                treeNode2 = chain != null ? (ChainNode) chain.child : null;
                            } else {
                                treeNode2 = null;
                            }
                        }
                        // nodes still pending were not reached from the head: mark them inactive
                        Object[] elements = collectionSet2.elements;
                        long[] metadata = collectionSet2.metadata;
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int count = 8 - (~(group - lastIndex) >>> 31);
                                    for (int j = 0; j < count; j++) {
                                        if ((slots & 0xffL) < 128L) {
                                            ((StatusNode) elements[(group << 3) + j]).setStatus(NodeStatus.Inactive);
                                        }
                                        slots >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastIndex) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // The owner is reset when there is no head or its tail has ended up inactive.
                    if (host.head == null || host.tail.getStatus() == NodeStatus.Inactive) {
                        host.reset();
                    }
                    // Both sets are emptied and dirty is cleared whichever branch ran, so the next
                    // run starts with nothing pending.
                    collectionSet.clear();
                    collectionSet2.clear();
                    nodeTraversal.dirty = false;
                    return UnitValue.INSTANCE;
                default:
                    ConnectionOwner connectionOwner = (ConnectionOwner) this.receiver;
                    CoroutineScopeHolder coroutineScopeHolder = connectionOwner.scope;
                    // If throwUninitialized returns, throw null raises a NullPointerException, so
                    // the branch never goes on with a null field.
                    if (coroutineScopeHolder == null) {
                        RuntimeChecks.throwUninitialized("coroutineScope");
                        throw null;
                    }
                    // Shutdown runs in order: cancel the scope, run beforeClose, close the session
                    // holder, then close the fallback connection if there is one; a failure in an
                    // earlier step skips the later ones.
                    DispatcherProvider.cancel(coroutineScopeHolder, null);
                    connectionOwner.beforeClose();
                    ConnectionHolder connectionHolder = connectionOwner.connectionManager;
                    if (connectionHolder == null) {
                        RuntimeChecks.throwUninitialized("connectionManager");
                        throw null;
                    }
                    ((LazyCloseable) connectionHolder.sessionHolder).close();
                    Closeable fallback = (FallbackConnection) connectionHolder.fallbackHolder;
                    if (fallback != null) {
                        fallback.close();
                    }
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is erased, so the cast does nothing at run time and the throwable leaves unchanged,
     * checked or not; the RuntimeException return type lets callers write throw sneakyThrow(...)
     * to end the branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
