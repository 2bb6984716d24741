/*
 * Decrypts a container's data folder back over its source via ManualSync.copy in decrypt mode,
 * which rewrites every file and deletes nothing.
 */
package com.fh.crocodilecrypt.action;

import com.fh.crocodilecrypt.datafile.Container;

import javax.swing.JFrame;

public class DecryptContainer {

    public static void decrypt(JFrame frame, Container c) throws Exception {
        ManualSync.copy(c.getData(), c.getSource(), false);
    }
}
