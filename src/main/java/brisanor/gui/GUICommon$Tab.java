package brisanor.gui;

public class GUICommon$Tab {
    /**
     * Enabled before any race is open: the File tabs except Close Race, plus About.
     */
    public static final GUICommon$Tab$Tabs[] initialEnabledTabs = new GUICommon$Tab$Tabs[]{GUICommon$Tab$Tabs.File, GUICommon$Tab$Tabs.File_NewRace, GUICommon$Tab$Tabs.File_OpenRace, GUICommon$Tab$Tabs.File_Sync, GUICommon$Tab$Tabs.File_Zone4, GUICommon$Tab$Tabs.File_Exit, GUICommon$Tab$Tabs.About};
    /**
     * With a race open, Close Race and the Images and Results tabs are added. Camera is in neither
     * list.
     */
    public static final GUICommon$Tab$Tabs[] raceOpenEnabledTabs = new GUICommon$Tab$Tabs[]{GUICommon$Tab$Tabs.File, GUICommon$Tab$Tabs.File_NewRace, GUICommon$Tab$Tabs.File_OpenRace, GUICommon$Tab$Tabs.File_Sync, GUICommon$Tab$Tabs.File_Zone4, GUICommon$Tab$Tabs.File_CloseRace, GUICommon$Tab$Tabs.File_Exit, GUICommon$Tab$Tabs.Images, GUICommon$Tab$Tabs.Images_Thumbs, GUICommon$Tab$Tabs.Images_Zoom, GUICommon$Tab$Tabs.Results, GUICommon$Tab$Tabs.Results_View, GUICommon$Tab$Tabs.Results_Export, GUICommon$Tab$Tabs.Results_Racers, GUICommon$Tab$Tabs.About};
    public static final GUICommon$Tab$Tabs DefaultRaceClosedTab = GUICommon$Tab$Tabs.File_NewRace;
    public static final GUICommon$Tab$Tabs DefaultRaceOpenTab = GUICommon$Tab$Tabs.File_Sync;
}
