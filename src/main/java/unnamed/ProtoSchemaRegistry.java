/*
 * Builds and caches one schema object per message class. The constructor picks a schema factory
 * once, trying a protobuf class by reflection and falling back to a new jv6. schemaFor looks in a
 * concurrent cache first, then checks the class, asks the factory for message info, and picks
 * schema parts from flag bits of that info and from whether the class is a yt6. Concurrent callers
 * may each build a schema, but putIfAbsent makes all of them return the first one stored.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class ProtoSchemaRegistry {

    public static final ProtoSchemaRegistry INSTANCE = new ProtoSchemaRegistry();
    public final ConcurrentHashMap<Class<?>, yw6> schemaCache = new ConcurrentHashMap<>();
    public final jv6 schemaFactory;

    public ProtoSchemaRegistry() {
        jv6 factory = null;
        // Any failure is swallowed and the loop moves on: an absent class, a missing no-arg
        // constructor or a failed cast to jv6. In that case factory stays null and the default
        // below is used.
        for (String name : new String[]{"com.google.protobuf.AndroidProto3SchemaFactory"}) {
            try {
                Class<?> clazz = Class.forName(name);
                factory = (jv6) clazz.getConstructor(null).newInstance(null);
                if (factory != null) break;
            } catch (Throwable ignored) {
                // Ignore
            }
        }
        if (factory == null) {
            factory = new jv6();
        }
        this.schemaFactory = factory;
    }

    public yw6 schemaFor(Class<?> clazz) {
        Charset charset = zt6.a;
        // A null class is reported, and if reporting returns, null is given back and nothing is
        // cached.
        if (clazz == null) {
            ErrorReporter.reportNullArgument("messageType");
            return null;
        }

        yw6 cached = schemaCache.get(clazz);
        if (cached != null) {
            return cached;
        }

        // Create schema
        jv6 factory = schemaFactory;
        Class messagesClass = ax6.a;
        // A class that is not a yt6 must be assignable to ax6.a when that class is non-null. When
        // ax6.a is null the check is skipped.
        if (!yt6.class.isAssignableFrom(clazz)) {
            if (messagesClass != null && !messagesClass.isAssignableFrom(clazz)) {
                ErrorReporter.reportInvalidArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
        }
        uw6 messageInfo = factory.a.a(clazz);
        yw6 schema;
        // Bit 2 of the info flags selects a cw6 built around the default instance. Otherwise a
        // full aw6 schema is assembled from list, instance, field, extension and map parts.
        if ((messageInfo.b.d & 2) == 2) {
            if (yt6.class.isAssignableFrom(clazz)) {
                mx6 fieldsSchema = ax6.d;
                ct6 extensionSchema = dt6.a;
                yt6 defaultInstance = messageInfo.a;
                schema = new cw6(fieldsSchema, extensionSchema, defaultInstance);
            } else {
                mx6 fieldsSchema = ax6.b;
                ct6 extensionSchema = dt6.b;
                // A null dt6.b is reported as an illegal state and null is returned, so no schema
                // is cached for this class.
                if (extensionSchema == null) {
                    ErrorReporter.reportIllegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                yt6 defaultInstance = messageInfo.a;
                schema = new cw6(fieldsSchema, extensionSchema, defaultInstance);
            }
        } else {
            mx6 fieldsSchema;
            su6 listSchema;
            ew6 instanceSchema;
            ct6 extensionSchema;
            tv6 mapSchema;
            if (yt6.class.isAssignableFrom(clazz)) {
                // Bit 1 decides whether an extension schema is passed, and when it is clear
                // extensionSchema is null. In that case non-yt6 classes also switch to ax6.c for
                // fields, while yt6 classes keep ax6.d.
                if ((messageInfo.b.d & 1) == 1) {
                    fieldsSchema = ax6.d;
                    listSchema = su6.b;
                    instanceSchema = gw6.b;
                    extensionSchema = dt6.a;
                    mapSchema = uv6.b;
                } else {
                    fieldsSchema = ax6.d;
                    listSchema = su6.b;
                    instanceSchema = gw6.b;
                    extensionSchema = null;
                    mapSchema = uv6.b;
                }
            } else {
                if ((messageInfo.b.d & 1) == 1) {
                    fieldsSchema = ax6.b;
                    listSchema = su6.a;
                    instanceSchema = gw6.a;
                    extensionSchema = dt6.b;
                    if (extensionSchema == null) {
                        ErrorReporter.reportIllegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    mapSchema = uv6.a;
                } else {
                    fieldsSchema = ax6.c;
                    listSchema = su6.a;
                    instanceSchema = gw6.a;
                    extensionSchema = null;
                    mapSchema = uv6.a;
                }
            }
            schema = aw6.n(messageInfo, instanceSchema, listSchema, fieldsSchema, extensionSchema, mapSchema);
        }

        // If another thread stored a schema for this class first, that one is returned and this
        // one is dropped, so every caller gets the same instance per class.
        yw6 existing = schemaCache.putIfAbsent(clazz, schema);
        if (existing != null) {
            return existing;
        }
        return schema;
    }
}
