/*
 * Two source languages as enum constants: JAVA and KOTLIN.
 */
package unnamed;

public enum Language {
  JAVA, KOTLIN;
}
