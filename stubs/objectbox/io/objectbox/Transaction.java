package io.objectbox;

/** Stand-in for io.objectbox.Transaction of ObjectBox 2.9.1 (see BoxStore): the generated cursors only pass it on. */
public class Transaction {
    Transaction() {
    }
}
