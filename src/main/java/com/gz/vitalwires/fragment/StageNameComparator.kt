package com.gz.vitalwires.fragment

import com.gz.vitalwires.model.Response.Stage

import java.util.Comparator


/**
 * Orders Stage items by stage_name through compareValues.
 */
class StageNameComparator<T> : Comparator<Stage> {
    override fun compare(o1: Stage, o2: Stage): Int {
        return compareValues(o1.stage_name, o2.stage_name)
    }
}
