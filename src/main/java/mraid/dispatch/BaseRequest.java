/*
 * Abstract class with no members or behaviour of its own.
 */
package mraid.dispatch;

public abstract class BaseRequest {
}
