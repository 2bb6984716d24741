/*
 * Creates a container from two folder dialogs, the folder to encrypt and then the container
 * folder, and saves it with autosync off. Cancelling either dialog aborts before anything is
 * written.
 */
package com.fh.crocodilecrypt.action;

import com.fh.crocodilecrypt.Launcher;
import com.fh.crocodilecrypt.crypto.ContainerStore;
import com.fh.crocodilecrypt.datafile.Container;

import java.io.File;

import javax.swing.*;

public class CreateContainer {

    public static void create(JFrame frame) throws Exception {
        File source = chooseFolder(frame);
        File base = source == null ? null : chooseFolder(frame);
        if (base == null)
            return;
        Container c = new Container(source, base, false);
        // The data file is written first, so if that write fails the container never enters the
        // saved list.
        UpdateContainer.update(c);
        ContainerStore.add(c);
        Launcher.updateContainerUI();
    }

    static File chooseFolder(JFrame frame) {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Returns null on cancel; ImportContainer reuses this dialog.
        return fc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
    }
}
