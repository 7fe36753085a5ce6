/*
 * Message type with one repeated field, zzd, which starts as the shared empty list. The class
 * registers its default instance with v87 when it is initialized, and m answers requests by
 * number.
 */
package unnamed;

public final class RepeatedMessage extends v87
{

    private static final RepeatedMessage DEFAULT_INSTANCE = new RepeatedMessage();

    private RepeatedList zzd = EmptyProtoList.EMPTY;


    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in text order.
        v87.j(RepeatedMessage.class, DEFAULT_INSTANCE);
    }


    public static RepeatedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getItemCount() {
        return zzd.size();
    }

    public final RepeatedList getItemList() {
        return zzd;
    }

    @Override
    public final Object m(int method) {
        // Dispatches on method - 1. Case 0 gives byte 1; case 2 gives an la7 over the default
        // instance with RepeatedItem as the element class; case 3 gives a new instance; case 4
        // gives a SavedStateWrapper of the default; case 5 gives the default itself. Other values,
        // including method 2, throw NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr2 = new Object[]{"", RepeatedItem.class};
                RepeatedMessage zzb = DEFAULT_INSTANCE;
                return new la7(zzb, "", arr2);
            case 3:
                return new RepeatedMessage();
            case 4:
                return new SavedStateWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
