/*
 * Checked exception with a message and an optional cause, used to fail a messenger request.
 */
package messenger;

public final class MessengerException extends Exception {
    public MessengerException(String error_message, Throwable reason) {
        super(error_message, reason);
    }
}
