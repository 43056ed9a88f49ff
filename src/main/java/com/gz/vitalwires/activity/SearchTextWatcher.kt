package com.gz.vitalwires.activity

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale
import kotlin.jvm.internal.Ref
import unnamed.TeamUserAdapter

class SearchTextWatcher (private val adapterRef: Ref.ObjectRef<TeamUserAdapter?>
):TextWatcher{

    override fun afterTextChanged(s: Editable?) {
        // Lowercasing with Locale.ROOT keeps the query the same whatever the device language;
        // nothing is filtered while the adapter or its filter is null.
        val text = s.toString().lowercase(Locale.ROOT)
        adapterRef.element?.filter?.filter(text)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s.toString().lowercase(Locale.ROOT)
    }

}
