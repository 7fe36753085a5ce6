/*
 * Wraps a URL string as a value. Two annotations are equal when the other is a UrlAnnotation with
 * an equal url; the hash is the url's hash, and toString prints UrlAnnotation(url=...).
 */
package unnamed;

public final class UrlAnnotation implements oj {
    public final String url;
    public UrlAnnotation(String url) {
        super();
        this.url = url;
    }


    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // A null url throws NullPointerException here and in hashCode.
            if (other instanceof UrlAnnotation && this.url.equals(((UrlAnnotation)other).url)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }


    @Override
    public final String toString() {
        return SpecialEffectsUtils.appendAndBuild(new StringBuilder("UrlAnnotation(url="), this.url, ')');
    }
}
