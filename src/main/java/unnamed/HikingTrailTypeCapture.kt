package unnamed

import com.google.gson.reflect.TypeToken

import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail

/** The type of the hiking service's trail detail: one HikingTrail. */
class HikingTrailTypeCapture : TypeToken<HikingTrail>()
