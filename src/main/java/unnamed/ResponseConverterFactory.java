/*
 * Converter factory whose behaviour is chosen by variant. Variant 0 serves fixed converters for a
 * few special types. Variant 1 builds Gson-backed request and response converters. Any other value
 * hands request bodies to the superclass and unwraps Optional response types. A null return means
 * this factory offers no converter for that type. Variant 1 builds a new Gson instance on every
 * call, so no converter state is shared between calls.
 */
package unnamed;

import hk.gov.teldavia.mymaphk.td.emapi.data.api.EmApiResponseDeserializer;
import hk.gov.teldavia.mymaphk.td.emapi.data.response.DetailMultiResponse;
import hk.gov.teldavia.mymaphk.td.emapi.data.response.EmApiResponse;
import hk.gov.teldavia.mymaphk.td.emapi.data.response.PedestrianResponse;
import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse;
import hk.gov.teldavia.sos.data.CalendarAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class ResponseConverterFactory extends ConverterFactory {
    public final byte variant;

    public ResponseConverterFactory(byte variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] annotationArray, Annotation[] annotationArray1, RouteErrorCallback nt1) {
        switch(this.variant) {
            case 0: {
                // Only request types whose raw class is BaseContent or a subtype get the shared
                // MultiPolicy.KIND_3 converter; all others get null.
                return BaseContent.class.isAssignableFrom(DistanceFormatter.getRawType(type)) ? MultiPolicy.KIND_3 : null;
            }
            case 1: {
                // A fresh builder with type 1 and the Calendar adapter. The adapter that gson.e
                // returns for the requested type is paired with that same Gson instance in the
                // request-body converter.
                GsonBuilderWrapper builder = new GsonBuilderWrapper();
                builder.type = 1;
                builder.registerAdapter(new CalendarAdapter());
                com.google.gson.a gson = builder.build();
                com.google.gson.b adapter = gson.e(new TypeToken<>(type));
                return new GsonRequestBody(gson, adapter);
            }
            default: {
                // Unknown variants defer to the base factory for request bodies.
                return super.requestBodyConverter(type, annotationArray, annotationArray1, nt1);
            }
        }
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotationArray, RouteErrorCallback nt1) {
        switch(this.variant) {
            case 0: {
                // Matched by exact class identity, so subclasses of Response2 fall through. A
                // SkipAnnotation among the annotations picks the alternate converter.
                if(type == Response2.class) {
                    return DistanceFormatter.isAnnotationPresent(annotationArray, SkipAnnotation.class) ? AlertDialogHelper.CONVERTER : LazyUnsetMarker.DEFAULT_CONVERTER;
                }
                if(type == Void.class) {
                    return LazyUnsetMarker.VOID_CONVERTER;
                }
                // Unit gets a converter only while DistanceFormatter.enabled is set; otherwise
                // null.
                return DistanceFormatter.enabled && type == Unit.class ? DefaultSpec.INSTANCE : null;
            }
            case 1: {
                Type listType;
                // Three envelope types get their own deserializers: EmApiResponse of a List of
                // RouteSearchResponse, of DetailMultiResponse, and of PedestrianResponse. listType
                // is built once and reused both as the first deserializer's argument and inside
                // the first envelope type.
                EmApiResponseDeserializer deserializer0 = new EmApiResponseDeserializer<>(Objects.requireNonNull(listType = TypeToken.getParameterized(List.class,
                        RouteSearchResponse.class).type));
                EmApiResponseDeserializer deserializer1 = new EmApiResponseDeserializer<>(DetailMultiResponse.class);
                EmApiResponseDeserializer deserializer2 = new EmApiResponseDeserializer<>(PedestrianResponse.class);
                Type type1 = TypeToken.getParameterized(EmApiResponse.class, listType).type;
                Type type2 = TypeToken.getParameterized(EmApiResponse.class, DetailMultiResponse.class).type;
                Type type3 = TypeToken.getParameterized(EmApiResponse.class, PedestrianResponse.class).type;
                GsonBuilderWrapper builder = new GsonBuilderWrapper();
                // Type 4 differs from the request builder's type 1. The Calendar adapter is
                // registered here as well, before the three envelope deserializers.
                builder.type = 4;
                builder.registerAdapter(new CalendarAdapter());
                builder.registerTypeAdapter(type1, deserializer0);
                builder.registerTypeAdapter(type2, deserializer1);
                builder.registerTypeAdapter(type3, deserializer2);
                com.google.gson.a gson = builder.build();
                // The adapter is resolved only after every registration, so the envelope
                // deserializers above are already part of the Gson instance it comes from.
                com.google.gson.b adapter = gson.e(new TypeToken<>(type));
                return new GsonResponse(gson, adapter);
            }
            default: {
                // For Optional<T>, the converter for T comes from nt1.nextAdapter using the first
                // type argument and is wrapped in MapCallbackAdapter. The cast requires type to be
                // parameterized; any other type gets null.
                if(DistanceFormatter.getRawType(type) == Optional.class) {
                    Converter cr = nt1.nextAdapter(DistanceFormatter.getTypeArgument(0, ((ParameterizedType)type)), annotationArray);
                    return new MapCallbackAdapter(cr);
                }
                return null;
            }
        }
    }
}
