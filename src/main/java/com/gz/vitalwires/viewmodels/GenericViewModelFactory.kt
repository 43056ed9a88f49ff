package com.gz.vitalwires.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GenericViewModelFactory<T : ViewModel>(private val creator: () -> T) :
    ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the creator's result is cast to whatever type is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator.invoke() as T
    }
}
