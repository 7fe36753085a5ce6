/*
 * Applies each wrapped command to the same buffer in array order, so later commands see earlier
 * edits.
 */
package unnamed;

public final class CompositeEditCommand implements jf1 {

    public final jf1[] commands;

    public CompositeEditCommand(jf1[] commands) {
        this.commands = commands;
    }

    @Override
    public void a(mf1 buffer) {
        for (jf1 command : commands) {
            command.a(buffer);
        }
    }

}
