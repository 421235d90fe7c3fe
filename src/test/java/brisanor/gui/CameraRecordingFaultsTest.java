/*
 * Runs auto recording through an HTTP relay on 8081 that forwards every request to a CameraStub on
 * 8082, unless the volatile flag bad is set. While it is set, the relay answers every /torp/
 * request itself: /torp/wait gets 500 zero bytes, and any other /torp/ path gets the text "no
 * time". The test turns bad on before recording starts and waits for at least 6 such answers. It
 * then replaces the images folder with a plain file, turns bad off, and expects recording to go on
 * until 3 images are kept.
 */
package brisanor.gui;

import static brisanor.gui.AppRunner.answerDialog;
import static brisanor.gui.AppRunner.onEdt;
import static brisanor.gui.AppRunner.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import brisanor.cam.CamCommon.Status.CameraModes;
import camera.CameraStub;

/**
 * Recording, from the first frame the program writes, with the camera stand-in behind a relay
 * that can answer bad frames.
 */
class CameraRecordingFaultsTest {

    static final long T = 60000;
    /**
     * Written by the test thread and read by the relay's pool threads, so volatile makes each new
     * value visible to the handler.
     */
    static volatile boolean bad;

    @Test
    void recordingGoesOnPastFramesThatDontDecodeRepliesWithoutTheirTimeAndAnImagesFolderItCantWrite() throws Exception {
        CameraStub cam = CameraStub.start(8082);
        AtomicInteger badAnswers = new AtomicInteger();
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        relay.createContext("/", ex -> {
            String path = ex.getRequestURI().toString();
            byte[] body = new byte[0];
            int code = 200;
            if (bad && path.startsWith("/torp/")) {
                body = path.startsWith("/torp/wait") ? new byte[500] : "no time".getBytes();
                badAnswers.incrementAndGet();
            } else
                try (InputStream in = new URL("http://127.0.0.1:8082" + path).openStream()) {
                    body = in.readAllBytes();
                } catch (IOException e) {
                    code = 503;
                }
            // HttpServer takes a length of -1 as "no body"; a length of 0 would mean a chunked
            // body of unknown length.
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        relay.setExecutor(Executors.newCachedThreadPool());
        relay.start();
        try {
            BrisaNorView view = AppRunner.start(Map.of("BrisaNor 1 IP", "127.0.0.1"));
            File race = new File(AppRunner.tempDir(), "Race");
            onEdt(() -> {
                view.newRaceFileChooser.setSelectedFile(race);
                view.newRaceFileChooser.approveSelection();
            });
            assertTrue(waitFor(() -> view.c.pfc.getMode() == CameraModes.Configuration, T));

            bad = true;
            var warnings = answerDialog("Yes");
            // The click is queued with invokeLater rather than invokeAndWait, because it opens
            // modal warning dialogs that would block the test thread until answerDialog clicked
            // them.
            EventQueue.invokeLater(((AbstractButton) AppRunner.named(view.getFrame().getContentPane(), "statusAutoRecordButton"))::doClick);
            assertTrue(warnings.get().startsWith("The finish line slider"));
            assertTrue(answerDialog("Yes").get().startsWith("The motion detection scan area"));
            assertTrue(waitFor(() -> badAnswers.get() >= 6, T));

            File images = view.db.imagesDirectory;
            // The thumbnails folder has to go first, because images.delete() only removes an empty
            // folder. A plain file is then created at the images path, so later writes of images
            // there cannot succeed.
            assertTrue(view.db.imagesThumbsDirectory.delete() && images.delete() && images.createNewFile());
            bad = false;
            // With frames good again, at least 3 images must still be recorded even though the
            // images folder is unusable; the count goes into the failure message.
            assertTrue(waitFor(() -> view.db.images.imageIDs.size() >= 3, T), "images recorded: " + view.db.images.imageIDs.size());
        } finally {
            relay.stop(0);
            cam.stop();
        }
    }
}
