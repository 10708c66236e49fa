/*
 * Turns Chinese text into pinyin with pinyin4j, one character at a time, using a single shared
 * output format. The format is set once in the private constructor and read by convert, which
 * appends the first reading of each character that pinyin4j recognizes and appends any other
 * character as it is.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：每个汉字换成其小写、不带声调的拼音（多音字取第一个读音），其他字符原样保留
 */
public class CharacterParser {

    /**
     * Created on first use; getInstance is synchronized, so concurrent first calls share one
     * instance.
     */
    private static CharacterParser instance;

    private final HanyuPinyinOutputFormat format;

    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as "v", so 女 becomes "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 把一段文字转换成拼音，例如 "张三" 得到 "zhangsan"，"Tom" 不变
     */
    public String convert(String chs) {
        StringBuilder sb = new StringBuilder();
        // A null input gives an empty string.
        if (chs == null) {
            return sb.toString();
        }
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // pinyin4j returns null for characters it has no reading for, such as Latin letters
            // and digits, which then take the else branch.
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // Only the first reading of a character with several readings is used.
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
