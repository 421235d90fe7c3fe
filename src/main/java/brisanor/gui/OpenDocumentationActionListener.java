package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds no view because its static handler openDocumentation takes no arguments at all.
 */
final class OpenDocumentationActionListener implements ActionListener
{
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.openDocumentation();
    }
}
