package com.gz.vitalwires.fragment

import com.gz.vitalwires.dao.SubtypeCountDao

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import unnamed.SubtypeCountSelectAdapter

/**
 * Shows whatever list the Ref holds when this runs, not when it was created.
 */
internal suspend fun ItemFragment.applyGroupsCoroutine(list: Ref.ObjectRef<ArrayList<SubtypeCountDao>>) {
            listAdapter = SubtypeCountSelectAdapter(requireActivity(), list.element, countsLiveData)
            binding.recyclerView.adapter = listAdapter
        }
