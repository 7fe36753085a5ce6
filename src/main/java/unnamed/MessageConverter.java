/*
 * Copies an hx2 message into a newly built lx2. The q value goes first, then one kx2 for each
 * entry from p(), added in iteration order. Each kx2 carries the entry's m().o() name, p() state,
 * o() kind and n() number.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Iterator;

public abstract class MessageConverter {
    public static final int defaultFlag = 0;

    static {
        Charset.forName("UTF-8");
    }

    public static lx2 convertMessage(hx2 message) {
        y22 builder = lx2.o();
        int q = message.q();
        // Every write into a builder's b message comes after a call to that builder's c(). Keep
        // that pairing when adding fields.
        builder.c();
        ((lx2) builder.b).p(q);
        Iterator it = message.p().iterator();
        while (it.hasNext()) {
            gx2 entry = (gx2) it.next();
            y22 entryBuilder = kx2.n();
            String name = entry.m().o();
            entryBuilder.c();
            ((kx2) entryBuilder.b).r(name);
            rw2 state = entry.p();
            entryBuilder.c();
            ((kx2) entryBuilder.b).q(state);
            t34 kind = entry.o();
            entryBuilder.c();
            ((kx2) entryBuilder.b).p(kind);
            int n = entry.n();
            entryBuilder.c();
            ((kx2) entryBuilder.b).o(n);
            // Each entry is built on its own builder before it is added, so entries share no
            // builder state.
            kx2 built = (kx2) entryBuilder.a();
            builder.c();
            ((lx2) builder.b).m(built);
        }
        return (lx2) builder.a();
    }
}
