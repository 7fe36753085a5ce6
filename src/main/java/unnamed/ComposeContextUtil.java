/*
 * Gives, for each Context, one cached flow of the global animator duration scale setting, created
 * on first request under the cache's lock and seeded from the current setting value, defaulting to
 * 1.0 when it is unset. Later calls with the same Context return the same flow.
 * getCompositionContext reads a composition context from a view tag and returns null when the tag
 * is absent or of another type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import gis.android.map.R;

import java.util.LinkedHashMap;

public abstract class ComposeContextUtil {
   public static final LinkedHashMap animationCache = new LinkedHashMap();

   public static final LoadStatusFlow getAnimationScaleCache(Context context) {
      LinkedHashMap cache = animationCache;
      // The lock makes two threads asking for the same Context build only one flow.
      synchronized(cache) {
         Object cached = cache.get(context);
         Object result = cached;
         if (cached == null) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Settings.Global.getUriFor("animator_duration_scale");
            EventChannel channel = MiscUtils3.createChannel$default(-1, 6, null);
            xw0 observer = new xw0(channel, Handler.createAsync(Looper.getMainLooper()));
            result = RouteResolver.create(new FlowCollectorWrapper(new VrePreferenceCoroutine(resolver, uri, observer, channel, context, null), (byte)2), DispatcherProvider.io(), new Timeout(0L), Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F));
            cache.put(context, result);
         }

         LoadStatusFlow flow = (LoadStatusFlow)result;
         return flow;
      }
   }

   public static final pl0 getCompositionContext(View view) {
      Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
      if (tag instanceof pl0) {
         return (pl0)tag;
      }
      return null;
   }
}
