/*
 * Mirrors a folder tree into another, encrypting or decrypting each file with Crypto.
 */
package com.fh.crocodilecrypt.action;

import com.fh.crocodilecrypt.crypto.Crypto;
import com.fh.crocodilecrypt.datafile.Container;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

public class ManualSync {

    public static void enc(JFrame frame, Container c) throws Exception {
        copy(c.getSource(), c.getData(), true);
    }

    // Stale copies go last: a missing source then deletes none.
    static void copy(File from, File to, boolean enc) throws Exception {
        // Recursion creates each subfolder of the target before its files are written.
        to.mkdirs();
        for (File f : from.listFiles()) {
            File t = new File(to, f.getName());
            if (f.isDirectory())
                copy(f, t, enc);
            else if (!enc || t.lastModified() != f.lastModified()) {
                byte[] b = Files.readAllBytes(f.toPath());
                Files.write(t.toPath(), enc ? Crypto.enc(b) : Crypto.dec(b));
                t.setLastModified(f.lastModified());
            }
        }
        // Encrypt mode then deletes any copy whose name is gone from the source, so a deleted
        // source file disappears from the container on the next mirror.
        if (enc)
            for (File t : to.listFiles())
                if (!new File(from, t.getName()).exists())
                    delete(t);
    }

    /**
     * Children go first because File.delete fails on a non-empty folder.
     */
    private static void delete(File f) {
        if (f.isDirectory())
            for (File c : f.listFiles())
                delete(c);
        f.delete();
    }
}
