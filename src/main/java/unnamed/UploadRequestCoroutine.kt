/*
 * A suspend block that builds an upload request for a file and runs it through the repository's
 * dispatcher, returning true on success and false otherwise. A null request or a non-success
 * result logs the file URI and yields false. A failure whose error body message is exactly "Upload
 * already exist" counts as success, so re-sending a file that is already uploaded does not report
 * failure.
 */
package unnamed

import android.content.Context
import android.net.Uri
import hk.gov.teldavia.mymaphk.crowdsource.data.entity.UploadRequest
import java.util.Objects

class UploadRequestCoroutine(
    private val logger: DebugLogger,
    private val context: Context,
    private val key: String,
    private val fileUri: Uri,
    private val type: Int
) : suspend (eu0) -> Boolean {
   override suspend fun invoke(scope: eu0): Boolean {
      val request: UploadRequest? = ManagerHolder(14).buildFileUploadRequest(context, fileUri, key, type)
      // When no request can be built, the block returns false without calling the repository.
      if (request == null) {
          Objects.toString(fileUri)
          DebugLogger.info()
          return false
      }
      val repository = logger.holder as TypedHolder3
      val dispatcher = repository.value as FlowProvider
      return when (val result = TypeUtilsKt.runWithContext(dispatcher, ResultWrappingCoroutine(1, null,
          RequestCoroutine2(repository, request, null, 2)))) {
          is SuccessWrapper -> true
          is FailureWrapper2 ->
              if (result.error is ResultGateway && (result.error as ResultGateway).body?.message == "Upload already exist") true
              else {
                  Objects.toString(fileUri)
                  DebugLogger.warn()
                  false
              }
          else -> {
              Objects.toString(fileUri)
              DebugLogger.warn()
              false
          }
      }
   }
}
