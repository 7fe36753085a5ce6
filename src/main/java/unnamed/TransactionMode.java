package unnamed;

/**
 * The mode which will be used to open a new transaction.
 */
public enum TransactionMode {
   /**
    * SQLite uses these three names as its BEGIN transaction modes.
    */
   DEFERRED,
   IMMEDIATE,
   EXCLUSIVE
}
