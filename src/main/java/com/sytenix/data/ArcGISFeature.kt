/*
 * Wraps a core ArcGIS feature so it can be loaded, checked for attachment and geometry edit
 * rights, and used to add, fetch, update or delete attachments and to relate it to other features.
 * Loading is delegated to LoadableImplWithCore over the same core object. Each suspending
 * attachment method asks the core feature for a task, converts it to a CoreTaskWrapper, awaits it
 * and maps the result element to a public type, returning any failure in a Result. Relating and
 * unrelating run at once, without a task.
 */
package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreArcGISFeature
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * A feature from an ArcGIS feature table that can be loaded and that supports attachments
 * and relating to other features.
 */
public class ArcGISFeature(
  internal val coreArcGISFeature: CoreArcGISFeature,
  addToCache: Boolean
) : Feature(coreArcGISFeature, false),
  Loadable by LoadableImplWithCore(coreArcGISFeature)
{

    init {
        // Registers this wrapper with Factory against its core object only when addToCache is
        // true.
        if (addToCache) Factory.cache(coreArcGISFeature, this)
    }

    public object Factory : WrapperCachingFactory<CoreArcGISFeature, ArcGISFeature>(::ArcGISFeature)

  /**
   * Indicates whether attachments of the feature can be edited.
   */
  public val canEditAttachments: Boolean
    get() = coreArcGISFeature.canEditAttachments
  /**
   * Indicate whether the feature can update its geometry.
   */
  public val canUpdateGeometry: Boolean
    get() = coreArcGISFeature.canUpdateGeometry
  /**
   * Returns the FeatureSubtype of the feature.
   */
  public val featureSubtype: FeatureSubtype?
    get() = FeatureSubtype.Factory.convertToPublic(coreArcGISFeature.featureSubtype)

    // Failures are returned in the result; cancellation is rethrown.
    public suspend fun addAttachment(name: String, contentType: String, data: ByteArray): Result<Attachment> =
        runCatching {
            // If the task conversion yields null, the !! throws a NullPointerException that
            // runCatching turns into a failed Result instead of letting it reach the caller.
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeature.addAttachment(name, contentType, data))!!
            // The completed element is read as an attachment and converted to the public
            // Attachment type.
            wrapper.await { element -> Attachment.Factory.convertToPublic(element.valueAsAttachment)!! }
        }.onFailure { if (it is CancellationException) throw it }

    public suspend fun deleteAttachment(attachment: Attachment): Result<Unit> =
        runCatching {
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeature.deleteAttachment(attachment.coreAttachment))!!
            // Awaiting with Unit maps no value, so only completion or failure matters.
            wrapper.await<Unit>()
        }.onFailure { if (it is CancellationException) throw it }

    public suspend fun deleteAttachments(attachments: Iterable<Attachment>): Result<Unit> =
        runCatching {
            // The attachments are packed into one core vector typed as attachment elements, so
            // they are all deleted by a single core call.
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeature.deleteAttachments(attachments.createCoreVector(CoreElementType.ATTACHMENT))
            )!!
            wrapper.await<Unit>()
        }.onFailure { if (it is CancellationException) throw it }

    public suspend fun fetchAttachments(): Result<List<Attachment>> =
        runCatching {
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeature.fetchAttachments())!!
            // The element holds an array, which is converted into a list of public Attachment
            // objects.
            wrapper.await { element -> element.valueAsArray.convertToPublic<Attachment>() }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * This method does not suspend and has no cancellation rethrow, so every exception from the
     * core call becomes a failed Result.
     */
    public fun relateFeature(feature: ArcGISFeature, relationshipInfo: RelationshipInfo? = null): Result<Unit> =
        runCatching {
            // A null relationshipInfo selects the plain relate call; otherwise the core call that
            // also takes the relationship info is used.
            if (relationshipInfo == null) {
                coreArcGISFeature.relateFeature(feature.coreArcGISFeature)
            } else {
                coreArcGISFeature.relateFeatureWithRelationshipInfo(feature.coreArcGISFeature, relationshipInfo.coreRelationshipInfo)
            }
        }

    public fun unrelateFeature(feature: ArcGISFeature): Result<Unit> =
        runCatching {
            coreArcGISFeature.unrelateFeature(feature.coreArcGISFeature)
        }

    /**
     * The core of attachmentInfo picks which existing attachment receives the new name, content
     * type and data.
     */
    public suspend fun updateAttachment(
        attachmentInfo: Attachment,
        name: String,
        contentType: String,
        data: ByteArray
    ): Result<Unit> =
        runCatching {
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeature.updateAttachment(attachmentInfo.coreAttachment, name, contentType, data)
            )!!
            wrapper.await<Unit>()
        }.onFailure { if (it is CancellationException) throw it }
}
