/*
 * Four outcomes; declaration order fixes ordinal values 0 through 3.
 */
package unnamed;

public enum RegistrationResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
