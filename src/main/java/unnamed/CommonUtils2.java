package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDataSourceActivity;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CommonUtils2 {
   public static final Object lock = new Object();

   public static void closeQuietly(Closeable closeable) {
      if(closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
            LogUtil.warn("IOUtil", "closeSecure IOException");
         }
      }

   }

   public static void linkifyText(TextView view) {
      String text = view.getText().toString();
      if(URLUtil.isHttpUrl(text) || URLUtil.isHttpsUrl(text)) {
         text = StringConcat.concatFive("<a href='", text, "'>", text, "");
      }

      Spanned spanned = Html.fromHtml(text);
      if(!Intrinsics.areEqual(text, spanned.toString())) {
         // Compare again with leading and trailing whitespace removed
         int end = text.length() - 1;
         int start = 0;
         boolean startFound = false;
         while(start <= end) {
            boolean isWhitespace = Intrinsics.compare(text.charAt(startFound ? end : start), 32) <= 0;
            if(!startFound) {
               if(!isWhitespace) {
                  startFound = true;
                  continue;
               }
               start++;
               continue;
            }
            if(!isWhitespace) {
               break;
            }
            end--;
         }

         if(Intrinsics.areEqual(text.subSequence(start, end + 1).toString(), spanned.toString())) {
            return;
         }
      }

      if(!Intrinsics.areEqual(spanned.toString(), "")) {
         view.setText(spanned);
      }
   }

   public static Plugin createInstance(Class type) {
      Constructor constructor;
      try {
         constructor = type.getDeclaredConstructor((Class[])null);
      } catch (NoSuchMethodException e) {
         ReflectionErrors.report("Cannot create an instance of ", type, e);
         return null;
      }

      if(!Modifier.isPublic(constructor.getModifiers())) {
         throw new RuntimeException("Cannot create an instance of " + type);
      } else {
         try {
            Object instance = constructor.newInstance((Object[])null);
            return (Plugin)instance;
         } catch (InstantiationException e) {
            ReflectionErrors.report("Cannot create an instance of ", type, e);
            return null;
         } catch (IllegalAccessException e) {
            ReflectionErrors.report("Cannot create an instance of ", type, e);
            return null;
         } catch (InvocationTargetException e) {
            throw sneakyThrow(e);
         }
      }
   }

   public static final Object readCompositionLocal(ComposeNode node, MapKey key) {
      if(!((TreeNode)node).owner.isAttached) {
         ComposeChecks.fail("Cannot read CompositionLocal because the Modifier node is not currently attached.");
      }

      PersistentMap map = (PersistentMap)DelegatableNode_androidKt.requireLayoutNode(node).compositionLocals;
      return LogUtil.readLocal(map, key);
   }

   public static Listener findFirstMatch(TypeBag bag, ClassIdentity identity) {
      Iterator iterator = bag.iterator();

      Object item;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         item = iterator.next();
      } while(!Intrinsics.areEqual(((Listener)item).getIdentity(), identity));

      return (Listener)item;
   }

   public static void trimCommonFrames(StackTraceElement[] elements, ThrowableFrame[] frames) {
      if(frames != null && elements != null) {
         int elementIndex = elements.length - 1;
         int frameIndex = frames.length - 1;
         // Walks back over the trailing frames both traces share; the position reached is not used
         for(; elementIndex >= 0 && frameIndex >= 0 && elements[elementIndex].equals(frames[frameIndex].element); elementIndex--, frameIndex--) {}
      }
   }

   /**
    * A data source as the data-source service lists it (Title, Provider, Link, CreatedDatetime);
    * a missing field reads as "".
    */
   public static Datasource createDatasourceFromLink(Context context, JsonObject obj, String url) {
      return new Datasource(jsonText(obj, "Title"), jsonText(obj, "Provider"), jsonText(obj, "Link"), jsonText(obj, "CreatedDatetime"));
   }

   private static String jsonText(JsonObject obj, String name) {
      JsonElement value = obj.get(name);
      return value == null || value.isJsonNull() ? "" : value.getAsString();
   }

   public static String getFacilityName(Context context, String facilityCode) {
      Map aliases = FacilityDataSourceActivity.Companion.getFACILITY_DATA_SOURCES();
      Object code = facilityCode.toLowerCase(Locale.ROOT);
      if(aliases.containsValue(code)) {
         Iterator iterator = aliases.entrySet().iterator();
         Object sourceCode = code;
         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if(Intrinsics.areEqual(entry.getValue(), code)) {
               sourceCode = entry.getKey();
            }
         }
         code = sourceCode;
      }

      String lookupCode = (String)code;
      ConcurrentHashMap facilities = FacilityTypes.CONCURRENT_CACHE;
      FacilityItem item = (FacilityItem)facilities.get(lookupCode);
      if(item != null) {
         String itemLabel = context.getString(item.labelResId);
         if(itemLabel != null) {
            return itemLabel;
         }
      }

      FacilityItem fallbackItem = (FacilityItem)facilities.get(facilityCode);
      String label;
      if(fallbackItem != null) {
         label = context.getString(fallbackItem.labelResId);
      } else {
         label = null;
      }

      if(label == null) {
         Resources resources = context.getResources();
         String lowerCode = facilityCode.toLowerCase(Locale.ROOT);
         try {
            int abbrId = resources.getIdentifier("faci_abbr_" + lowerCode, "string", context.getPackageName());
            String name;
            if(abbrId == 0) {
               name = resources.getString(resources.getIdentifier("faci_" + lowerCode, "string", context.getPackageName()));
            } else {
               name = resources.getString(abbrId);
            }
            return name;
         } catch (Resources.NotFoundException e) {
            CrashLogger.logOnce(new Object[0]);
            return facilityCode;
         }
      }

      return label;
   }

   public static final Bundle getRequiredBundle(Bundle bundle, String key) {
      Bundle saved = bundle.getBundle(key);
      if(saved != null) {
         return saved;
      }

      ErrorReporter.report(CoreElementConverter3.concatThree("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
      return null;
   }

   public static boolean containsMatch(TypeBag bag, ClassIdentity identity) {
      return bag.find(identity) != null;
   }

   public static final Collection sortTopologically(Collection items, OneArgFunction keySelector) {
      if(items.size() <= 1) {
         return items;
      } else {
         LinkedList remaining = new LinkedList(items);
         CompactSet result = new CompactSet();

         while(true) {
            while(!remaining.isEmpty()) {
               Object first = CollectionUtils.removeFirst(remaining);
               CompactSet rest = new CompactSet();
               ArrayList group = TopoUtils.collectGroup(first, remaining, keySelector, new GroupCollector(rest, (byte)19));
               Object element;
               if(group.size() == 1) {
                  if(rest.isEmpty()) {
                     element = CollectionUtils.firstOf(group);
                     result.add(element);
                     continue;
                  }
               }

               Object root = TopoUtils.selectRoot(group, keySelector);
               ItemMatcher rootMatcher = (ItemMatcher)keySelector.invoke(root);
               Iterator iterator = group.iterator();

               while(iterator.hasNext()) {
                  element = iterator.next();
                  if(!TopoUtils.isSameGroup(rootMatcher, (ItemMatcher)keySelector.invoke(element))) {
                     rest.add(element);
                  }
               }

               if(!rest.isEmpty()) {
                  result.addAll(rest);
               }

               result.add(root);
            }

            return result;
         }
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
