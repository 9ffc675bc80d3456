package com.ck.sdk.interfaces;

/**
 * 游戏消息监听, kept by CKUser.setGameMsg
 *
 */
public interface GameMsgListener {

}
