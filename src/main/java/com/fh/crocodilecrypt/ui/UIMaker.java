/*
 * Turns UI page identifiers into maps of template placeholders and dispatches user actions from
 * those pages to container operations. params reads the shared ContainerStore state (loaded
 * containers and load error messages) and settings, filling keys that page templates substitute
 * via T.parameterize. doAction runs one action per call and shows warning dialogs that a saved
 * setting can switch off. It refreshes the container UI after an autosync toggle or an import, and
 * prints and swallows any exception.
 */
package com.fh.crocodilecrypt.ui;

import com.fh.crocodilecrypt.Launcher;
import com.fh.crocodilecrypt.action.CreateContainer;
import com.fh.crocodilecrypt.action.DecryptContainer;
import com.fh.crocodilecrypt.action.DeleteContainer;
import com.fh.crocodilecrypt.action.ImportContainer;
import com.fh.crocodilecrypt.action.ManualSync;
import com.fh.crocodilecrypt.action.UpdateContainer;
import com.fh.crocodilecrypt.crypto.ContainerStore;
import com.fh.crocodilecrypt.datafile.Container;
import com.fh.crocodilecrypt.utils.P;
import com.fh.webdav.Main;

import java.awt.Desktop;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Builds the template parameters for the UI pages and runs the UI actions.
 */
public class UIMaker {

    /**
     * Wrapped in \Q and \E so that, when used as a regex, ?|? matches literally instead of as
     * metacharacters.
     */
    public static final String HTML_FORM_SEP = "\\Q?|?\\E";
    public static final String HTML_PARAM_SEP = "###";

    /**
     * Page types without a case get an empty map; each case fills only the keys its template uses.
     */
    public static final HashMap<String, String> params(T m) {

        HashMap<String, String> hm = new HashMap<String, String>();

        switch (m) {
            case MENU_start:
                String tmp = Resource.getDatafolder().getAbsolutePath();
                if (tmp == null) {
                    tmp = T.General_none.val();
                }
                hm.put("settingsfolder", tmp);
                break;
            case MENU_about:
                hm.put("appname", Resource.optTitlePortable());
                // Preset to empty so the placeholder is still replaced when the build is not
                // portable.
                hm.put("portable", "");
                if (Resource.isPortable()) {
                    hm.put("portable", T.MENU_about_portable.val());
                }
                break;
            case MENU_intro:
                hm.put("text", T.MENU_intro_text.val());
                hm.put("abbr", T.General_cancel.val());
                break;
            case MENU_containerempty:

                // Stays empty unless load errors exist; each message gets a trailing <br>, so
                // messages "a" and "b" become "a<br>b<br>".
                hm.put("errors", "");
                if (ContainerStore.notloaded_messages.size() > 0) {
                    HashMap<String, String> errs = new HashMap<String, String>();
                    StringBuilder sberr = new StringBuilder();
                    for (String s : ContainerStore.notloaded_messages) {
                        sberr.append(s + "<br>");
                    }
                    errs.put("errlist", sberr.toString());
                    hm.put("errors", T.MENU_container_errorlist.parameterize(errs));
                    errs.clear();
                }
                break;
            case MENU_container:

                StringBuilder sb = new StringBuilder();
                HashMap<String, String> local = new HashMap<String, String>();
                // One map is reused for every container; all three keys are overwritten on each
                // pass, so no value from the previous container carries over.
                for (Container c : ContainerStore.getAll()) {

                    // sani replaces double quotes with &quot; before the path reaches the HTML
                    // output.
                    local.put("src", sani(c.getSourceString()));
                    local.put("containerbase", sani(c.getBaseString()));
                    // The label offers the opposite of the current state: a container with
                    // autosync on shows the switch-off text.
                    if (c.isAutosync()) {
                        local.put("switch", T.Container_switchoff.val());
                    } else {
                        local.put("switch", T.Container_switchon.val());
                    }
                    sb.append(T.MENU_container_list.parameterize(local));
                }

                hm.put("errors", "");
                hm.put("list", sb.toString());

                if (ContainerStore.notloaded_messages.size() > 0) {
                    // Cleared so the per-container keys do not reach the error list template.
                    local.clear();
                    sb = new StringBuilder();
                    for (String s : ContainerStore.notloaded_messages) {
                        sb.append(s + "<br>");
                    }
                    local.put("errlist", sb.toString());
                    hm.put("errors", T.MENU_container_errorlist.parameterize(local));
                    local.clear();
                }

                break;
            default:
                break;
        }

        return hm;
    }

