package unnamed;

import com.google.i18n.phonenumbers.Phonemetadata$PhoneNumberDesc;
import com.google.i18n.phonenumbers.internal.RegexCache;

import java.util.regex.Matcher;

/**
 * getInstance builds a new object on every call, so each caller gets its own 100-entry regex
 * cache.
 */
public final class NationalNumberMatcher {
    private final RegexCache regexCache = new RegexCache(100);

    private NationalNumberMatcher() {
    }

    public static NationalNumberMatcher getInstance() {
        return new NationalNumberMatcher();
    }

    /**
     * An empty pattern never matches. If the pattern matches only a prefix, the result is
     * allowPrefixMatch. Pattern \d{3} against "12345" matches a prefix but not the whole string.
     */
    public boolean matchesNationalNumber(CharSequence charSequence, Phonemetadata$PhoneNumberDesc numberDesc, boolean allowPrefixMatch) {
        String nationalNumberPattern = numberDesc.getNationalNumberPattern();
        if (nationalNumberPattern.length() == 0) {
            return false;
        }
        Matcher matcher = this.regexCache.getPatternForRegex(nationalNumberPattern).matcher(charSequence);
        if (!matcher.lookingAt()) {
            return false;
        }
        if (matcher.matches()) {
            return true;
        }
        return allowPrefixMatch;
    }
}
