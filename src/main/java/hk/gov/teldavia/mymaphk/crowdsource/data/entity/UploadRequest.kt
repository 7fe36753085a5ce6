/*
 * Wraps one OkHttp multipart part so the upload travels as one value.
 */
package hk.gov.teldavia.mymaphk.crowdsource.data.entity

import okhttp3.MultipartBody

data class UploadRequest(val file: MultipartBody.Part)
