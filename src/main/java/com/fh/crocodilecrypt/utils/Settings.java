/*
 * Properties backed by one file: loaded on construction if present, written back only by save.
 */
package com.fh.crocodilecrypt.utils;

import java.io.*;
import java.util.Properties;

public class Settings extends Properties {

    private final File file;

    public Settings(File file) throws IOException {
        this.file = file;
        // A missing file leaves the settings empty.
        if (file.isFile())
            try (FileReader r = new FileReader(file)) {
                load(r);
            }
    }

    /**
     * Missing keys read as 0; a non-numeric value makes parseInt throw.
     */
    public int getInt(P p) { return Integer.parseInt(getProperty(p.name(), "0")); }
    /**
     * Only changes memory until save is called.
     */
    public void set(P p, int value) { setProperty(p.name(), "" + value); }

    public void save() throws IOException {
        try (FileWriter w = new FileWriter(file)) {
            store(w, null);
        }
    }
}
