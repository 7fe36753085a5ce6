/*
 * Maps a core key resource to ApiKey: reads wrap its string via create, so empty becomes null, and
 * writes pass the string or null.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreAPIKeyResource

internal class ApiKeyResourceImpl(
  internal val coreApiKeyResource: CoreAPIKeyResource
) : ApiKeyResource {

  override var apiKey: ApiKey?
    get() {
      val apiKey = coreApiKeyResource.apiKey
      return ApiKey.create(apiKey)
    }
    set(value) = coreApiKeyResource.setAPIKey(value?.coreApiKey)
}
