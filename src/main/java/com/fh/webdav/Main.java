/*
 * Serves a container's data folder read-only over HTTP on localhost, decrypting files on the fly
 * and answering the basic WebDAV calls.
 */
package com.fh.webdav;

import com.fh.crocodilecrypt.crypto.Crypto;
import com.fh.crocodilecrypt.datafile.Container;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.Files;

public class Main {

    public int start(Container c) throws IOException {
        // Port 0 lets the system pick a free port, which start returns.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", ex -> {
            // The request path resolves under the data folder.
            File f = new File(c.getData(), ex.getRequestURI().getPath());
            String method = ex.getRequestMethod();
            byte[] body = {};
            // OPTIONS answers 200 with an empty body; any unhandled method or missing file gives
            // 404.
            int status = method.equals("OPTIONS") ? 200 : 404;
            try {
                if (method.equals("GET") && f.isFile()) {
                    body = Crypto.dec(Files.readAllBytes(f.toPath()));
                    status = 200;
                } else if (method.equals("PROPFIND") && f.exists()) {
                    // PROPFIND lists the target itself plus, for a folder, its direct children
                    // only, with status 207.
                    String xml = "<multistatus xmlns=\"DAV:\">" + response(c, f);
                    for (File k : f.isDirectory() ? f.listFiles() : new File[0])
                        xml += response(c, k);
                    body = (xml + "</multistatus>").getBytes("UTF-8");
                    status = 207;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ex.getResponseHeaders().add("DAV", "1");
            // A length of -1 tells the server no body follows.
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    private static String response(Container c, File f) {
        // The href is the path relative to the data folder with a leading slash; toURI gives
        // existing folders a trailing slash, so sub is listed as /sub/.
        return "<response><href>/" + c.getData().toURI().relativize(f.toURI()).toASCIIString() + "</href><propstat><prop><resourcetype>"
                + (f.isDirectory() ? "<collection/>" : "") + "</resourcetype></prop><status>HTTP/1.1 200 OK</status></propstat></response>";
    }
}
