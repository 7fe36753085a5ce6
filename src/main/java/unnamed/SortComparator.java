/*
 * One Comparator whose byte kind selects among about thirty unrelated orderings, from focus nodes
 * and layout bounds to strings, views, Wi-Fi scans and map entries. compare casts both arguments
 * to the type used by its kind, so a comparator given elements of another type fails with
 * ClassCastException. The static constants cover kinds 0 to 5; any other kind comes only from the
 * constructor. rankOf supplies the ranks used by kind 2.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.location.ActivityIdentificationData;
import com.huawei.hms.location.entity.activity.DetectedActivity;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import hk.gov.teldavia.mymaphk.vo.SearchResult;
import hk.gov.teldavia.sos.core.model.Recipient;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    public static final SortComparator FOCUS_ORDER = new SortComparator((byte) 0);
    public static final SortComparator LAYOUT_ORDER = new SortComparator((byte) 1);
    public static final SortComparator NODE_DEPTH_ORDER = new SortComparator((byte) 2);
    public static final SortComparator BOUNDS_ORDER = new SortComparator((byte) 3);
    public static final SortComparator BOUNDS_DESC_ORDER = new SortComparator((byte) 4);
    public static final SortComparator TOP_ORDER = new SortComparator((byte) 5);
    /**
     * Chooses the branch in compare; values above 28 fall through to the ValuedItem ordering.
     */
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    /**
     * Higher rank means earlier position under kind 2: top-ranked 8, constructors 7, properties 6
     * without and 5 with a receiver, functions 4 without and 3 with a receiver, do3 2,
     * ClassDescriptor2 1, anything else 0.
     */
    public static int rankOf(Describable describable) {
        if (DescriptorChecks.isTopRanked(describable)) {
            return 8;
        } else if (describable instanceof ConstructorMember) {
            return 7;
        } else if (describable instanceof PropertyMember) {
            if (((PropertyMember) describable).getReceiver() == null) {
                return 6;
            } else {
                return 5;
            }
        } else if (describable instanceof FunctionMember) {
            if (((FunctionMember) describable).getReceiver() == null) {
                return 4;
            } else {
                return 3;
            }
        } else if (describable instanceof do3) {
            return 2;
        } else if (describable instanceof ClassDescriptor2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                FocusNode nodeA = (FocusNode) a;
                FocusNode nodeB = (FocusNode) b;
                // If either node is unfocused, a focused node sorts before an unfocused one, and
                // two unfocused nodes are equal.
                if (!FocusNodes.isFocused(nodeA) || !FocusNodes.isFocused(nodeB)) {
                    if (FocusNodes.isFocused(nodeA)) {
                        return -1;
                    }
                    if (FocusNodes.isFocused(nodeB)) {
                        return 1;
                    }
                    return 0;
                }
                AutofillHost focusModifierA = ds6.q(nodeA);
                AutofillHost focusModifierB = ds6.q(nodeB);
                if (focusModifierA == focusModifierB) {
                    return 0;
                } else {
                    // Path from the root down to each node, so both paths can be walked in step.
                    Object[] parentsA = new AutofillHost[16];
                    int indexInParentsA = 0;
                    AutofillHost currentNode = focusModifierA;
                    while (currentNode != null) {
                        int nodesize = indexInParentsA + 1;
                        if (parentsA.length < nodesize) {
                            int oldsize = parentsA.length;
                            int newSize = Math.max(nodesize, oldsize << 1);
                            Object[] newNodes = new Object[newSize];
                            System.arraycopy(parentsA, 0, newNodes, 0, oldsize);
                            parentsA = newNodes;
                        }
                        if (indexInParentsA != 0) {
                            System.arraycopy(parentsA, 0, parentsA, 0 + 1, indexInParentsA + 0);
                        }
                        parentsA[0] = currentNode;
                        indexInParentsA = indexInParentsA + 1;
                        currentNode = currentNode.getParent();
                    }

                    Object[] parentsB = new AutofillHost[16];
                    int indexInParentsB = 0;
                    currentNode = focusModifierB;
                    while (currentNode != null) {
                        int nodesize = indexInParentsB + 1;
                        if (parentsB.length < nodesize) {
                            int oldSize = parentsB.length;
                            int newSize = Math.max(nodesize, oldSize << 1);
                            Object[] newNodes = new Object[newSize];
                            System.arraycopy(parentsB, 0, newNodes, 0, oldSize);
                            parentsB = newNodes;
                        }
                        if (indexInParentsB != 0) {
                            System.arraycopy(parentsB, 0, parentsB, 0 + 1, indexInParentsB + 0);
                        }
                        parentsB[0] = currentNode;
                        indexInParentsB = indexInParentsB + 1;
                        currentNode = currentNode.getParent();
                    }

                    // The walk stops at the shorter path. Example: paths [R, X, A] and [R, Y, B]
                    // differ at index 1, so X and Y are ordered by placeOrder.
                    int minListSize = Math.min(indexInParentsA - 1, indexInParentsB - 1);
                    if (minListSize >= 0) {
                        for (int i = 0; i <= minListSize; ++i) {
                            if (!Intrinsics.areEqual(parentsA[i], parentsB[i])) {
                                return Intrinsics.compare(((AutofillHost) parentsA[i]).getPlaceOrder(), ((AutofillHost) parentsB[i]).getPlaceOrder());
                            }
                        }
                    }

                    // Reached when one path is a prefix of the other or the roots agree all the
                    // way along the shorter path.
                    ErrorReporter.throwIllegalState("Could not find a common ancestor between the two FocusModifiers.");
                    return 0;
                }
            }

            case 1: {
                ModifierChain box1 = (ModifierChain) a;
                ModifierChain box2 = (ModifierChain) b;
                RectF2 rect1 = box1.getBounds();
                RectF2 rect2 = box2.getBounds();
                // Ascending by left edge, then top, then bottom, then right; Float.compare orders
                // -0.0 before 0.0 and NaN after everything.
                int result = Float.compare(rect1.left, rect2.left);
                if (result == 0) {
                    result = Float.compare(rect1.top, rect2.top);
                    if (result == 0) {
                        result = Float.compare(rect1.bottom, rect2.bottom);
                        if (result == 0) {
                            result = Float.compare(rect1.right, rect2.right);
                        }
                    }
                }

                return result;
            }
            case 2: {
                Describable d1 = (Describable) a;
                Describable d2 = (Describable) b;
                // Reversed subtraction sorts by descending rank; a constructor (7) against a
                // function with a receiver (3) gives 3 - 7 = -4, so the constructor comes first.
                int rankDifference = rankOf(d2) - rankOf(d1);
                Integer result;
                if (rankDifference != 0) {
                    result = rankDifference;
                } else if (DescriptorChecks.isTopRanked(d1) && DescriptorChecks.isTopRanked(d2)) {
                    result = 0;
                } else {
                    SimpleName n1 = d1.getName();
                    SimpleName n2 = d2.getName();
                    // Same-rank descriptors fall back to ascending identifier order.
                    int nameOrder = n1.identifier.compareTo(n2.identifier);
                    if (nameOrder != 0) {
                        result = nameOrder;
                    } else {
                        result = null;
                    }
                }

                return result != null ? result.intValue() : 0;
            }
            case 3: {
                AutofillHost node1 = (AutofillHost) a;
                AutofillHost node2 = (AutofillHost) b;
                // Deeper nodes first, with hashCode as the tie-break; equal depth and equal hash
                // give 0.
                int result = Intrinsics.compare(node2.depth, node1.depth);
                result = (result == 0 ? Intrinsics.compare(node1.hashCode(), node2.hashCode()) : result);

                return result;
            }
            case 4: {
                ModifierChain box3 = (ModifierChain) a;
                ModifierChain box4 = (ModifierChain) b;
                RectF2 rect3 = box3.getBounds();
                RectF2 rect4 = box4.getBounds();
                // Right edge descending, then top and bottom ascending, then left descending.
                int result = Float.compare(rect4.right, rect3.right);
                if (result == 0) {
                    result = Float.compare(rect3.top, rect4.top);
                    if (result == 0) {
                        result = Float.compare(rect3.bottom, rect4.bottom);
                        if (result == 0) {
                            result = Float.compare(rect4.left, rect3.left);
                        }
                    }
                }

                return result;
            }
            case 5: {
                Pair pair1 = (Pair) a;
                Pair pair2 = (Pair) b;
                // Orders pairs by the first element's top, then its bottom; the second element is
                // ignored.
                int result = Float.compare(((RectF2) pair1.getFirst()).top, ((RectF2) pair2.getFirst()).top);
                if (result == 0) {
                    result = Float.compare(((RectF2) pair1.getFirst()).bottom, ((RectF2) pair2.getFirst()).bottom);
                }

                return result;
            }
            case 6: {
                KeyedItem binding1 = (KeyedItem) a;
                KeyedItem binding2 = (KeyedItem) b;
                // Kotlin compareValues puts a null key before any non-null key.
                return ComparisonsKt.compareValues(binding1.key, binding2.key);
            }
            case 7: {
                KeyedItem binding3 = (KeyedItem) a;
                KeyedItem binding4 = (KeyedItem) b;
                return ComparisonsKt.compareValues(binding3.key, binding4.key);
            }
            case 8: {
                String string1 = (String) a;
                String string2 = (String) b;
                // Characters are compared from index 4 on; the shorter string wins a tie.
                int minLen = Math.min(((CharSequence) string1).length(), ((CharSequence) string2).length());
                int i = 4;
                while (i < minLen) {
                    char char1 = ((CharSequence) string1).charAt(i);
                    char char2 = ((CharSequence) string2).charAt(i);
                    if (char1 == char2) {
                        ++i;
                        continue;
                    }

                    if (Intrinsics.compare((int) char1, (int) char2) >= 0) {
                        return 1;
                    }

                    return -1;
                }

                int len1 = ((CharSequence) string1).length();
                int len2 = ((CharSequence) string2).length();
                return len1 == len2 ? 0 : (len1 < len2 ? -1 : 1);
            }

            case 9: {
                do3 cd2 = (do3) a;
                do3 cd1 = (do3) b;
                // Arguments are swapped, so path text sorts descending.
                return ComparisonsKt.compareValues(DescriptorPaths.pathOf(cd2).path.text, DescriptorPaths.pathOf(cd1).path.text);
            }
            case 10: {
                String s1 = (String) a;
                String s2 = (String) b;
                return s1.compareToIgnoreCase(s2);
            }
            case 11: {
                View v1 = (View) a;
                View v2 = (View) b;
                float elev1 = ViewCompat.getZ(v1);
                float elev2 = ViewCompat.getZ(v2);
                // Higher Z sorts first; equal values, or a NaN on either side, give 0.
                return (elev1 > elev2) ? -1 : ((elev1 < elev2) ? 1 : 0);
            }
            case 12: {
                AutofillHost n1 = (AutofillHost) a;
                AutofillHost n2 = (AutofillHost) b;
                int result = Intrinsics.compare(n1.depth, n2.depth);
                // Shallower nodes first, the reverse of kind 3, with the same hashCode tie-break.
                result = (result == 0 ? Intrinsics.compare(n1.hashCode(), n2.hashCode()) : result);
                return result;
            }
            case 13: {
                WifiInfo wifi1 = (WifiInfo) a;
                WifiInfo wifi2 = (WifiInfo) b;
                // Null entries sort last. Otherwise newer scans come first; with equal times, the
                // stronger RSSI comes first, so -40 sorts before -70.
                if (wifi1 == null) {
                    return wifi2 == null ? 0 : 1;
                } else if (wifi2 == null) {
                    return -1;
                } else if (wifi1.getTime() > wifi2.getTime()) {
                    return -1;
                } else if (wifi1.getTime() == wifi2.getTime() && wifi1.getRssi() > wifi2.getRssi()) {
                    return -1;
                } else {
                    if (wifi1.getTime() == wifi2.getTime()
                            && wifi1.getRssi() == wifi2.getRssi()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            }
            case 14: {
                SearchResult sr1 = (SearchResult) a;
                SearchResult sr2 = (SearchResult) b;
                return ComparisonsKt.compareValues(sr1.getEname(), sr2.getEname());
            }
            case 15: {
                PrefetchTask task1 = (PrefetchTask) a;
                PrefetchTask task2 = (PrefetchTask) b;
                RecyclerView view1 = task1.recyclerView;
                boolean otherDetached = task2.recyclerView == null;
                boolean detached = view1 == null;
                // Tasks without a RecyclerView go last, then urgent tasks first, then higher
                // velocity first, then smaller distance first.
                if (detached != otherDetached) {
                    if (view1 == null) {
                        return 1;
                    }

                    return -1;
                }

                boolean urgent = task1.urgent;
                if (urgent != task2.urgent) {
                    if (!urgent) {
                        return 1;
                    }

                    return -1;
                }

                int order = task2.velocity - task1.velocity;
                if (order == 0) {
                    order = task1.distance - task2.distance;
                }

                return order;
            }
            case 16: {
                View v1 = (View) a;
                View v2 = (View) b;
                // Ascending by top coordinate, by plain int subtraction.
                return v1.getTop() - v2.getTop();
            }
            case 17: {
                Method m1 = (Method) a;
                Method m2 = (Method) b;
                return ComparisonsKt.compareValues(m1.getName(), m2.getName());
            }
            case 18: {
                NamedMember search1 = (NamedMember) a;
                NamedMember search2 = (NamedMember) b;
                return ComparisonsKt.compareValues(search1.getName(), search2.getName());
            }
            case 19: {
                AccessLevel comet1 = (AccessLevel) a;
                AccessLevel comet2 = (AccessLevel) b;
                // A null result from AccessLevels.compare is treated as equal.
                Integer result = AccessLevels.compare(comet1, comet2);
                return result != null ? result.intValue() : 0;
            }
            case 20: {
                do3 cd3 = (do3) a;
                do3 cd4 = (do3) b;
                // Same path text as kind 9, but ascending.
                return ComparisonsKt.compareValues(DescriptorPaths.pathOf(cd3).path.text, DescriptorPaths.pathOf(cd4).path.text);
            }
            case 21: {
                Comparable o1 = (Comparable) a;
                Comparable o2 = (Comparable) b;
                // Natural order; a null first argument throws NullPointerException.
                return o1.compareTo(o2);
            }
            case 22: {
                IndexedItem key1 = (IndexedItem) a;
                IndexedItem key2 = (IndexedItem) b;
                return key1.index - key2.index;
            }
            case 23: {
                DetectedActivity act1 = (DetectedActivity) a;
                DetectedActivity act2 = (DetectedActivity) b;
                // Highest confidence first.
                return act2.getConfidence() - act1.getConfidence();
            }
            case 24: {
                Map.Entry entry1 = (Map.Entry) a;
                Map.Entry entry2 = (Map.Entry) b;
                // Integer keys ascending, with a null key first.
                return ComparisonsKt.compareValues((Integer) entry1.getKey(), (Integer) entry2.getKey());
            }
            case 25: {
                Map.Entry entry3 = (Map.Entry) a;
                Map.Entry entry4 = (Map.Entry) b;
                return ComparisonsKt.compareValues((Integer) entry3.getKey(), (Integer) entry4.getKey());
            }
            case 26: {
                Message msg1 = (Message) a;
                Message msg2 = (Message) b;
                return ComparisonsKt.compareValues(msg1.getWhen(), msg2.getWhen());
            }
            case 27: {
                ActivityIdentificationData a1 = (ActivityIdentificationData) a;
                ActivityIdentificationData b1 = (ActivityIdentificationData) b;
                // Arguments are swapped, so the highest possibility sorts first.
                return ComparisonsKt.compareValues(b1.getPossibility(), a1.getPossibility());
            }
            case 28: {
                Recipient recipient1 = (Recipient) a;
                Recipient recipient2 = (Recipient) b;
                // Verified recipients map to 0 and the rest to 999, so verified ones come first
                // and order within each group is left to the sort.
                return ComparisonsKt.compareValues((recipient1.isVerified() ? 0 : 999), (recipient2.isVerified() ? 0 : 999));
            }
            default: {
                ValuedItem cmp1 = (ValuedItem) a;
                ValuedItem cmp2 = (ValuedItem) b;
                return ComparisonsKt.compareValues(cmp1.value, cmp2.value);
            }
        }
    }
}
