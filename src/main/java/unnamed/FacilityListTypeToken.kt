/*
 * Names the nullable list-of-nullable-FacilityVo type as a TypeToken subclass.
 */
package unnamed

import hk.gov.teldavia.mymaphk.vo.FacilityVo

class FacilityListTypeToken : TypeToken<List<out FacilityVo?>?>()
