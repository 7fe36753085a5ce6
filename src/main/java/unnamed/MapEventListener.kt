package unnamed

/**
 * The walk result panel's sheet state (SwitchCallable case 3's triggerExpanding): the transport
 * search panel whose drawer the result opens in. Nothing reads it yet.
 */
class MapEventListener(@JvmField val panel: SearchTransportPanel)
