/*
 * Formats log messages with java.text.MessageFormat and sends them to a replaceable static logger
 * at debug, error or info level, using the msg argument as the tag.
 */
package unnamed;

import android.util.Log;

import java.text.MessageFormat;

public abstract class Logs {
   /**
    * Not final, so it can be swapped; all three log methods read it at call time.
    */
   public static Logger3 logger = new PlatformBridge((byte)25);

   /**
    * Example: the template "{0} of {1}" with args 2 and 5 gives "2 of 5". If formatting throws,
    * the failure is logged under tag and the fixed text "return default" is returned instead of
    * the template.
    */
   public static String formatMessage(String tag, String messageTemplate, Object... args) {
      try {
         messageTemplate = MessageFormat.format(messageTemplate, args);
      } catch (Throwable e) {
         Log.e(tag, "log error : " + e.getMessage());
         messageTemplate = "return default";
      }

      return messageTemplate;
   }

   public static void logDebug(String msg, String format, Object... args) {
      logger.d("".concat(msg), formatMessage(msg, format, args));
   }

   public static void logError(String msg, String format, Object... args) {
      logger.e("".concat(msg), formatMessage(msg, format, args));
   }

   public static void logInfo(String msg, String format, Object... args) {
      logger.i("".concat(msg), formatMessage(msg, format, args));
   }
}
