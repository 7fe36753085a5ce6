/*
 * A user-defined function value holding parameter names, body expressions and its defining scope;
 * call binds arguments into a new child of that scope and evaluates the body in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LambdaFunction extends AbstractLambda {
    public final ArrayList names;
    public final LambdaScope scope;
    public final ArrayList expressions;

    public LambdaFunction(String name, ArrayList args, List expressions, LambdaScope scope) {
        super(name);
        this.names = new ArrayList();
        this.scope = scope;

        if (!args.isEmpty()) {
            Iterator argVars = args.iterator();

            while (argVars.hasNext()) {
                Node arg = (Node) argVars.next();
                this.names.add(arg.asString());
            }
        }

        this.expressions = new ArrayList(expressions);
    }

    public Node call(LambdaScope callerScope, List children) {
        // Arguments are evaluated in the caller's scope but bound in a child of the defining
        // scope, so the body resolves free names where the function was defined.
        LambdaScope localScope = this.scope.createChild();
        Registry registry = (Registry) localScope.registry;

        int i;
        // Missing arguments bind to UNDEFINED and surplus ones are ignored: names [a, b] with one
        // child give a the evaluated child and b UNDEFINED.
        for (i = 0; i < this.names.size(); ++i) {
            if (i < children.size()) {
                String paramName = (String) this.names.get(i);
                Node argument = (Node) children.get(i);
                Registry callerRegistry = (Registry) callerScope.registry;
                Node value = callerRegistry.evaluate(callerScope, argument);
                localScope.define(paramName, value);
            } else {
                localScope.define((String) this.names.get(i), Node.UNDEFINED);
            }
        }

        Iterator exprIt = this.expressions.iterator();

        while (exprIt.hasNext()) {
            Node expr = (Node) exprIt.next();
            Node v = registry.evaluate(localScope, expr);
            // A PendingResult gets one more evaluation of the same expression, and that result is
            // used.
            if (v instanceof PendingResult) {
                v = registry.evaluate(localScope, expr);
            }
            // A ReturnSignal ends the body early with its value; falling off the end yields
            // UNDEFINED.
            if (v instanceof ReturnSignal) {
                return ((ReturnSignal) v).value;
            }
        }

        return Node.UNDEFINED;
    }

    public Node copy() {
        return new LambdaFunction(this);
    }

    public LambdaFunction(LambdaFunction other) {
        super(other.name);
        // The lists are copied; the defining scope is shared with the source.
        this.names = new ArrayList(other.names.size());
        this.names.addAll(other.names);
        this.expressions = new ArrayList(other.expressions.size());
        this.expressions.addAll(other.expressions);
        this.scope = other.scope;
    }
}
