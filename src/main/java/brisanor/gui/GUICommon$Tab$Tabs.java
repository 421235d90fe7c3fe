package brisanor.gui;

/**
 * Underscored names are sub-tabs of the tab named before the underscore.
 */
public enum GUICommon$Tab$Tabs {
    File,
    File_NewRace,
    File_OpenRace,
    File_Sync,
    File_Zone4,
    File_CloseRace,
    File_Exit,
    Camera,
    Images,
    Images_Thumbs,
    Images_Zoom,
    Results,
    Results_View,
    Results_Export,
    Results_Racers,
    About;

}
