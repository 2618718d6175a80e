// Stands in for the download server (Main.serverUrl): serves a folder over HTTP on 127.0.0.1, 404 when a file is missing.
package com.dorridex.way.Best_Quran;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Answers GET with the file's bytes and their exact Content-Length; keeps the paths asked for. */
final class FileServer {
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    final HttpServer server;

    FileServer(File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath();
            requests.add(path);
            File f = new File(root, path);
            if (f.isFile()) {
                x.sendResponseHeaders(200, f.length());
                Files.copy(f.toPath(), x.getResponseBody());
            } else {
                x.sendResponseHeaders(404, 9);
                x.getResponseBody().write("Not found".getBytes("US-ASCII"));
            }
            x.close();
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
