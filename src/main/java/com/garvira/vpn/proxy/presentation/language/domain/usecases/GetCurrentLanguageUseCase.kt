package com.garvira.vpn.proxy.presentation.language.domain.usecases

import com.garvira.vpn.proxy.presentation.language.domain.repositories.LanguageRepository
import javax.inject.Inject

/**
 * The repository is public: the view model calls it through this use case.
 */
class GetCurrentLanguageUseCase @Inject constructor(
    val repository: LanguageRepository
)
