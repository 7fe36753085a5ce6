/*
 * Receiver with two separate string callbacks, one for text and one for messages.
 */
package unnamed;

public interface TextReceiver {
    void onText(String text);

    void onMessage(String message);
}
