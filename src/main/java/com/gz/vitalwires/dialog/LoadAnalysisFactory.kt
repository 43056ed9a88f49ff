package com.gz.vitalwires.dialog

import unnamed.ActivitiesAnalysisViewModel
import unnamed.ActivitiesAnalysisRepository

/**
 * Each call builds a new view model with its own repository.
 */
internal object LoadAnalysisFactory : () -> ActivitiesAnalysisViewModel {
    override fun invoke(): ActivitiesAnalysisViewModel {
        return ActivitiesAnalysisViewModel(ActivitiesAnalysisRepository())
    }
}
