/*
 * Holds a key and two conflicting values, and on request builds an IllegalArgumentException whose
 * message shows the key paired with each value.
 */
package unnamed;

public final class DuplicateKeyFactory {
   public final Object key;
   public final Object firstValue;
   public final Object secondValue;

   public DuplicateKeyFactory(Object key, Object firstValue, Object secondValue) {
      this.key = key;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   public final IllegalArgumentException newDuplicateKeyException() {
      Object key = this.key;
      String keyText = String.valueOf(key);
      String firstText = String.valueOf(this.firstValue);
      String repeatedKeyText = String.valueOf(key);
      String secondText = String.valueOf(this.secondValue);
      // 39 is the length of the fixed text in the message.
      StringBuilder builder = new StringBuilder(keyText.length() + 39 + firstText.length() + repeatedKeyText.length() + secondText.length());
      // For key "a" with values 1 and 2 the message reads "Multiple entries with same key: a=1 and
      // a=2". A null key or value prints as "null" through String.valueOf.
      String message = builder.append("Multiple entries with same key: ").append(keyText).append("=").append(firstText).append(" and ").append(repeatedKeyText).append("=").append(secondText).toString();
      return new IllegalArgumentException(message);
   }
}
