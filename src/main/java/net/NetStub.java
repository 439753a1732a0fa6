/*
 * Empty class with no fields or methods.
 */
package net;

public class NetStub {
}
