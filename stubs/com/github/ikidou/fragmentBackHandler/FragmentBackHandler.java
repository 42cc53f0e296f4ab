package com.github.ikidou.fragmentBackHandler;

/**
 * Stand-in for the FragmentBackHandler library's interface: a fragment that handles the back key
 * itself returns true from onBackPressed.
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
