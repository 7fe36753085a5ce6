package com.sytenix

/**
 * A resource that the core engine uses, such as a task backed by a service.
 */
public interface Resourceable
