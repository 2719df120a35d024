/*
 * Null-tolerant checks: blank means null or only whitespace, an empty list means null or no
 * elements, and a phone number must match the whole pattern.
 */
package lib.frame.utils;

import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isPhone(String str) {
        // "13812345678" matches; "+8613812345678" does not, since the pattern is anchored at both
        // ends.
        return str != null && PHONE.matcher(str).matches();
    }
}
