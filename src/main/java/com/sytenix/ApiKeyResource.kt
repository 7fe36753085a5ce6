package com.sytenix

/**
 * A resource that can be accessed with an API key.
 */
public interface ApiKeyResource {

    /**
     * The API key that gives access to this resource, or null for none.
     */
    public var apiKey: ApiKey?
}
