package unnamed;

import android.net.Uri;

import java.util.List;

public final class SearchItemState extends mb6 {
    public final ci5 query  = MutableStateFactory.create("");
    public final ci5 icon  = MutableStateFactory.create(mh1.a);
    public final ci5 uri  = MutableStateFactory.create(Uri.EMPTY);
    public final ci5 point  = MutableStateFactory.create(new NamePair("", ""));

    public List placeholders = RouteUtils.singletonListOf(new NamePair("01", "DUMMY"));
}
