/*
 * Resolves where settings, key and container list live and caches the settings.
 */
package com.fh.crocodilecrypt.ui;

import com.fh.crocodilecrypt.utils.Settings;

import java.io.*;

public class Resource {

    private static Settings settings;

    /**
     * Portable mode applies whenever a crococrypt-data folder exists in the working directory;
     * otherwise data goes to .crococrypt under user.home.
     */
    public static boolean isPortable() { return new File("crococrypt-data").isDirectory(); }

    public static File getDatafolder() {
        // mkdirs runs on every call, so callers can write into the folder right away.
        File f = isPortable() ? new File("crococrypt-data") : new File(System.getProperty("user.home"), ".crococrypt");
        f.mkdirs();
        return f;
    }

    public static String optTitlePortable() {
        return isPortable() ? "Crococrypt Portable" : "Crococrypt";
    }

    public static File getKeyfile() { return new File(getDatafolder(), "key"); }

    public static Settings getSettings() throws IOException {
        // Loaded once and cached, so later changes of the data folder don't affect it.
        if (settings == null)
            settings = new Settings(new File(getDatafolder(), "settings.properties"));
        return settings;
    }
}
