/*
 * Reads and writes string settings in the per-user Java Preferences node named after this class,
 * with an in-memory cache in front of it.
 */
package brisanor.prefs;

import java.util.Hashtable;
import java.util.prefs.Preferences;

public class Prefs {

	private final Preferences preferences;
	private final Hashtable<String, String> cache;
	
	public Prefs() {
		preferences = Preferences.userRoot().node(this.getClass().getName());
		cache = new Hashtable<String, String>();
	}
	
	public String getPreference(PrefsCommon.Keys key) {
		// A missing key is cached as an empty string, so later reads skip the store.
		if (!cache.containsKey(key.key))
			cache.put(key.key, preferences.get(key.key, ""));
		return cache.get(key.key);
	}
	
	public void setPreference(PrefsCommon.Keys key, String value) {
		// Updating the cache and the store together keeps later reads consistent.
		cache.put(key.key, value);
		preferences.put(key.key, value);
	}
}
