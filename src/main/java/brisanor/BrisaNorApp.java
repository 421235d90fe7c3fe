package brisanor;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

import brisanor.gui.BrisaNorView;

/**
 * The program: opens the main window and starts it with the command line.
 */
public class BrisaNorApp extends SingleFrameApplication {

    private String[] args = new String[0];

    @Override
    protected void initialize(String[] args) {
        this.args = args;
    }

    @Override
    protected void startup() {
        BrisaNorView view = new BrisaNorView(this);
        show(view);
        view.start(args);
    }

    public static void main(String[] args) {
        Application.launch(BrisaNorApp.class, args);
    }
}
