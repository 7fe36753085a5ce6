package hk.gov.teldavia.mymaphk.td.emapi.data.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.Excluder
import com.google.gson.internal.sql.SqlTypesSupport
import java.lang.reflect.Type
import java.text.DateFormat
import java.util.ArrayDeque
import java.util.Collections
import hk.gov.teldavia.mymaphk.td.emapi.data.response.EmApiResponse

/**
 * Holds the common Gson instance and the target [type] used on the
 * EmApiResponse related deserialization.
 *
 * @param T the data type after the deserialization
 */
class EmApiResponseDeserializer<T>(val type: Type) : JsonDeserializer<EmApiResponse<T>> {

    // The Gson instance used for the deserialization.
    val gson: Gson

    init {
        // Same setup as a Gson built with the default options.
        val excluder = Excluder.DEFAULT
        val instanceCreators = HashMap<Type, Any>()
        val factories = ArrayList<Any>()
        val hierarchyFactories = ArrayList<Any>()
        val defaultStrategy = FieldNamingPolicy.IDENTITY
        val dateStyle = DateFormat.DEFAULT
        val timeStyle = DateFormat.DEFAULT
        val reflectionFilters = ArrayDeque<Any>()
        val factoriesSize = factories.size
        val capacity = hierarchyFactories.size + factoriesSize + 3
        val allFactories = ArrayList<Any>(capacity)
        allFactories.addAll(factories)
        // Mirrors GsonBuilder: registered factories are reversed so later registrations take
        // precedence, and the hierarchy factories, also reversed, go after them. Both source lists
        // are empty, so allFactories ends up empty.
        Collections.reverse(allFactories)
        val reversedHierarchyFactories = ArrayList<Any>(hierarchyFactories)
        Collections.reverse(reversedHierarchyFactories)
        allFactories.addAll(reversedHierarchyFactories)
        val supportsSqlTypes = SqlTypesSupport.SUPPORTS_SQL_TYPES
        // The map and filter list are copied before being handed over, so the Gson instance does
        // not share them with these locals.
        val instanceCreatorsCopy = HashMap(instanceCreators)
        ArrayList(factories)
        ArrayList(hierarchyFactories)
        val reflectionFiltersCopy = ArrayList(reflectionFilters)
        gson = GsonBuilder().setFieldNamingStrategy(defaultStrategy).setDateFormat(dateStyle, timeStyle).create()
    }

    /**
     * The service answers either its payload, read as [type] into result, or an object with
     * errMsg, read into errMsg.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EmApiResponse<T> {
        if (json.isJsonObject && json.asJsonObject.has("errMsg")) {
            return EmApiResponse(errMsg = json.asJsonObject.get("errMsg").asString)
        }
        return EmApiResponse(result = gson.fromJson<T>(json, type))
    }
}
