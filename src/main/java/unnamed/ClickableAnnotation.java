/*
 * Clickable link annotation identified by a tag string and an optional action, with value equality
 * over both.
 */
package unnamed;

public final class ClickableAnnotation extends LinkAnnotationBase {
    public final String tag;
    public final ActionHandler action;

    public ClickableAnnotation(String tag, ActionHandler action) {
        this.tag = tag;
        this.action = action;
    }

    @Override
    public ActionHandler getAction() {
        return this.action;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ClickableAnnotation) {
            ClickableAnnotation that = (ClickableAnnotation)other;
            // The tag is dereferenced here and in hashCode, so a null tag throws
            // NullPointerException.
            return this.tag.equals(that.tag) && ObjectUtils.areEqual(this.action, that.action);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // A null action counts as 0; a tag hash of 1 with no action gives (31 + 0) * 31 = 961.
        return (this.tag.hashCode() * 31 + (this.action != null ? this.action.hashCode() : 0)) * 31;
    }

    public String toString() {
        return "LinkAnnotation.Clickable(tag=" + this.tag + ')';
    }
}
