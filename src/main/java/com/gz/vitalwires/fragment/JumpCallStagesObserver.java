package com.gz.vitalwires.fragment;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.model.Response.Stage;

import java.util.ArrayList;

/**
 * Hands each stage list posted by the activity's view model to the fragment, the same way the
 * direct stage callback does.
 */
class JumpCallStagesObserver implements Observer<ArrayList<Stage>> {
    final JumpCallFragment fragment;

    JumpCallStagesObserver(JumpCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<Stage> stages) {
        fragment.notifyData(stages);
    }
}
