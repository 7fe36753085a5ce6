/*
 * Adapts four numeric bounds into an autofill request. invoke writes the bounds into the entry's
 * reusable Rect, then asks the Android AutofillManager held by the facade to request autofill for
 * the entry's view. The request uses the virtual id taken from the host, so the field in that
 * virtual view hierarchy gets suggestions placed at that rectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillManager;

public final class AutofillRequestFunction extends LambdaBase implements QuadFunction {
    public final AutofillEntry host;
    public final AutofillHost request;

    public AutofillRequestFunction(AutofillEntry autofillEntry, AutofillHost autofillHost) {
        super(4);
        this.host = autofillEntry;
        this.request = autofillHost;
    }

    @Override
    public final Object invoke(Object left, Object top, Object right, Object bottom) {
        int leftValue = ((Number) left).intValue();
        int topValue = ((Number) top).intValue();
        int rightValue = ((Number) right).intValue();
        int bottomValue = ((Number) bottom).intValue();
        AutofillEntry autofillEntry = this.host;
        // Each argument must be a Number and is truncated to int, so 10.9 becomes 10. The same
        // Rect object is overwritten and reused on every call.
        autofillEntry.bounds.set(leftValue, topValue, rightValue, bottomValue);
        MultiFacade multiFacade = autofillEntry.facade;
        HostView view = autofillEntry.view;
        int virtualId = this.request.virtualId;
        Rect bounds = autofillEntry.bounds;
        ((AutofillManager) multiFacade.service).requestAutofill(view, virtualId, bounds);
        return UnitResult.INSTANCE;
    }
}
