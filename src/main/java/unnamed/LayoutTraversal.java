/*
 * Orders a tree of TraversalNodes. collect flattens a subtree, and group nodes have their children
 * sorted separately by a recursive call to sort. sort then packs the collected nodes into rows of
 * overlapping vertical ranges, orders the rows and the nodes within each row by layout direction,
 * and applies the DEFAULT_KEY ordering. Finally it splices each group's sorted children in after
 * the group node. The groups IdMap is the state the two methods share during one sort call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class LayoutTraversal {
   public static final Comparator[] COMPARATORS;
   public static final SortKey DEFAULT_KEY;

   static {
      // Index 0 is built on RIGHT_TO_LEFT and index 1 on LEFT_TO_RIGHT, each wrapped twice in
      // ChainedComparator.
      Comparator[] comparators = new Comparator[2];
      for (int i = 0; i < 2; i++) {
         NodeComparators base = i == 0 ? NodeComparators.RIGHT_TO_LEFT : NodeComparators.LEFT_TO_RIGHT;
         ChainedComparator inner = new ChainedComparator(base);
         comparators[i] = new ChainedComparator(inner, (byte) 2);
      }
      COMPARATORS = comparators;
      DEFAULT_KEY = SortKey.DEFAULT;
   }

   public static final void collect(TraversalNode node, ArrayList result, NodePredicate include, NodePredicate keepParent, IdMap groups) {
      NodeConfig config = node.config;
      PropertyKey groupKey = NodeProperties.IS_GROUP;
      Object value = config.properties.get(groupKey);
      // A node without the IS_GROUP property counts as not a group.
      boolean isGroup = (Boolean) (value == null ? Boolean.FALSE : value);
      // A node is added only if include accepts it and it is either a group or accepted by
      // keepParent. Its children are still visited even when it is not added.
      if ((isGroup || (Boolean) keepParent.invoke(node)) && (Boolean) include.invoke(node)) {
         result.add(node);
      }
      if (isGroup) {
         // a group's children are sorted on their own and inserted after it later
         groups.put(node.id, sort(node, include, keepParent, TraversalNode.children(7, node)));
         return;
      }
      List children = TraversalNode.children(7, node);
      int size = ((Collection) children).size();
      for (int i = 0; i < size; i++) {
         collect((TraversalNode) children.get(i), result, include, keepParent, groups);
      }
   }

   public static final ArrayList sort(TraversalNode parent, NodePredicate include, NodePredicate keepParent, List children) {
      IdMap emptyGroups = IdMaps.EMPTY;
      IdMap groups = new IdMap();
      ArrayList collected = new ArrayList<>();
      int size = ((Collection) children).size();
      for (int i = 0; i < size; i++) {
         collect((TraversalNode) children.get(i), collected, include, keepParent, groups);
      }
      int rtl = parent.layout.direction == Direction.Rtl ? 1 : 0;

      // groups nodes into rows whose vertical ranges overlap
      ArrayList rows = new ArrayList<>(collected.size() / 2);
      // The first node always opens a row. Each later node joins the first row whose range
      // strictly overlaps its own, and a node with top >= bottom never joins and gets its own row.
      // The row's range narrows to the intersection: a row 0..20 joined by 10..30 becomes 10..20.
      // A negative row left is raised to 0.
      int last = collected.size() - 1;
      if (last >= 0) {
         int i = 0;
         while (true) {
            TraversalNode node = (TraversalNode) collected.get(i);
            placed: {
               if (i != 0) {
                  float top = node.bounds().top;
                  float bottom = node.bounds().bottom;
                  boolean empty = top >= bottom;
                  int lastRow = rows.size() - 1;
                  if (lastRow >= 0) {
                     int row = 0;
                     while (true) {
                        Bounds rowBounds = (Bounds) ((ValuePair) rows.get(row)).first;
                        float rowTop = rowBounds.top;
                        float rowBottom = rowBounds.bottom;
                        if (!empty && !(rowTop >= rowBottom) && Math.max(top, rowTop) < Math.min(bottom, rowBottom)) {
                           Bounds merged = new Bounds(Math.max(rowBounds.left, 0.0F), Math.max(rowBounds.top, top),
                                 Math.min(rowBounds.right, Float.POSITIVE_INFINITY), Math.min(rowBottom, bottom));
                           rows.set(row, new ValuePair(merged, ((ValuePair) rows.get(row)).second));
                           ((List) ((ValuePair) rows.get(row)).second).add(node);
                           break placed;
                        }
                        if (row == lastRow) {
                           break;
                        }
                        row++;
                     }
                  }
               }
               Bounds bounds = node.bounds();
               rows.add(new ValuePair(bounds, RouteUtils.mutableListOf(new TraversalNode[]{node})));
            }
            if (i == last) {
               break;
            }
            i++;
         }
      }
      // Rows are ordered among themselves by ROW_ORDER before their contents are ordered.
      ListUtils.sortWith(rows, NodeComparators.ROW_ORDER);

      // orders each row horizontally, following the layout direction
      ArrayList ordered = new ArrayList<>();
      // rtl ^ 1 selects index 1, LEFT_TO_RIGHT, for a non-Rtl parent and index 0, RIGHT_TO_LEFT,
      // for an Rtl parent.
      Comparator comparator = LayoutTraversal.COMPARATORS[rtl ^ 1];
      int rowCount = rows.size();
      for (int i = 0; i < rowCount; i++) {
         ValuePair row = (ValuePair) rows.get(i);
         ListUtils.sortWith((List) row.second, comparator);
         ordered.addAll((Collection) row.second);
      }
      ListUtils.sortWith(ordered, new KeyComparator(LayoutTraversal.DEFAULT_KEY, (byte) 1));

      // inserts each group's sorted children right after the group node
      int i = 0;
      // The size is re-read on each pass because the list grows. i jumps past inserted children so
      // they are not looked up again. With [A, G, B] and G's group [c1, c2], a keepParent that
      // accepts G gives [A, G, c1, c2, B], and one that rejects it gives [A, c1, c2, B].
      while (i <= ordered.size() - 1) {
         List group = (List) groups.get(((TraversalNode) ordered.get(i)).id);
         if (group != null) {
            if (!(Boolean) keepParent.invoke(ordered.get(i))) {
               ordered.remove(i);
            } else {
               i++;
            }
            ordered.addAll(i, (Collection) group);
            i += group.size();
            continue;
         }
         i++;
      }
      return ordered;
   }
}
