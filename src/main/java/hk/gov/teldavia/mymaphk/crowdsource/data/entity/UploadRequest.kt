package hk.gov.teldavia.mymaphk.crowdsource.data.entity

import unnamed.MultipartPart

/**
 * Upload payload carrying exactly one multipart part, fixed at construction.
 */
data class UploadRequest(val file: MultipartPart)
