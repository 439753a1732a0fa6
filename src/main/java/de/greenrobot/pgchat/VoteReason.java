/*
 * Declares a class with no fields or methods.
 */
package de.greenrobot.pgchat;

public class VoteReason {
}
