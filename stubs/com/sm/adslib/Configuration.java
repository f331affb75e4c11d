/*
 * Stand-in for the maker's ads library (served nowhere): keeps each key's value in a MIDP record
 * store of its own, so a stored value survives a restart.
 */
package com.sm.adslib;

import javax.microedition.rms.RecordStore;

public class Configuration {

	public static void Set(String key, String value) throws Exception {
		RecordStore store = RecordStore.openRecordStore(key, true);
		try {
			byte[] data = value.getBytes("UTF-8");
			if (store.getNumRecords() == 0)
				store.addRecord(data, 0, data.length);
			else
				store.setRecord(1, data, 0, data.length);
		} finally {
			store.closeRecordStore();
		}
	}

	/** A key never set gives "". */
	public static String Get(String key) throws Exception {
		RecordStore store = RecordStore.openRecordStore(key, true);
		try {
			if (store.getNumRecords() == 0)
				return "";
			return new String(store.getRecord(1), "UTF-8");
		} finally {
			store.closeRecordStore();
		}
	}
}
