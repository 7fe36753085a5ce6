package unnamed

import com.sytenix.mapping.view.SceneView

/** The pedestrian navigation screen's scene: its view and the orientation sensor that runs with it. */
class PedestrianNavigationScene {

    var sceneView: SceneView? = null

    var orientationSensor: OrientationSensor? = null
}
