/*
 * Pairs a source with a transform. Kind 0 holds a CharSequence and kind 1 holds a NoArgAction;
 * iterator returns a CharSequenceIterator or a GenericIterator by that kind, handing either one
 * this whole object.
 */
package unnamed;

import java.util.Iterator;

public final class IterableSequence
        implements z65 {
    public final byte kind;
    public final Object source;


    public final c12 transform;

    public IterableSequence(CharSequence source, g12 transform) {
        kind = 0;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator(){
        switch (kind){
            case 0:
                return new CharSequenceIterator(this);
            case 1:
            default:
                return new GenericIterator(this);
        }
    }

    public IterableSequence(NoArgAction source, s02 transform){
        kind = 1;
        this.source = source;
        this.transform = transform;
    }

}
