/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.speech): a speech module (the recognizer).
 */
package com.iflytek.speech;

public interface ISpeechModule {
}
