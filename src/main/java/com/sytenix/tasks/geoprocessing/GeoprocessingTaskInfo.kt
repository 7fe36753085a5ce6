package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Metadata about the geoprocessing task.
 */
public class GeoprocessingTaskInfo internal constructor(
    internal val coreGeoprocessingTaskInfo: CoreGeoprocessingTaskInfo
) {

    /**
     * The name of a category for the tool.
     */
    public val category: String
        get() = coreGeoprocessingTaskInfo.category

    /**
     * An optional description for the tool.
     */
    public val description: String
        get() = coreGeoprocessingTaskInfo.description

    /**
     * The name of the project that will be used for display.
     */
    public val displayName: String
        get() = coreGeoprocessingTaskInfo.displayName

    /**
     * The type of execution.
     */
    public val executionType: GeoprocessingExecutionType
        get() = GeoprocessingExecutionType.Factory.convertToPublic(coreGeoprocessingTaskInfo.executionType)

    /**
     * An optional help URL for the tool.
     */
    public val helpUrl: String
        get() = coreGeoprocessingTaskInfo.helpURL

    /**
     * The name of the project.
     */
    public val name: String
        get() = coreGeoprocessingTaskInfo.name

    /**
     * Represents supported input and output parameter names, types, and other parameter information.
     */
    public val parameterInfos: List<GeoprocessingParameterInfo>
        get() = coreGeoprocessingTaskInfo.parameterInfos.convertToPublic()

    /**
     * The URL of the geoprocessing task.
     */
    public val url: String
        get() = coreGeoprocessingTaskInfo.url

    /**
     * None of the properties above are cached. Each read goes to the core object, and
     * parameterInfos builds a new converted list on every access.
     */
    internal object Factory :
        WrappingFactory<CoreGeoprocessingTaskInfo, GeoprocessingTaskInfo>(::GeoprocessingTaskInfo)
}
