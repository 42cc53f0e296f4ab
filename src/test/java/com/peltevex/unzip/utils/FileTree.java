package com.peltevex.unzip.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test files: folders and small files under a root, and 7z run on them (archives are made at test time). */
public class FileTree {

    /** Makes each path under root: "x/" a folder, else a file whose text is its own path. */
    public static void make(File root, String... paths) throws Exception {
        for (String path : paths) {
            File file = new File(root, path);
            if (path.endsWith("/")) {
                file.mkdirs();
            } else {
                // root/path always has a parent folder, at worst root itself, so the parents are
                // made before the write.
                file.getParentFile().mkdirs();
                // The text is the path itself, so a file's size is its path length: "a/1.txt" is 7
                // bytes.
                Files.write(file.toPath(), path.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Runs 7z with the arguments in dir and returns what it printed. */
    public static String sevenZip(File dir, String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("7z"));
        command.addAll(Arrays.asList(args));
        // Errors are merged into the output and input comes from /dev/null, so a 7z prompt reads
        // end of input instead of waiting.
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
                .redirectInput(new File("/dev/null")).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The output is read to its end before waiting, so a full pipe cannot stall 7z.
        process.waitFor();
        return out.toString("UTF-8");
    }
}
