package com.ixvitix.sweet.utils;

import com.nornetor.lib_logger.manager.LoggerManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TranslateUtils {

    /**
     * Keys are Locale.getLanguage(), or the language and the country joined by "-".
     */
    private static Map<String, String> sLanguages = new HashMap<>();

    static {
        sLanguages.put("zh", "zh");
        sLanguages.put("zh-HK", "cht");
        sLanguages.put("zh-MO", "cht");
        sLanguages.put("zh-SG", "cht");
        sLanguages.put("zh-TW", "cht");
        sLanguages.put("ar", "ara");
        sLanguages.put("en", "en");
        sLanguages.put("ko", "kor");
        sLanguages.put("ja", "jp");
        sLanguages.put("fr", "fra");
        sLanguages.put("sp", "spa");
        sLanguages.put("es", "spa");
        sLanguages.put("ru", "ru");
        sLanguages.put("de", "de");
        sLanguages.put("pt", "pt");
        sLanguages.put("it", "it");
        sLanguages.put("vi", "vie");
        sLanguages.put("th", "th");
        sLanguages.put("el", "el");
        sLanguages.put("bg", "bul");
        sLanguages.put("fi", "fin");
        sLanguages.put("sl", "slo");
        sLanguages.put("nl", "nl");
        sLanguages.put("et", "est");
        sLanguages.put("cs", "cs");
        sLanguages.put("sv", "swe");
        sLanguages.put("pl", "pl");
        sLanguages.put("da", "dan");
        sLanguages.put("ro", "rom");
        sLanguages.put("hu", "hu");
        sLanguages.put("ms", "may");
        sLanguages.put("nb", "nor");
        sLanguages.put("sr", "srp");
        sLanguages.put("uk", "ukr");
        sLanguages.put("zu", "zul");
        sLanguages.put("bur", "bur");
        sLanguages.put("lao", "lao");
        sLanguages.put("en-PH", "fil");
    }

    /**
     * Example: ja_JP gives "jp", es_MX gives "spa" and zh_TW gives "cht". The language with the
     * country is looked up first, then the language alone. A language missing from the map, such
     * as "tr", gives "en".
     */
    public static String getLanguage(){
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        LoggerManager.getInstance().e("language = " + language + ", country = " + country);
        String lang = sLanguages.get(language + "-" + country);
        if (lang == null) {
            lang = sLanguages.get(language);
        }
        if (lang == null) {
            lang = "en";
        }
        return lang;
    }
}
