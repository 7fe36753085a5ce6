package unnamed;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import hk.gov.teldavia.mymaphk.vo.AddressVo;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

/**
 * Traditional to Simplified Chinese for the "sc" language (OpenCC's conversion, opencc4j). The
 * text form converts whatever it is given (its callers check the language first); the result form
 * converts an address or facility record's Chinese name and address in place, and only while the
 * app's language is "sc".
 */
public class TextTranslator {

    public static String translate(Context context, String text) {
        return ZhConverterUtil.toSimple(text);
    }

    public static void translate(Context context, SearchResult result) {
        if (!"sc".equals(LocaleUtils.getLanguage(context)) || !(result instanceof AddressVo)) {
            return;
        }
        AddressVo vo = (AddressVo) result;
        vo.setCname(translate(context, vo.getCname()));
        vo.setCaddress(translate(context, vo.getCaddress()));
    }
}
