/*
 * Packs several three-argument function bodies into one class. caseId chooses the body, and
 * selector and extra supply its two captured values. Most cases open a composer group with W and
 * close it with q(false) on every path. They create an object and pass it to f0 only when L()
 * returns the value held in lock (vk0.a). Cases 1 and 2 call R() instead of their body when O(...)
 * returns false, and case 3 forwards accepted pointer changes to a recognizer's channel. The two
 * typed constructors fix caseId at 5 and 1.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class SwitchedComposeLambda extends e23 implements h12 {
    public final byte caseId;
    public final Object selector;
    public final Object extra;

    public SwitchedComposeLambda(q02 targetCalculation, s02 transform) {
        super(3);
        // Case 5 casts extra to the q02 target calculation and selector to the s02 transform,
        // which matches this assignment.
        caseId = 5;
        selector = transform;
        extra = targetCalculation;
    }

    public SwitchedComposeLambda(v0 labelProvider, q02 onClick) {
        super(3);
        caseId = 1;
        this.selector = labelProvider;
        this.extra = onClick;
    }

    /**
     * selector and extra must have the types the chosen case casts to, or invoke throws
     * ClassCastException. Any caseId outside 0 to 5 runs the default body.
     */
    public SwitchedComposeLambda(Object selector, Object extra, byte caseId) {
        super(3);
        this.caseId = caseId;
        this.selector = selector;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Only case 1 uses changedFlag and execute, and only case 0 assigns taskRunner.
        int changedFlag = 4;
        boolean execute = true;
        z36 unitValue = z36.a;
        gq3 taskRunner = null;
        yf lock = vk0.a;
        Object selector = this.selector;
        Object extra = this.extra;
        // caseId picks which of the merged lambda bodies runs
        switch (caseId) {
            case 0:
            {
                yn3 modifier2 = (yn3)p1;
                wk0 composer2 = (wk0)p2;
                ((Number)p3).intValue();
                fl0 composer = (fl0)composer2;
                composer.W(-756081143);
                zf2 indication = (zf2)composer.k(androidx.compose.foundation.c.a);
                // A dg2 indication gets no gq3, so null is passed on. Otherwise a gq3 is created
                // only when L() returns lock, and it is handed to f0.
                if(indication instanceof dg2) {
                    composer.W(617653824);
                    composer.q(false);
                }
                else {
                    composer.W(617786442);
                    Object remembered = composer.L();
                    if(remembered == lock) {
                        remembered = new gq3();
                        composer.f0(remembered);
                    }

                    taskRunner = (gq3)remembered;
                    composer.q(false);
                }

                String onClickLabel = (String)selector;
                q02 onClick = (q02)extra;
                // The modifier is built with enabled set to true, selector as the click label and
                // extra as the click action.
                yn3 modifier3 = androidx.compose.foundation.a.b(vn3.a, taskRunner, indication, true, onClickLabel, null, onClick);
                composer.q(false);
                return modifier3;
            }
            case 1: {
                dq0 value = (dq0)p1;
                wk0 screen = (wk0)p2;
                int changed = ((Number)p3).intValue();
                // If neither bit of mask 6 is set yet, 4 is added when g(value) returns true and 2
                // otherwise. Starting from 0 with g true, this gives 4.
                if((changed & 6) == 0) {
                    changed |= !((fl0)screen).g(value) ? 2 : changedFlag;
                }

                // Masking with 0x13 (19) and getting exactly 18 means bits 2 and 16 are set and
                // bit 1 is clear, which disables the body. A changed value of 18 gives 18 and
                // skips, while 20 gives 16 and runs.
                if((changed & 0x13) == 18) {
                    execute = false;
                }

                fl0 composer = (fl0)screen;
                if(!composer.O(changed & 1, execute)) {
                    composer.R();
                }
                else {
                    String label = (String)((v0)selector).invoke(composer, 0);
                    // A blank label from selector is passed to vg2.c with a message before qq0.b
                    // is called.
                    if(zj5.M(label)) {
                        vg2.c("Label must not be blank");
                    }

                    // The shift and mask move bits 1 to 3 of changed to bits 7 to 9, so changed 4
                    // becomes 256.
                    qq0.b(label, value, vn3.a, ((q02)extra), composer, changed << 6 & 896);
                }

                return unitValue;
            }
            case 2: {
                qh0 scope = (qh0)p1;
                wk0 screen2 = (wk0)p2;
                int changed = ((Number)p3).intValue();
                fl0 composer = (fl0)screen2;
                // The run flag is false only when bit 16 is set and bit 1 is clear, for example
                // when changed is 16.
                if(!composer.O(changed & 1, (changed & 17) != 16)) {
                    composer.R();
                }
                else {
                    Object recorder = composer.L();
                    if(recorder == lock) {
                        recorder = new hq0();
                        composer.f0(recorder);
                    }

                    hq0 builder = (hq0)recorder;
                    bi content = (bi)selector;
                    dq0 value = (dq0)extra;
                    // The same hq0 comes back from L() across calls, so its list is emptied before
                    // content adds entries. Without that, earlier entries would pile up.
                    builder.a.clear();
                    content.invoke(builder);
                    builder.a(value, composer, 0);
                }

                return unitValue;
            }
            case 3: {
                rb4 change = (rb4)p1;
                rb4 previousChange = (rb4)p2;
                long offset = ((qy3)p3).a;
                h35 recognizer = (h35)selector;
                // Changes that recognizer.r rejects are ignored, and the case still returns unit.
                if(((Boolean)recognizer.r.invoke(change)).booleanValue()) {
                    // The w flag limits the channel setup and the f8 job launch to the first
                    // accepted change. The channel is created only if u is still null.
                    if(!recognizer.w) {
                        if(recognizer.u == null) {
                            recognizer.u = q01.a(0x7FFFFFFF, 6, null);
                        }

                        recognizer.w = true;
                        m45.q(recognizer.r0(), null, null, new f8(recognizer, null, ((byte)1)), 3);
                    }

                    // After l11.a receives the change, the delta from previousChange.c and offset
                    // is sent as a vb1. Sending is skipped while u is null.
                    l11.a(((sm0)extra), change);
                    long delta = qy3.d(previousChange.c, offset);
                    s65 channel = recognizer.u;
                    if(channel != null) {
                        channel.t(new vb1(delta));
                    }
                }

                return unitValue;
            }
            case 4: {
                yn3 modifier4 = (yn3)p1;
                wk0 screen3 = (wk0)p2;
                ((Number)p3).intValue();
                fl0 composer2 = (fl0)screen3;
                composer2.W(-353972293);
                ag2 instance = ((zf2)selector).a(((gq3)extra), composer2);
                // A new bg2 is made when g(instance) returns true or L() returns lock. Otherwise
                // the stored node is returned.
                boolean changed = composer2.g(instance);
                Object indication = composer2.L();
                if(changed || indication == lock) {
                    indication = new bg2(instance);
                    composer2.f0(indication);
                }

                bg2 indicationNode = (bg2)indication;
                composer2.q(false);
                return indicationNode;
            }
            case 5: {
                yn3 modifier5 = (yn3)p1;
                wk0 screen4 = (wk0)p2;
                ((Number)p3).intValue();
                fl0 composer3 = (fl0)screen4;
                composer3.W(759876635);
                q02 targetCalculation = (q02)extra;
                Object stateFlow = composer3.L();
                if(stateFlow == lock) {
                    // The order is required: the qi is seeded from targetState's current value,
                    // the qy4 block takes both, and s55 wraps the qi's c field.
                    stateFlow = le5.b(targetCalculation);
                    composer3.f0(stateFlow);
                }

                zh5 targetState = (zh5)stateFlow;
                Object connection = composer3.L();
                if(connection == lock) {
                    qy3 initial = (qy3)targetState.getValue();
                    connection = new qi(initial, t55.b, new qy3(t55.c), 8);
                    composer3.f0(connection);
                }

                qi animation = (qi)connection;
                boolean changed1 = composer3.i(animation);
                Object nestedScrollConnection = composer3.L();
                if(changed1 || nestedScrollConnection == lock) {
                    nestedScrollConnection = new qy4(targetState, animation, null, ((byte)4));
                    composer3.f0(nestedScrollConnection);
                }

                // unitValue is the key here, so gy2.c receives the same key on every call.
                gy2.c(composer3, ((g12)nestedScrollConnection), unitValue);
                fj animationState = animation.c;
                s02 transform = (s02)selector;
                boolean stateChanged = composer3.g(animationState);
                Object dispatcher = composer3.L();
                if(stateChanged || dispatcher == lock) {
                    dispatcher = new s55(animationState, ((byte)0));
                    composer3.f0(dispatcher);
                }

                yn3 modifier6 = (yn3)transform.invoke(((q02)dispatcher));
                composer3.q(false);
                return modifier6;
            }
            default: {
                yn3 modifier = (yn3)p1;
                wk0 screen5 = (wk0)p2;
                ((Number)p3).intValue();
                gq3 source = (gq3)extra;
                fl0 composer = (fl0)screen5;
                composer.W(-102778667);
                Object obj = composer.L();
                if(obj == lock) {
                    obj = gy2.i(composer);
                    composer.f0(obj);
                }

                eu0 scope = (eu0)obj;
                Object obj2 = composer.L();
                if(obj2 == lock) {
                    obj2 = w06.u(null);
                    composer.f0(obj2);
                }

                hr3 pressState = (hr3)obj2;
                hr3 mutableState = w06.v(((s02)selector), composer);
                boolean sourceChanged = composer.g(source);
                Object result = composer.L();
                // fr5 is rebuilt only when source changes or L() returns lock, and gy2.a then
                // receives it together with source.
                if(sourceChanged || result == lock) {
                    result = new fr5(pressState, source, ((byte)0));
                    composer.f0(result);
                }

                gy2.a(source, ((s02)result), composer);
                // The non-short-circuit | runs all three checks on every call, and a change in any
                // one of them rebuilds the ir5 handler.
                boolean anyChanged = composer.i(scope) | composer.g(source) | composer.g(mutableState);
                Object handlerObj = composer.L();
                if(anyChanged || handlerObj == lock) {
                    handlerObj = new ir5(scope, pressState, source, mutableState);
                    composer.f0(handlerObj);
                }

                PointerInputEventHandler handler = (PointerInputEventHandler)handlerObj;
                modifier = rm5.a(vn3.a, source, handler);
                composer.q(false);
                return modifier;
            }
        }
    }
}
