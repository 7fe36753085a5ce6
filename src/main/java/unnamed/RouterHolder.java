/*
 * Holds one RouterTaskHandler, built with a null argument during class initialization and shared
 * through a static final field.
 */
package unnamed;

import com.huawei.location.router.RouterTaskHandler;

public abstract class RouterHolder {

    public static final RouterTaskHandler routerHandler;

    static {
        RouterTaskHandler handler = new RouterTaskHandler(null);
        routerHandler = handler;
    }
}
