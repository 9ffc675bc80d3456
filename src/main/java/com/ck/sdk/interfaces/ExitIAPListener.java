package com.ck.sdk.interfaces;

/**
 * 退出监听
 *
 */
public interface ExitIAPListener {

    /**
     * The game shows its own exit.
     */
    void showExit();

}
