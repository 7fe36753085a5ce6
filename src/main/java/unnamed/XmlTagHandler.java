/*
 * Base for XML element handlers. Subclasses must implement processElement and may override the
 * empty begin and end hooks; currentLineNumber reports the reader's line.
 */
package unnamed;

import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.LocatorImpl;

public abstract class XmlTagHandler extends XmlBaseHandler {

   public static int currentLineNumber(XmlContext context) {
      LocatorImpl locator = context.reader.locator;
      // A result of -1 means the reader has no locator.
      return locator != null ? locator.getLineNumber() : -1;
   }

   public abstract void processElement(XmlContext context, String name, AttributesImpl attributes) throws WrappedException;

   public void onBegin(XmlContext context, String text) {
   }

   public void onEnd(XmlContext context, String name) {
   }

   @Override
   public final String toString() {
      return this.getClass().getName();
   }
}
