package com.fh.crocodilecrypt.action;

import com.fh.crocodilecrypt.Launcher;
import com.fh.crocodilecrypt.crypto.ContainerStore;
import com.fh.crocodilecrypt.datafile.Container;

import javax.swing.JFrame;

public class DeleteContainer {

    /**
     * Only the saved list entry goes; the container folder and its encrypted files stay on disk.
     */
    public static void delete(JFrame frame, Container c) throws Exception {
        ContainerStore.remove(c);
        Launcher.updateContainerUI();
    }
}
