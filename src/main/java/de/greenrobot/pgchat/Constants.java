/*
 * Declares an interface with no constants or methods.
 */
package de.greenrobot.pgchat;

public interface Constants {}
