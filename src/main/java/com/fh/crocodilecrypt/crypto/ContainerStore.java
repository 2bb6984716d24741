/*
 * Keeps the in-memory list of known containers and persists it as one base path per line in the
 * data folder's containers file. Call load before anything else; add and remove rewrite the whole
 * file right away.
 */
package com.fh.crocodilecrypt.crypto;

import com.fh.crocodilecrypt.datafile.Container;
import com.fh.crocodilecrypt.ui.Resource;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

public class ContainerStore {

    /**
     * One entry per base that failed to load, as path, colon and exception, kept until the next
     * load.
     */
    public static final List<String> notloaded_messages = new ArrayList<>();
    private static final List<Container> containers = new ArrayList<>();
    private static final Path FILE = new File(Resource.getDatafolder(), "containers").toPath();

    public static void load() throws IOException {
        containers.clear();
        notloaded_messages.clear();
        if (Files.exists(FILE))
            for (String base : Files.readAllLines(FILE))
                try {
                    containers.add(Container.load(new File(base)));
                } catch (IOException e) {
                    notloaded_messages.add(base + ": " + e);
                }
    }

    /**
     * Returns the live list, not a copy.
     */
    public static List<Container> getAll() { return containers; }

    public static Container getContainerFromBase(String base) {
        // Matches the exact path string, returns the first match, and null when none matches.
        return containers.stream().filter(c -> c.getBaseString().equals(base)).findFirst().orElse(null);
    }

    public static void add(Container c) throws IOException {
        containers.add(c);
        save();
    }

    public static void remove(Container c) throws IOException {
        containers.remove(c);
        save();
    }

    /**
     * Only loaded containers are written, so a base that failed to load drops out of the file on
     * the next add or remove.
     */
    private static void save() throws IOException {
        Files.write(FILE, containers.stream().map(Container::getBaseString).collect(Collectors.toList()));
    }
}
