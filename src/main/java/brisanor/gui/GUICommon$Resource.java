package brisanor.gui;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

import brisanor.BrisaNorApp;

public class GUICommon$Resource {
    /**
     * Both maps are looked up once, when this class is first initialised.
     */
    public static final ResourceMap BrisaNorViewMap = ((BrisaNorApp)Application.getInstance(BrisaNorApp.class)).getContext().getResourceMap(BrisaNorView.class);
    public static final ResourceMap BrisaNorAppMap = ((BrisaNorApp)Application.getInstance(BrisaNorApp.class)).getContext().getResourceMap(BrisaNorApp.class);
}
