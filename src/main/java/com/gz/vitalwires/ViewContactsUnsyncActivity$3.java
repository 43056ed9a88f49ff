package com.gz.vitalwires;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for List<String>, so multi-value answers parse with their element type kept.
 */
class ViewContactsUnsyncActivity$3 extends TypeToken<List<String>> {
	
	ViewContactsUnsyncActivity$3(ViewContactsUnsyncActivity activity) {
	}

}
