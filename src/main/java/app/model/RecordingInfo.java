/*
 * Declares nothing; an instance has no state to read.
 */
package app.model;

public class RecordingInfo {
}