    /**
     * Passes a null param, which suits the actions that ignore it: keyfile_open, container_create
     * and container_import.
     */
    public static void doAction(ACTIONS act) {
        doAction(act, null);
    }

    /**
     * For container actions, param is a container base string looked up in ContainerStore.
     */
    public static void doAction(ACTIONS act, String param) {

        if (act == null)
            return;

        try {

            switch (act) {
                case keyfile_open:
                    Desktop.getDesktop().open(Resource.getKeyfile().getParentFile());
                    break;
                case container_autosync:
                    Container c = ContainerStore.getContainerFromBase(param);
                    // Persisted through UpdateContainer before the UI redraw, so the new switch
                    // label matches the saved state.
                    c.setAutosync(!c.isAutosync());
                    UpdateContainer.update(c);
                    Launcher.updateContainerUI();
                    break;
                case container_create:
                    CreateContainer.create(Launcher.frame());
                    break;
                case container_decrypt:

                    if (param == null || param.length() == 0) {
                        System.err.println("ERR - no container path");
                        break;
                    }

                    // Index 1 is the disable button; choosing it saves 1, so later calls skip the
                    // dialog. Closing the dialog returns -1 and saves nothing. Decryption proceeds
                    // whichever option is chosen.
                    if(Resource.getSettings().getInt(P.disable_decryptwarning) != 1){
                        Object[] opt = new Object[] { T.Decrypt_warning_ok, T.Decrypt_warning_disable };
    
                        int retval = JOptionPane.showOptionDialog(Launcher.frame(), T.Decrypt_warning, "Crococrypt", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, opt, opt[0]);
    
                        if (retval == 1) {
                            Resource.getSettings().set(P.disable_decryptwarning, 1);
                            Resource.getSettings().save();
                        }
                    }
                    
                    DecryptContainer.decrypt(Launcher.frame(), ContainerStore.getContainerFromBase(param));
                    break;
                case container_delete:
                    DeleteContainer.delete(Launcher.frame(), ContainerStore.getContainerFromBase(param));
                    break;
                case container_explorer:
                    
                    // Same opt-out pattern as the decrypt warning, with its own setting, so each
                    // warning is disabled separately.
                    if(Resource.getSettings().getInt(P.disable_explorerwarning) != 1){

                        Object[] opt = new Object[] { T.Explorer_warning_ok, T.Explorer_warning_disable };
    
                        int retval = JOptionPane.showOptionDialog(Launcher.frame(), T.Explorer_warning, "Crococrypt", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, opt, opt[0]);
    
                        if (retval == 1) {
                            Resource.getSettings().set(P.disable_explorerwarning, 1);
                            Resource.getSettings().save();
                        }
                    }
                    
                    //serves the container over WebDAV and opens it in the explorer
                    int port = new Main().start(ContainerStore.getContainerFromBase(param));
                    // The port returned by the WebDAV server forms a UNC path; port 8080 gives
                    // \\localhost:8080\DavWWWRoot, which is opened through explorer.exe.
                    Runtime.getRuntime().exec(new String[] { "explorer.exe", "\\\\localhost:" + port + "\\DavWWWRoot" });
                    break;
                case container_import:
                    Container ci = ImportContainer.imp(Launcher.frame());
                    // A null result skips the UI refresh because no container was added.
                    if(ci == null)break;
                    Launcher.updateContainerUI();
                    break;
                case container_mirror:
                    ManualSync.enc(Launcher.frame(), ContainerStore.getContainerFromBase(param));
                    break;
                default:
                    break;

            }

        } catch (Exception e) {
            // Failures are only printed to stderr; the user gets no dialog.
            e.printStackTrace();
        }

    }

    /**
     * Only double quotes are escaped; other characters pass through unchanged.
     */
    private static final String sani(String tmp) {
        return tmp.replace("\"", "&quot;");
    }

    public enum ACTIONS {
        keyfile_open, container_autosync, container_mirror, container_delete, container_decrypt, container_explorer,
        container_create, container_import
    }

}
