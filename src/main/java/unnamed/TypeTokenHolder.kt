package unnamed

import com.google.gson.reflect.TypeToken

import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail

/** The type of the hiking service's trail list: a list of HikingTrail. */
class TypeTokenHolder : TypeToken<List<HikingTrail>>()
