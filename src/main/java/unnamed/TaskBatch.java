/*
 * Defines a message with repeated record and task lists, a total and flag fields. Both lists start
 * as the shared EmptyProtoList.EMPTY and are swapped for a mutable copy on the first write.
 * dispatch answers the runtime's numbered requests with an instance, a builder, message info, the
 * default, or a constant byte.
 */
package unnamed;

import java.util.List;

public final class TaskBatch extends GeneratedMessage {
    private static final TaskBatch DEFAULT_INSTANCE = new TaskBatch();
    private int flags;
    private ProtoList records = EmptyProtoList.EMPTY;
    private int total;
    private ProtoList tasks = EmptyProtoList.EMPTY;
    private boolean autoHide;
    private boolean locked;

    static {
        GeneratedMessage.registerDefault(TaskBatch.class, DEFAULT_INSTANCE);
    }

    /**
     * Replaces the element at index n. A list that is not yet mutable is first copied with double
     * its size as capacity, e.g. 3 to 6, and the copy replaces the field.
     */
    public static void addRecord(final TaskBatch batch, final int n, final BatchRecord record) {
        ProtoList list = batch.records;
        if (!((AbstractProtoList) list).isMutable) {
            list = list.mutableCopyWithCapacity(list.size() << 1);
            batch.records = list;
        }
        list.set(n, record);
    }

    public static void addTask(final TaskBatch batch, final int n, final ProtoSettings task) {
        ProtoList list = batch.tasks;
        if (!((AbstractProtoList) list).isMutable) {
            list = list.mutableCopyWithCapacity(list.size() << 1);
            batch.tasks = list;
        }
        list.set(n, task);
    }

    @Override
    public final Object dispatch(final int n) {
        // n - 1 picks the reply: 0 a constant byte, 2 message info, 3 a new instance, 4 a builder,
        // 5 the default. Any other value, including n = 2, throws NullPointerException.
        final int n2 = n - 1;
        if (n2 == 0) {
            return (byte) 1;
        }
        if (n2 != 2) {
            if (n2 == 3) {
                return new TaskBatch();
            }
            if (n2 == 4) {
                return new TaskBatchBuilder(TaskBatch.DEFAULT_INSTANCE);
            }
            if (n2 != 5) {
                throw null;
            }
            return TaskBatch.DEFAULT_INSTANCE;
        }
        else {
            final Object[] array = {"", "", "", ProtoSettings.class, "", BatchRecord.class, "", ""};
            final TaskBatch defaultInstance = TaskBatch.DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance, "", array);
        }
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getRecordCount() {
        return this.records.size();
    }

    public final int getTaskCount() {
        return this.tasks.size();
    }

    public final BatchRecord getRecord(final int n) {
        return (BatchRecord) this.records.get(n);
    }

    public final ProtoSettings getTask(final int n) {
        return (ProtoSettings) this.tasks.get(n);
    }

    /**
     * Returns the live list. After the first write swaps in a copy, a list obtained earlier no
     * longer follows the message.
     */
    public final List getRecords() {
        return this.records;
    }

    public final List getTasks() {
        return this.tasks;
    }

    public final boolean isFlagSet() {
        return (this.flags & 0x1) != 0x0;
    }
}
