package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreOriginCameraChangedCallbackListener
import com.sytenix.internal.jni.CoreTransformationMatrixCameraController
import com.sytenix.internal.jni.CoreTranslationFactorChangedCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A camera controller that controls a [Camera] using a [TransformationMatrix].
 */
public class TransformationMatrixCameraController(internal val coreTransformationMatrixCameraController: CoreTransformationMatrixCameraController) :
    CameraController(coreTransformationMatrixCameraController) {

    /**
     * This reads the core once, at construction. After that, new values come only from the
     * callback registered in init. The !! makes construction throw if the core origin camera
     * cannot be converted.
     */
    private val _originCamera = MutableStateFlow(
        Camera.Factory.convertToPublic(coreTransformationMatrixCameraController.originCamera)!!
    )
    /**
     * The origin camera around which the transformation matrix operates.
     *
     * ```kotlin
     * val originCamera = transformationMatrixCameraController.originCamera.value
     * ```
     * @see TransformationMatrix.createWithQuaternionAndTranslation
     */
    public val originCamera: StateFlow<Camera> = _originCamera.asStateFlow()

    /**
     * Callback to get notified when the origin camera changes.
     */
    private val originCameraChangedCallbackListener = CoreOriginCameraChangedCallbackListener {
        // tryEmit on a MutableStateFlow always succeeds. An origin camera equal to the current
        // value is conflated, so collectors are not notified.
        _originCamera.tryEmit(Camera.Factory.convertToPublic(coreTransformationMatrixCameraController.originCamera)!!)
    }

    /**
     * This reads the core once, at construction. Later values come only from the callback
     * registered in init.
     */
    private val _translationFactor = MutableStateFlow(coreTransformationMatrixCameraController.translationFactor)

    /**
     * The translation factor which is used to convert the translation values
     * from world units to screen units.
     *
     * @see TransformationMatrix.createWithQuaternionAndTranslation
     */
    public val translationFactor: StateFlow<Double> =
        _translationFactor.asStateFlow()

    /**
     * Callback to get notified when the translation factor changes.
     */
    private val translationFactorChangedCallbackListener = CoreTranslationFactorChangedCallbackListener {
        // If the core reports the same Double again, collectors see no new value.
        _translationFactor.tryEmit(coreTransformationMatrixCameraController.translationFactor)
    }

    /**
     * Property initializers and init blocks run in source order. This block must stay below both
     * listener declarations, or it would register listeners that are still null.
     */
    init {
        coreTransformationMatrixCameraController.setOriginCameraChangedCallback(
            originCameraChangedCallbackListener
        )
        coreTransformationMatrixCameraController.setTranslationFactorChangedCallback(
            translationFactorChangedCallbackListener
        )
    }

    /**
     * The clipping distance of the camera.
     *
     * ```kotlin
     * transformationMatrixCameraController.clippingDistance = 10.0
     * ```
     * The value is null when the distance is not positive. Setting null, NaN or a
     * negative value stores 0.
     */
    public var clippingDistance: Double?
        get() {
            // Zero, negative and NaN core values all read as null. For example, a core value of
            // 0.0 gives null and 10.0 gives 10.0.
            if (!coreTransformationMatrixCameraController.clippingDistance.lte(0.0) &&
                !coreTransformationMatrixCameraController.clippingDistance.isNaN()
            ) {
                return coreTransformationMatrixCameraController.clippingDistance
            }
            return null
        }
        set(value) {
            // Null, NaN and negative values are stored as 0.0. The getter then reports 0.0 as
            // null, so setting 0.0 also reads back null.
            coreTransformationMatrixCameraController.clippingDistance =
                if (value != null && !value.isNaN() && value >= 0.0) value else 0.0
        }

    /**
     * Holds the last matrix set or read. It stays uninitialized until the getter or setter first
     * runs.
     */
    private lateinit var _transformationMatrix: TransformationMatrix
    /**
     * The transformation matrix of this camera controller.
     *
     * @see TransformationMatrix.createWithQuaternionAndTranslation
     */
    public var transformationMatrix: TransformationMatrix
        get() {
            // After the first read or set, this returned value is never re-read from the core.
            if (::_transformationMatrix.isInitialized) {
                return _transformationMatrix
            }
            // Read lazily from the core controller on first access.
            return TransformationMatrix.Factory.convertToPublic(
                coreTransformationMatrixCameraController.transformationMatrix
            )!!.also { _transformationMatrix = it }
        }
        set(value) {
            // The cache is updated together with the core, so the getter returns this same
            // instance.
            _transformationMatrix = value
            coreTransformationMatrixCameraController.transformationMatrix = value.coreTransformationMatrix
        }

    public object Factory : WrappingFactory<CoreTransformationMatrixCameraController, TransformationMatrixCameraController>(
        ::TransformationMatrixCameraController
    )

    /**
     * Creates a [TransformationMatrixCameraController] with no origin camera.
     */
    public constructor() : this(
        coreTransformationMatrixCameraController = CoreTransformationMatrixCameraController()
    )

    /**
     * Creates a [TransformationMatrixCameraController] with a given [originCamera].
     *
     * @param originCamera The camera used to create the transformation camera controller.
     */
    public constructor(originCamera: Camera) : this(
        coreTransformationMatrixCameraController = CoreTransformationMatrixCameraController(
            originCamera.coreCamera
        )
    )

    /**
     * Set the origin camera to a given [originCamera].
     *
     * @param originCamera The camera that will be set as the
     * `originCamera` of this TransformationMatrixCameraController.
     */
    public fun setOriginCamera(originCamera: Camera) {
        /**
         * The originCamera flow is not changed here. It updates only when the core fires the
         * origin-camera callback.
         */
        coreTransformationMatrixCameraController.originCamera = originCamera.coreCamera
    }

    /**
     * Sets the [translationFactor] which is used to convert the translation values
     * from world units to screen units.
     */
    public fun setTranslationFactor(translationFactor: Double) {
        // The translationFactor flow is not changed here. It updates only when the core fires the
        // translation-factor callback.
        coreTransformationMatrixCameraController.translationFactor = translationFactor
    }
}
