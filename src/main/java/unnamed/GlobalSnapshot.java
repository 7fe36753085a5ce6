/*
 * Acts as the root snapshot. It commits only while holding PreferenceRepository.LOCK, opens nested
 * mutable or read-only snapshots through PreferenceRepository.takeSnapshot, and refuses dispose,
 * cancel and getDispatcher.
 */
package unnamed;

public final class GlobalSnapshot extends SnapshotBase {
   @Override
   public final void applyLocked() {
      // Holding the shared lock keeps this commit from interleaving with other code that
      // synchronizes on PreferenceRepository.LOCK.
      synchronized (PreferenceRepository.LOCK) {
         this.commit();
      }
   }

   @Override
   public final void dispose() {
      AppUtils2.preventInstantiation();
      // If preventInstantiation returns, throw null raises a NullPointerException, so this method
      // never completes normally.
      throw null;
   }

   @Override
   public final SnapshotBase createMutable(OneArgFunction readObserver, OneArgFunction writeObserver) {
      ObserverPair observers = new ObserverPair(readObserver, writeObserver, (byte) 3);
      // Both observers are wrapped together in mode 3, whereas createReadOnly wraps only the read
      // observer in a mode 0 function.
      return (SnapshotBase)(Mutex2)PreferenceRepository.takeSnapshot(new SnapshotWrapper(observers, (byte)3));
   }

   @Override
   public final Mutex2 createReadOnly(OneArgFunction readObserver) {
      ModeFunction function = new ModeFunction(readObserver, (byte)0);
      return (LockedSnapshot)(Mutex2)PreferenceRepository.takeSnapshot(new SnapshotWrapper(function, (byte)3));
   }

   @Override
   public final void cancel() {
      AppUtils2.preventInstantiation();
      throw null;
   }

   @Override
   public final DispatcherProvider getDispatcher() {
      throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
   }

   @Override
   public final void reset() {
      PreferenceRepository.reset();
   }

   public GlobalSnapshot(long id, CallbackArgs invalid, OneArgFunction readObserver, OneArgFunction writeObserver) {
      super(id, invalid, readObserver, writeObserver);
   }
}
