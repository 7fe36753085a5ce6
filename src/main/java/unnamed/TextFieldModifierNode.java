/*
 * Node that registers itself as the wf session's node while attached, and keeps the latest
 * ValueHolder from R in a state object. onAttach fails when the session already holds a node and
 * then stores this node; onDetach passes this node to session.k.
 */
package unnamed;

public final class TextFieldModifierNode extends TreeNode implements vl0, g62 {
    public wf textInputSession;
    public MapState textFieldState;
    public SearchController requester;
    public final MutableBooleanState layoutResult;

    public TextFieldModifierNode(wf textInputSession, MapState textFieldState, SearchController requester) {
        super();
        this.textInputSession = textInputSession;
        this.textFieldState = textFieldState;
        this.requester = requester;
        // Holds null until R delivers the first value.
        this.layoutResult = AttributeUtils.createState(null);
    }

    @Override
    public final void R(ValueHolder value) {
        this.layoutResult.setValue(value);
    }

    @Override
    public final void onAttach(){
        if (this.textInputSession.a != null) {
            PreconditionFailures.failState("Expected textInputModifierNode to be null");
        }
        this.textInputSession.a = this;
    }

    @Override
    public final void onDetach() {
        this.textInputSession.k(this);
    }
}
