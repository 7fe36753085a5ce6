package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TokenValidator {
    /**
     * Matches exactly 39 characters: "A" then 38 word characters or hyphens. \A and \z anchor the
     * whole input.
     */
    public static final Pattern                TOKEN_PATTERN = Pattern.compile( "\\AA[\\w-]{38}\\z" );
    public static       TokenValidator instance;
    public final jc4 clock;

    public TokenValidator(jc4 clock) {
        this.clock = clock;
    }

    // a token that runs out within the next hour already counts as expired
    public final boolean isExpired(zv token) {
        // f + e is compared with the current time in seconds. An empty c always counts as expired.
        return TextUtils.isEmpty( token.c ) || token.f + token.e < System.currentTimeMillis() / 1000L + 3600L;
    }
}
