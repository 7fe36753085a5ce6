package unnamed;

import hk.gov.teldavia.mymaphk.theme.election.LcOptionActivity;
import hk.gov.teldavia.mymaphk.vo.AddressVo;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The LC constituency lists LcOptionActivity has loaded (its lcListCache), per election and
 * language. Moved here from TypeUtilsKt (getLcList), where R8 had merged it.
 */
public final class LcOptionStore {
    private LcOptionStore() {
    }

    /**
     * The cache key is the group's string form, an underscore, then dateCode. A missing entry
     * gives EmptyList, never null.
     */
    public static List<AddressVo> getOptions(ActionType group, String dateCode) {
        List<AddressVo> list = LcOptionActivity.lcListCache.get(group + "_" + dateCode);
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
