package brisanor.gui;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.jdesktop.application.Application;

import brisanor.BrisaNorApp;
import brisanor.prefs.Prefs;

/**
 * Starts the program as main does, once per test class (each class runs in a JVM of its own),
 * and drives its window.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * Clears the preferences, starts the program with the arguments and waits until its window has
     * started.
     */
    public static BrisaNorView start(String... args) throws Exception {
        return start(java.util.Map.of(), args);
    }

    /**
     * As start, with these preferences (key text, value) set after the clearing.
     */
    public static BrisaNorView start(java.util.Map<String, String> prefs, String... args) throws Exception {
        Preferences.userRoot().node(Prefs.class.getName()).clear();
        prefs.forEach(Preferences.userRoot().node(Prefs.class.getName())::put);
        BrisaNorApp.main(args);
        return onEdt(() -> (BrisaNorView) Application.getInstance(BrisaNorApp.class).getMainView());
    }

    /**
     * A new folder under the build directory, for races and exports.
     */
    public static File tempDir() throws Exception {
        File dir = new File("target/tmp");
        dir.mkdirs();
        return Files.createTempDirectory(dir.toPath(), "t").toFile().getAbsoluteFile();
    }

    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null)
            throw failure.get();
        return result.get();
    }

    public static void onEdt(Runnable task) throws Exception {
        EventQueue.invokeAndWait(task);
    }

    /**
     * Waits up to the given time for the condition; false when it never held.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                return false;
            Thread.sleep(50);
        }
        return true;
    }

    /**
     * What the class's logger is given while the task runs on the event thread.
     */
    public static java.util.List<LogRecord> logged(Class<?> source, Runnable task) throws Exception {
        java.util.List<LogRecord> records = new java.util.ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                records.add(r);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger logger = Logger.getLogger(source.getName());
        logger.addHandler(handler);
        try {
            onEdt(task);
        } finally {
            logger.removeHandler(handler);
        }
        return records;
    }

    /**
     * Runs the statement, with the values as its parameters, on the H2 database at the URL.
     */
    public static void sql(String url, String sql, Object... values) throws java.sql.SQLException {
        try (java.sql.Connection c = java.sql.DriverManager.getConnection(url); java.sql.PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                s.setObject(i + 1, values[i]);
            s.execute();
        }
    }

    /**
     * Waits for the next dialog that the program shows, clicks its button with the given text
     * (or types the input into its field and clicks OK), and completes with the dialog's message.
     */
    public static CompletableFuture<String> answerDialog(String button) {
        return answerDialog(button, null);
    }

    public static CompletableFuture<String> answerDialog(String button, String input) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                long end = System.currentTimeMillis() + 20000;
                while (System.currentTimeMillis() < end) {
                    String message = onEdt(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                JOptionPane pane = find(w, JOptionPane.class);
                                if (pane == null)
                                    continue;
                                if (input != null)
                                    find(w, javax.swing.JTextField.class).setText(input);
                                for (AbstractButton b : all(w, AbstractButton.class)) {
                                    if (b.getText() != null && b.getText().equals(input != null ? "OK" : button)) {
                                        String text = String.valueOf(pane.getMessage());
                                        b.doClick();
                                        return text;
                                    }
                                }
                            }
                        }
                        return null;
                    });
                    if (message != null)
                        return message;
                    Thread.sleep(50);
                }
                throw new IllegalStateException("No dialog with the button " + button);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * The component with the given name (setName) under the container, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends java.awt.Component> T named(java.awt.Container c, String name) {
        return (T) all(c, java.awt.Component.class).stream().filter(child -> name.equals(child.getName())).findFirst().orElse(null);
    }

    /**
     * What the component paints, as an image.
     */
    public static java.awt.image.BufferedImage paint(javax.swing.JComponent c) throws Exception {
        return onEdt(() -> {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(c.getWidth(), c.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            c.paint(image.getGraphics());
            return image;
        });
    }

    private static <T> T find(java.awt.Container c, Class<T> type) {
        return all(c, type).stream().findFirst().orElse(null);
    }

    /**
     * Every component of the type under the container, depth first.
     */
    private static <T> java.util.List<T> all(java.awt.Container c, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof java.awt.Container)
                found.addAll(all((java.awt.Container) child, type));
        }
        return found;
    }
}
