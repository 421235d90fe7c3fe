package brisanor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Holder of the program-wide helpers, as nested classes.
 */
public abstract class BrisaNorCommon {

    public static class Options {

        /**
         * Prints how to start the program.
         */
        public static void Usage() {
            System.out.println("Usage: BrisaNor [-n] [race]");
            System.out.println("  -n    no-camera mode: start without searching for the camera");
            System.out.println("  race  the race's BrisaNor.rcr to open");
        }
    }

    public static class Java {

        /**
         * Zone4 race files are reached through the JDBC-ODBC bridge of 32-bit Java 7 and older.
         */
        public static final int MaxSupportedJavaVersion = 7;
        public static final int SupportedJavaArch = 32;

        public static String fullVersion() {
            return System.getProperty("java.version") + " (" + javaArch() + "-bit)";
        }

        /**
         * The major version of the running Java: 7 for "1.7.0_80", 17 for "17.0.15".
         */
        public static int javaMajorVersion() {
            String[] parts = System.getProperty("java.specification.version").split("\\.");
            return Integer.parseInt(parts[0].equals("1") ? parts[1] : parts[0]);
        }

        public static int javaArch() {
            return Integer.parseInt(System.getProperty("sun.arch.data.model"));
        }
    }

    public static class Utilities {

        /**
         * The whole text that the URL answers, or an empty text when it can't be read.
         */
        public static String StringFromURL(URL url) {
            try (InputStream in = url.openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return "";
            }
        }

        /**
         * The integer that the URL answers, or -1 when it can't be read or parsed.
         */
        public static int IntegerFromURL(URL url) {
            String text = StringFromURL(url);
            try {
                return Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
