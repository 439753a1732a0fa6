/*
 * Empty class with no fields or methods.
 */
package app.chat.ui.util;

public class ChatStubFive {
}
