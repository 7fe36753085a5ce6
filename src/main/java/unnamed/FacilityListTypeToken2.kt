/*
 * TypeToken subclass that pins the generic type List<FacilityVo?>.
 */
package unnamed

import hk.gov.teldavia.mymaphk.vo.FacilityVo

class FacilityListTypeToken2 : TypeToken<List<FacilityVo?>>() {
}
