/*
 * Interface of four callbacks, with toFragment overloaded for an int id or a String action.
 */
package com.peltevex.unzip.callback;

public interface FragmentEventCallback {
    void toFragment(int fragId);
    void toFragment(String action);

    void onOnlyBack();
    void onListSelectMode(boolean flag);
}
