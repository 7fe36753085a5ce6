package unnamed;

import android.app.Activity;

import kotlin.Unit;

/**
 * The map screen's prompts, by kind. Kind 2: the maintenance notice, queued with the other
 * start-up dialogs, while the service is under maintenance (search is off then).
 */
public final class PromptAction implements NoArgAction {
    public final Activity activity;
    public final byte kind;

    public PromptAction(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                if (FeatureSwitches.dialogEnabled) {
                    LocationPermissionHelper.show(activity, new DialogProvider(activity, (byte) 1));
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
