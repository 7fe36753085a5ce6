/*
 * Keeps listeners in a map from class to a concurrent map of ManagerHolder to listener.
 * registerListener files every listener under IoUtils3.class and creates that inner map on first
 * use.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistry2 implements ListenerSource, pk4 {
  public final HashMap<Class, ConcurrentHashMap<ManagerHolder, ListenerCallback>> listenersByType = new HashMap<>();

  public final void registerListener(ListenerCallback listener, ManagerHolder managerHolder) {
    // The lock guards the plain HashMap, so the check-then-create of the inner map happens once.
    synchronized (this) {
      if (!this.listenersByType.containsKey(IoUtils3.class))
        this.listenersByType.put(IoUtils3.class, new ConcurrentHashMap<ManagerHolder, ListenerCallback>()); 
      // Keyed by holder, so registering a second listener for the same holder replaces the first.
      this.listenersByType.get(IoUtils3.class).put(managerHolder, listener);
    } 
  }

  public ArrayDeque pendingQueue = new ArrayDeque();
}
