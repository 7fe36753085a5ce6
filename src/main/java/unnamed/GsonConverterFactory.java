/*
 * Supplies converters that turn request objects into bodies and response bodies back into objects.
 * Each converter is built from the shared Gson and the adapter it finds for the given reflective
 * type. The annotation arguments and the last argument are not used.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory
extends ConverterFactory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RouteDetailState retrofit) {
        // Wrapping the Type in a TypeToken lets Gson find an adapter for generic types as well as
        // plain classes.
        TypeToken typeToken = new TypeToken<>(type);
        Gson gson = this.gson;
        TypeAdapter adapter = gson.getAdapter(typeToken);
        return new GsonRequestBody(gson, adapter);
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, RouteDetailState retrofit) {
        TypeToken typeToken = new TypeToken<>(type);
        Gson gson = this.gson;
        TypeAdapter adapter = gson.getAdapter(typeToken);
        return new GsonResponse(gson, adapter);
    }
}
