/*
 * Runs the one-argument callbacks of a SelectionController's text field. The kind byte picks the
 * behaviour: start a drag selection, report the current result item, update the selection from an
 * event, or insert an event's text. Each branch casts its argument to the type it expects, so a
 * wrong type throws ClassCastException. Calls return FALSE only when there is no result or the
 * owner is disabled.
 */
package unnamed;

import java.util.List;

public final class ActionHandler2 extends LambdaBase implements OneArgFunction {
    public final SelectionController owner;
    public final byte kind;

    /**
     * The receiver is not stored, and kind 3 sends every call to the insert branch.
     */
    public ActionHandler2(SelectionController owner, SemanticsReceiver receiver) {
        super(1);
        this.owner = owner;
        this.kind = (byte) 3;
    }

    public ActionHandler2(SelectionController owner, byte b) {
        super(1);
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                InputEvent it = (InputEvent) object;
                // Both flags are set before the selection is applied, while kind 2 applies it
                // without touching them.
                this.owner.state.dragging.setValue(Boolean.TRUE);
                this.owner.state.pressed.setValue(Boolean.TRUE);
                SelectionController.applySelection(this.owner.state, it.text, this.owner.enabled);
                return Boolean.TRUE;
            case 1:
                List it2 = (List) object;
                // getResult is read twice, so the add sees whatever the second call returns.
                if (this.owner.state.getResult() != null) {
                    SelectionResult result = this.owner.state.getResult();
                    it2.add(result.item);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 2:
                InputEvent mouseEvent = (InputEvent) object;
                SelectionController.applySelection(this.owner.state, mouseEvent.text, this.owner.enabled);
                return Boolean.TRUE;
            default:
                InputEvent pointerEvent = (InputEvent) object;
                if (!this.owner.enabled) {
                    return Boolean.FALSE;
                }
                TextCallback it3 = this.owner.state.callback;
                Unit done = null;
                if (it3 != null) {
                    // With a callback, the edits are applied through pointSource, and the callback
                    // gets null as the old value before the sink sees the new one.
                    List edits = RouteUtils.asListOf(new EditCommand[]{new FinishComposingText(), new CommitText(pointerEvent, 1)});
                    TextFieldValue it4 = this.owner.state.pointSource.applyEdits(edits);
                    it3.onChanged(null, it4);
                    this.owner.state.updateSink.invoke(it4);
                    done = Unit.INSTANCE;
                }
                // Runs only when there is no callback. It replaces the range from selection start
                // (high 32 bits) to end (low 32 bits) and collapses the cursor after the inserted
                // text, so a start of 2 with a three-character text puts both ends at 5.
                if (done == null) {
                    String newValue = StringUtils.replaceRange(this.owner.fieldValue.annotatedString.text, pointerEvent, (int) (this.owner.fieldValue.selection >> 32), (int) (this.owner.fieldValue.selection & 4294967295L)).toString();
                    int cursor = ((int) (this.owner.fieldValue.selection >> 32)) + pointerEvent.text.length();
                    this.owner.state.updateSink.invoke(new TextFieldValue(DeferredFactory.pack(cursor, cursor), newValue, 4));
                }
                return Boolean.TRUE;
        }
    }
}
