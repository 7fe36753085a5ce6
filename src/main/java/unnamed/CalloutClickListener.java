package unnamed;

import android.content.Context;
import android.view.View;

import com.sytenix.mapping.view.Callout;

import hk.gov.teldavia.mymaphk.vo.AddressVo;

/** The search callout's route buttons: kind 0 takes the place as the route's start, 1 as its end; the callout closes. */
public final class CalloutClickListener implements View.OnClickListener {
    public final MultiTypeHolder holder;
    public final AddressVo place;
    public final Callout callout;
    public final Context context;
    public final byte kind;

    public CalloutClickListener(MultiTypeHolder holder, AddressVo place, Callout callout, Context context, byte kind) {
        this.holder = holder;
        this.place = place;
        this.callout = callout;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((ColorMatrices) holder.primary).onRoutePoint(place, kind == 0);
        callout.dismiss();
    }
}
