/*
 * Declares no fields or methods; instances are stateless.
 */
package app.model.info;

public class SearchInfo {
}
