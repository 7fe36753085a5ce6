package unnamed;

/**
 * Coroutine body with two variants: kind 0 animates a value towards a target,
 * kind 1 keeps requesting frames while its scope is active.
 */
public final class AnimationCoroutine extends pm5 implements g12 {
    public boolean label;
    public final byte kind;
    public final Object argument;
    public Object subject;
    public float value;

    public AnimationCoroutine(mf holder, float targetValue, rz5 spec, vq0 continuation) {
        super(2, continuation);
        kind = 0;
        subject = holder;
        value = targetValue;
        argument = spec;
    }

    /**
     * Kind 1 takes only the source. Its scope is stored in subject by create.
     */
    public AnimationCoroutine(ey5 source, vq0 continuation) {
        super(2, continuation);
        kind = 1;
        argument = source;
    }

    /**
     * Each start gets a fresh instance. Kind 0 copies the holder, target and spec; kind 1 keeps
     * the receiver scope it loops on.
     */
    @Override
    public final vq0 create(Object receiver, vq0 continuation) {
        byte kind = this.kind;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                return new AnimationCoroutine((mf) this.subject, value, (rz5) argument, continuation);
            default:
                {
                    AnimationCoroutine coroutine = new AnimationCoroutine((ey5) argument, continuation);
                    coroutine.subject = receiver;
                    return coroutine;
                }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        byte kind = this.kind;
        z36 unit = z36.a;
        eu0 coroutineScope = (eu0) scope;
        vq0 cont = (vq0) continuation;
        switch (kind) {
            case 0:
                return ((AnimationCoroutine) create(coroutineScope, cont)).invokeSuspend(unit);
            default:
                return ((AnimationCoroutine) create(coroutineScope, cont)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Object outcome = z36.a;
        Object argument = this.argument;
        fu0 suspended = fu0.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                {
                    // label is false on first entry. It is true on resume, when the animation has
                    // already finished.
                    boolean label = this.label;
                    if (label) {
                        if (label) {
                            xx2.m(result);
                        } else {
                            d.o("call to 'resume' before 'invoke' with coroutine");
                            outcome = null;
                        }
                    } else {
                        xx2.m(result);
                        qi animatable = (qi) ((mf) this.subject).c;
                        float value = this.value;
                        Float target = Float.valueOf(value);
                        rz5 spec = (rz5) argument;
                        // Set before the call, so that a resume takes the finished branch.
                        this.label = true;
                        if (qi.a(animatable, target, spec, this) == suspended) {
                            outcome = suspended;
                        }
                    }
                    return outcome;
                }
            default:
                {
                    boolean label = this.label;
                    float scale;
                    eu0 scope;
                    if (label) {
                        if (!label) {
                            d.o("call to 'resume' before 'invoke' with coroutine");
                            return null;
                        }
                        scale = this.value;
                        scope = (eu0) this.subject;
                        xx2.m(result);
                    } else {
                        xx2.m(result);
                        scope = (eu0) this.subject;
                        // The scale is read once on first entry and reused for every frame after a
                        // resume.
                        scale = e11.i(scope.q());
                    }
                    // request one frame after another until the scope is cancelled
                    while (wn5.o(scope)) {
                        uq5 frameCallback = new uq5((ey5) argument, scale);
                        // Scope, scale and label are saved before each frame, so a resume can
                        // continue the loop.
                        this.subject = scope;
                        this.value = scale;
                        this.label = true;
                        // A suspended frame returns the marker, while a frame that completes at
                        // once loops again. Once the loop ends, unit is returned.
                        if (l11.k(getContext()).g(frameCallback, this) == suspended) {
                            outcome = suspended;
                            break;
                        }
                    }
                    return outcome;
                }
        }
    }
}
