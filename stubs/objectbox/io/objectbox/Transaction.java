package io.objectbox;

/**
 * Stand-in for io.objectbox.Transaction of ObjectBox 2.9.1 (see BoxStore): the generated cursors only pass it on; the
 * in-memory store writes in runInTx/callInTx, so a read transaction has nothing to undo on abort.
 */
public class Transaction {
    Transaction() {
    }

    public void abort() {
    }
}
