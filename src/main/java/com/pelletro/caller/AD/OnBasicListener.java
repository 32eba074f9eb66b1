/*
 * Callback contract that reports a boolean outcome together with a message.
 */
package com.pelletro.caller.AD;

public interface OnBasicListener {
void result(boolean b, String msg);
}
