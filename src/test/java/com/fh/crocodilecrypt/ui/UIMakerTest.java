/*
 * Tests page filling, the container list, mirroring, decrypting and the WebDAV server against a
 * fresh temporary home folder. The store and settings are static, so every test shares them and
 * uses its own container name to keep folders apart.
 */
package com.fh.crocodilecrypt.ui;

import static org.junit.Assert.*;

import com.fh.crocodilecrypt.action.UpdateContainer;
import com.fh.crocodilecrypt.crypto.ContainerStore;
import com.fh.crocodilecrypt.datafile.Container;
import com.fh.crocodilecrypt.ui.UIMaker.ACTIONS;
import com.fh.crocodilecrypt.utils.P;
import com.fh.webdav.Main;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;

public class UIMakerTest {

    /**
     * A new folder per run via nanoTime, so leftovers from earlier runs don't interfere.
     */
    static final File TMP = new File("target/t" + System.nanoTime()).getAbsoluteFile();

    static {
        // Set before Resource is used, so data folder, key and container list land under TMP.
        System.setProperty("user.home", TMP.getPath());
        System.setProperty("java.awt.headless", "true");
    }

    // A listed, mirrored container; its source holds sub/a.
    static Container make(String name) throws Exception {
        // The sub folder makes mirroring recurse.
        File a = new File(TMP, name + "/src/sub/a");
        a.getParentFile().mkdirs();
        Files.write(a.toPath(), "a".getBytes());
        Container c = new Container(new File(TMP, name + "/src"), new File(TMP, name), false);
        UpdateContainer.update(c);
        ContainerStore.add(c);
        UIMaker.doAction(ACTIONS.container_mirror, c.getBaseString());
        return c;
    }

    @Test
    public void pages() {
        // The settingsfolder placeholder should show the data folder under TMP.
        assertTrue(T.MENU_start.parameterize(UIMaker.params(T.MENU_start)).contains(TMP.getPath()));
        // Expects the non-portable title and the About text right after it.
        assertTrue(T.MENU_about.parameterize(UIMaker.params(T.MENU_about)).startsWith("<h2>Crococrypt</h2>E"));
    }

    @Test
    public void containers() throws Exception {
        String base = make("c").getBaseString();
        // TMP has no data file, so the reload below fails for this base and it shows up in the
        // errors text.
        ContainerStore.add(new Container(TMP, TMP, false));
        // Flips autosync from false; the test reloads before checking, so it expects the change on
        // disk.
        UIMaker.doAction(ACTIONS.container_autosync, base);
        ContainerStore.load();
        assertTrue(ContainerStore.getContainerFromBase(base).isAutosync());
        assertTrue(UIMaker.params(T.MENU_container).get("errors").contains(TMP + ": "));
        // Deleting saves the list, which also drops the failed TMP base.
        UIMaker.doAction(ACTIONS.container_delete, base);
        ContainerStore.load();
        assertNull(ContainerStore.getContainerFromBase(base));
    }

    @Test
    public void mirrorAndDecrypt() throws Exception {
        Container c = make("m");
        File a = new File(c.getSource(), "sub/a"), copy = new File(c.getData(), "sub/a");
        // A 1-byte file becomes 12 IV bytes, 1 byte and a 16-byte tag.
        assertEquals(29, copy.length());
        a.delete();
        // The warning is switched off so decrypting proceeds without a dialog in headless mode.
        Resource.getSettings().set(P.disable_decryptwarning, 1);
        UIMaker.doAction(ACTIONS.container_decrypt, c.getBaseString());
        // Decrypting restores the deleted source file with its 1 byte.
        assertEquals(1, a.length());
        a.delete();
        // The source file is gone again, so mirroring deletes its encrypted copy.
        UIMaker.doAction(ACTIONS.container_mirror, c.getBaseString());
        assertFalse(copy.exists());
    }

    @Test
    public void webdav() throws Exception {
        int port = new Main().start(make("w"));
        for (String request : new String[] { "GET /sub/a", "PROPFIND /" })
            try (Socket s = new Socket("localhost", port)) {
                // HTTP/1.0 makes the server close the connection, which ends the stream.
                s.getOutputStream().write((request + " HTTP/1.0\r\n\r\n").getBytes());
                // The \A delimiter makes next return everything up to the end of the stream.
                String answer = new Scanner(s.getInputStream()).useDelimiter("\\A").next();
                // GET should end with the decrypted content, PROPFIND should list sub as a
                // collection.
                assertTrue(answer.endsWith("\na") || answer.contains("/sub/</href><propstat><prop><resourcetype><collection/>"));
            }
    }
}
