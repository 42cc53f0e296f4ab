package com.hzy.libp7zip;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the libp7zip library: runs the given 7z command line with the system's 7z (Debian's
 * p7zip-full) and returns its exit code. Arguments are split as a shell reads them, with single
 * quotes grouping (a quote cannot occur inside one; ArhiverUtil refuses such arguments).
 */
public class P7ZipApi {
    public static int executeCommand(String command) {
        ArrayList<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        boolean quoted = false, inArg = false;
        for (char c : command.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                inArg = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (inArg) {
                    args.add(arg.toString());
                    arg.setLength(0);
                    inArg = false;
                }
            } else {
                arg.append(c);
                inArg = true;
            }
        }
        if (inArg) {
            args.add(arg.toString());
        }
        try {
            // No input: 7z fails instead of waiting for a password on the terminal.
            Process process = new ProcessBuilder(args)
                    .redirectInput(new File("/dev/null"))
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            return process.waitFor();
        } catch (Exception e) {
            Log.e("P7ZipApi", "7z failed: " + e);
            return -1;
        }
    }
}
