/*
 * Writes the container's data file into its base folder: the source path on line one and the
 * autosync flag as true or false on line two, the layout Container.load reads back.
 */
package com.fh.crocodilecrypt.action;

import com.fh.crocodilecrypt.datafile.Container;

import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;

public class UpdateContainer {

    public static void update(Container c) throws IOException {
        Files.write(new File(c.getBaseString(), Container.DATAFILE).toPath(),
                Arrays.asList(c.getSourceString(), "" + c.isAutosync()));
    }
}
