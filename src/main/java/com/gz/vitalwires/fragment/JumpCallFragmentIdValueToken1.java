package com.gz.vitalwires.fragment;

import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.model.Response.IdValue;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps the ArrayList<IdValue> type argument readable at runtime.
 */
class JumpCallFragmentIdValueToken1 extends TypeToken<ArrayList<IdValue>> {
    final JumpCallFragment owner;

    JumpCallFragmentIdValueToken1(JumpCallFragment fragment) {
        this.owner = fragment;
    }
}
