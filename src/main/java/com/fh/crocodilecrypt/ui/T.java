/*
 * Holds every UI text and HTML page template; constants starting with MENU are pages that Launcher
 * opens by name from link hrefs, so a page's name must match the link text exactly. Templates
 * carry ###name### placeholders that parameterize fills, and other constants serve as dialog and
 * label texts.
 */
package com.fh.crocodilecrypt.ui;

import java.util.HashMap;

public enum T {
    /**
     * The menu bar prefixed to every page; each href is a constant name.
     */
    MENU("<a href=MENU_start>Start</a> <a href=MENU_container>Containers</a> <a href=MENU_about>About</a><hr>"),
    MENU_start("Data: ###settingsfolder### <a href=keyfile_open>Open</a>"),
    MENU_about("<h2>###appname###</h2>Encrypts folders.<br>###portable###"),
    MENU_about_portable("Settings and key are kept in crococrypt-data."),
    MENU_intro("###text###<br><a href=container_create>Choose</a> <a href=MENU_container>###abbr###</a>"),
    MENU_intro_text("Choose the folder to encrypt, then the container folder."),
    MENU_containerempty("###errors###No containers.<br><a href=MENU_intro>New</a> <a href=container_import>Import</a>"),
    MENU_container("###errors######list###<p><a href=MENU_intro>New</a> <a href=container_import>Import</a>"),
    /**
     * One row per container; each href joins an action name and the container base path with the
     * separator that Launcher splits on.
     */
    MENU_container_list("<p>###src### to ###containerbase###<br><a href=\"container_mirror?|?###containerbase###\">Mirror</a> <a href=\"container_autosync?|?###containerbase###\">###switch###</a> <a href=\"container_decrypt?|?###containerbase###\">Decrypt</a> <a href=\"container_explorer?|?###containerbase###\">Explorer</a> <a href=\"container_delete?|?###containerbase###\">Delete</a>"),
    MENU_container_errorlist("<p>Not loaded:<br>###errlist###"),
    Container_switchon("Autosync on"),
    Container_switchoff("Autosync off"),
    Decrypt_warning("Decrypting overwrites the source files."),
    Decrypt_warning_ok("OK"),
    Decrypt_warning_disable("Don't warn again"),
    Explorer_warning("Serves the container decrypted on localhost."),
    Explorer_warning_ok("OK"),
    Explorer_warning_disable("Don't warn again"),
    Import_failed("No container here."),
    General_none("none"),
    General_cancel("Cancel");

    private final String text;

    T(String text) { this.text = text; }
    public String val() { return text; }

    /**
     * Returning the text lets constants be concatenated or passed to dialogs directly.
     */
    @Override
    public String toString() { return text; }

    /**
     * Replaces each key wrapped in UIMaker.HTML_PARAM_SEP on both sides with its value;
     * placeholders without a key stay as they are. Replacement follows HashMap key order, so a
     * value containing another placeholder may or may not get filled.
     */
    public String parameterize(HashMap<String, String> params) {
        String s = text;
        for (String k : params.keySet())
            s = s.replace(UIMaker.HTML_PARAM_SEP + k + UIMaker.HTML_PARAM_SEP, params.get(k));
        return s;
    }
}
