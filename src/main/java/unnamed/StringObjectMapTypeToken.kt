/*
 * Names the nullable map from String keys to non-null values as a TypeToken subclass.
 */
package unnamed

class StringObjectMapTypeToken : TypeToken<Map<String, Any>?>()
