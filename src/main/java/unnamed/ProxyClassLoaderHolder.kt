package unnamed

/** Its class loader defines the stand-in proxies of ProxyInvocationHandler. */
object ProxyClassLoaderHolder
