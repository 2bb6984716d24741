/*
 * Describes one container: the source folder to encrypt, the base folder that holds the data file,
 * and the encrypted copy under base/data, plus an autosync flag.
 */
package com.fh.crocodilecrypt.datafile;

import java.io.*;
import java.nio.file.Files;
import java.util.List;

public class Container {

    public static final String DATAFILE = "crococrypt.container";

    private final File source, base;
    private boolean autosync;

    public Container(File source, File base, boolean autosync) {
        this.source = source;
        this.base = base;
        this.autosync = autosync;
    }

    /**
     * Line one is the source path and line two the flag; parseBoolean turns anything but "true",
     * in any case, into false.
     */
    public static Container load(File base) throws IOException {
        List<String> lines = Files.readAllLines(new File(base, DATAFILE).toPath());
        return new Container(new File(lines.get(0)), base, Boolean.parseBoolean(lines.get(1)));
    }

    public File getSource() { return source; }
    /**
     * Built fresh on each call from base.
     */
    public File getData() { return new File(base, "data"); }
    public String getSourceString() { return source.getPath(); }
    public String getBaseString() { return base.getPath(); }
    public boolean isAutosync() { return autosync; }
    /**
     * Changes only memory; UpdateContainer.update writes it to disk.
     */
    public void setAutosync(boolean autosync) { this.autosync = autosync; }
}
