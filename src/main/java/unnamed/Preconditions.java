package unnamed;

import android.content.Context;
import android.content.Intent;

import hk.gov.teldavia.mymaphk.theme.election.LcMapActivity;

public final class Preconditions {

    /** Opens the Legislative Council map of the given election (extra LC_YEAR). */
    public static void openElectionMap(Context context, ActionType year) {
        Intent intent = new Intent(context, LcMapActivity.class);
        intent.putExtra("FROM_MAIN", true);
        intent.putExtra("LC_YEAR", year);
        context.startActivity(intent);
    }
}
