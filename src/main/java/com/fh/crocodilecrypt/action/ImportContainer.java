/*
 * Adds an existing container folder picked by the user to the saved list and returns it, or null
 * when the dialog is cancelled or the folder has no data file, in which case a dialog shows the
 * Import_failed text.
 */
package com.fh.crocodilecrypt.action;

import com.fh.crocodilecrypt.crypto.ContainerStore;
import com.fh.crocodilecrypt.datafile.Container;
import com.fh.crocodilecrypt.ui.T;

import java.io.*;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ImportContainer {

    public static Container imp(JFrame frame) throws IOException {
        File base = CreateContainer.chooseFolder(frame);
        if (base == null)
            return null;
        if (!new File(base, Container.DATAFILE).isFile()) {
            JOptionPane.showMessageDialog(frame, T.Import_failed);
            return null;
        }
        // A data file with fewer than two lines makes Container.load throw.
        Container c = Container.load(base);
        ContainerStore.add(c);
        return c;
    }
}
