/*
 * Names the integer settings; Settings uses each constant's name() as the property key.
 */
package com.fh.crocodilecrypt.utils;

public enum P {
    disable_decryptwarning, disable_explorerwarning
}
