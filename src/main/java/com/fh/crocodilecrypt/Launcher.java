/*
 * Starts the desktop app: loads the saved container list, shows a read-only HTML pane in a window,
 * and routes each clicked link either to a T page or to a UIMaker action. Every page is a T
 * template filled from UIMaker.params, with the shared menu bar in front. A 30-second Swing timer
 * mirrors each container flagged for autosync.
 */
package com.fh.crocodilecrypt;

import com.fh.crocodilecrypt.crypto.ContainerStore;
import com.fh.crocodilecrypt.datafile.Container;
import com.fh.crocodilecrypt.ui.*;
import com.fh.crocodilecrypt.ui.UIMaker.ACTIONS;

import javax.swing.*;
import javax.swing.event.HyperlinkEvent;

public class Launcher {

    private static final JEditorPane pane = new JEditorPane("text/html", "");
    private static JFrame frame;

    public static void main(String[] args) throws Exception {
        ContainerStore.load();
        pane.setEditable(false);
        pane.addHyperlinkListener(e -> {
            if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
                return;
            // The first part names a T page when it starts with MENU, otherwise an ACTIONS
            // constant; an optional second part, such as a container base path, becomes the action
            // argument, and an unknown name makes valueOf throw.
            String[] link = e.getDescription().split(UIMaker.HTML_FORM_SEP);
            if (link[0].startsWith("MENU"))
                show(T.valueOf(link[0]));
            else
                UIMaker.doAction(ACTIONS.valueOf(link[0]), link.length > 1 ? link[1] : null);
        });
        frame = new JFrame(Resource.optTitlePortable());
        frame.add(new JScrollPane(pane));
        frame.setSize(800, 500);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        show(T.MENU_start);
        frame.setVisible(true);
        // Each tick rereads the live store, so containers added or toggled since start are picked
        // up.
        new Timer(30000, e -> {
            for (Container c : ContainerStore.getAll())
                if (c.isAutosync())
                    UIMaker.doAction(ACTIONS.container_mirror, c.getBaseString());
        }).start();
    }

    public static void show(T page) {
        // An empty store gets the page offering New and Import instead of an empty list.
        if (page == T.MENU_container && ContainerStore.getAll().isEmpty())
            page = T.MENU_containerempty;
        pane.setText(T.MENU + page.parameterize(UIMaker.params(page)));
    }

    public static JFrame frame() { return frame; }
    public static void updateContainerUI() { show(T.MENU_container); }
}
